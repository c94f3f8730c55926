package com.e.LotusMatka

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import shared.app.remote.client.ApiClient

/**
 * The app's host here: starts the server's stand-in, launches Splash as Android would, lets its 3
 * seconds pass, opens the screen it asked for and prints that screen with its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        StandInServer.start()
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // This waits in real time, half a second beyond the splash's 3 seconds, before next idles
        // the main looper and takes the start request.
        Thread.sleep(3500)
        val screen = next(splash)
        println("Showing: " + screen.javaClass.simpleName)
        texts(screen.window.decorView).forEach { println("  " + it) }
    }

    companion object {
        /** Waits until every request in flight has had its reply handled on the main looper. */
        fun settle() {
            val dispatcher = ApiClient.httpClient.dispatcher()
            do {
                shadowOf(getMainLooper()).idle()
                Thread.sleep(20)
            } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0)
            shadowOf(getMainLooper()).idle()
        }

        /** Opens the screen that the app asked for last, as Android would. */
        fun next(from: Activity): Activity {
            shadowOf(getMainLooper()).idle()
            val intent = shadowOf(from).nextStartedActivity
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            settle()
            return screen
        }

        /** The texts a person sees: each shown TextView's text, or its hint while it is empty. */
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            // An empty EditText whose hint is "Mobile" yields "Mobile"; a view with neither text
            // nor hint yields nothing.
            view is TextView -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString()).filter { it.isNotEmpty() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
