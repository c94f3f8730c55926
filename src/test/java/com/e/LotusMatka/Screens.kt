package com.e.LotusMatka

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

// What the tests do as a person would: open a screen, type, tap, pull to refresh, go offline.

fun <T : Activity> open(screen: Class<T>): T {
    val activity = Robolectric.buildActivity(screen).setup().get()
    StartApp.settle()
    return activity
}

fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

fun Activity.tap(id: Int) {
    findViewById<View>(id).performClick()
    StartApp.settle()
}

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun pullToRefresh(layout: SwipeRefreshLayout) {
    // A swipe gesture can't be driven here, so the private listener is read by reflection and
    // called directly. That skips the layout's own setRefreshing(true), so isRefreshing shows only
    // what the app sets.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
    listener.isAccessible = true
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    StartApp.settle()
}

/** The screen that the app asked for last, or null. */
fun started(from: Activity): Class<*>? = shadowOf(from).nextStartedActivity?.let { Class.forName(it.component!!.className) }

fun toast(): String? = ShadowToast.getTextOfLatestToast()

fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", Context.MODE_PRIVATE)

fun offline() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

fun setting(key: String, value: String) = StandInServer.data.getAsJsonObject("settings").addProperty(key, value)

/** The stand-in's record of the user with that mobile. */
fun user(mobile: String) = StandInServer.data.getAsJsonArray("users").map { it.asJsonObject }.first { it["mobile"].asString == mobile }
