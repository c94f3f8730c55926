/*
 * Opens home under Robolectric as signed-in user 1 and checks what the startup, home and wallet
 * replies produce: balance, welcome, notice, result rows and stored prefs. Other tests change
 * server settings through setting, or the user record through user. They then check hidden
 * entries, maintenance routing, refresh, drawer navigation, logout, sharing, contact buttons and
 * the two-step back exit.
 */
package com.e.LotusMatka

import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.Process
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun serve() {
        // Prefs hold user id, name and mobile as after a login, so home asks the server for user
        // 1.
        StandInServer.start()
        prefs().edit().putString("user_id", "1").putString("user_name", "Ravi Kumar").putString("mobile", "9876543210").commit()
    }

    /**
     * The drawer's entries live in its first header view, not in the activity layout.
     */
    private fun header(home: MainActivity) = home.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)

    private fun rows(home: MainActivity) = home.findViewById<RecyclerView>(R.id.rcvhome)

    @Test
    fun homeShowsBalanceNameRowsAndTheStartupNotice() {
        val home = open(MainActivity::class.java)
        // Balance comes from the server and the welcome from the stored name. The notice comes
        // from StartupCallback's reply.
        assertEquals("1250", home.text(R.id.tvbalance))
        assertEquals("Welcome Ravi Kumar", home.text(R.id.tvusername))
        assertEquals("Welcome! Results are updated every day.", home.text(R.id.titletext))
        assertEquals(3, rows(home).adapter!!.itemCount)
        // With betting open each row has four texts: game, joined results, joined times and the
        // row's msg.
        val firstRow = listOf("MORNING STAR", "123-6-4-789", "10:00 AM - 11:00 AM", "Betting closed for today")
        assertEquals(firstRow, StartApp.texts(rows(home).getChildAt(0)))
        // Home stores the wallet amount and the app link in MyPrf for other screens.
        assertEquals("1250", prefs().getString("wallet_amt", null))
        assertEquals("https://example.com/app", prefs().getString("app_link", null))
    }

    @Test
    fun bettingStatusZeroHidesTheBettingEntriesAndRowMessages() {
        // A betting_status of "0" also reaches ResultAdapter, so each row drops its msg and shows
        // three texts.
        setting("betting_status", "0")
        val home = open(MainActivity::class.java)
        for (id in listOf(R.id.walletimage, R.id.tvbalance, R.id.btnstarline)) {
            assertEquals(View.GONE, home.findViewById<View>(id).visibility)
        }
        for (id in listOf(R.id.walletll, R.id.winhistoryll, R.id.bidhistoryll, R.id.gameratesll, R.id.howtoplayll)) {
            assertEquals(View.GONE, header(home).findViewById<View>(id).visibility)
        }
        assertEquals(listOf("MORNING STAR", "123-6-4-789", "10:00 AM - 11:00 AM"), StartApp.texts(rows(home).getChildAt(0)))
    }

    @Test
    fun anUnknownUserIsSentToLoginWithTheStatusToast() {
        // User 999 is unknown to the server. The toast is httpError's text for unsuccessful codes
        // other than 500.
        prefs().edit().putString("user_id", "999").commit()
        val home = open(MainActivity::class.java)
        assertEquals(login::class.java, started(home))
        // The user_id is removed before login opens.
        assertNull(prefs().getString("user_id", null))
        assertEquals("Server has encountered a problem and needs to close. We are sorry for the inconvenience.", toast())
    }

    @Test
    fun maintenanceOpensTheMaintenanceScreenWithItsMessage() {
        // A maintainence_msg_status of "1" sends home straight to maintenancescreen. Its only view
        // is a TextView, so its text is index 0 of the decor view's texts.
        setting("maintainence_msg_status", "1")
        val screen = StartApp.next(open(MainActivity::class.java))
        assertTrue(screen is maintenancescreen)
        assertEquals("The app is under maintenance. Please come back later.", StartApp.texts(screen.window.decorView)[0])
    }

    @Test
    fun pullToRefreshReloads() {
        val home = open(MainActivity::class.java)
        // Changes the balance on the server's user record, so the refresh has something new to
        // show.
        user("9876543210").addProperty("wallet_amt", "2000")
        pullToRefresh(home.findViewById(R.id.swipeToRefresh))
        assertEquals("2000", home.text(R.id.tvbalance))
        assertEquals(3, rows(home).adapter!!.itemCount)
        StandInServer.data.remove("settings") // the server fails inside: HTTP 500
        pullToRefresh(home.findViewById(R.id.swipeToRefresh))
        assertEquals("Internal server error", toast())
        // StatusCallback dismisses the dialog before toasting, so an error never leaves it
        // showing.
        assertFalse(home.activeProgressDialog().isShowing)
    }

    /**
     * Each entry must open a screen whose title, the manifest label, matches. Three different
     * views all open Wallet.
     */
    @Test
    fun eachDrawerAndWalletEntryOpensItsTitledScreen() {
        val home = open(MainActivity::class.java)
        val header = header(home)
        val entries = listOf(
            home.findViewById<View>(R.id.btnstarline) to "Starline",
            home.findViewById<View>(R.id.walletimage) to "Wallet",
            home.findViewById<View>(R.id.tvbalance) to "Wallet",
            header.findViewById<View>(R.id.walletll) to "Wallet",
            header.findViewById<View>(R.id.winhistoryll) to "Winning History",
            header.findViewById<View>(R.id.bidhistoryll) to "Bid History",
            header.findViewById<View>(R.id.tvmyprofile) to "My Profile",
            header.findViewById<View>(R.id.lvcontactus) to "Contact Us",
            header.findViewById<View>(R.id.gameratesll) to "Game Rates",
            header.findViewById<View>(R.id.howtoplayll) to "How to Play",
            header.findViewById<View>(R.id.changepasswordll) to "Change Password"
        )
        // Each click starts one activity, and StartApp.next takes it before the next click.
        for ((entry, title) in entries) {
            entry.performClick()
            assertEquals(title, StartApp.next(home).title)
        }
    }

    @Test
    fun changePasswordInAppChangesTheSignedInUsersPassword() {
        // Opened directly, it uses the mobile and user_id stored by serve, with user_id as its
        // proof.
        val screen = open(changepasswordinapp::class.java)
        screen.type(R.id.et_password, "fresh1")
        screen.tap(R.id.changebtn)
        // The server's user record now holds the new password.
        assertEquals("fresh1", user("9876543210")["password"].asString)
        assertEquals(login::class.java, started(screen))
    }

    @Test
    fun logoutYesClearsTheLoginAndNoStays() {
        val home = open(MainActivity::class.java)
        val logout = header(home).findViewById<View>(R.id.logoutll)
        logout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // No only closes the dialog; yes clears every pref and returns to login.
        dialog.findViewById<View>(R.id.no).performClick()
        assertFalse(dialog.isShowing)
        assertNull(started(home))
        logout.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        assertEquals(login::class.java, started(home))
        assertTrue(prefs().all.isEmpty())
    }

    @Test
    fun shareSendsShareMsgAndRateOpensAppLink() {
        val home = open(MainActivity::class.java)
        header(home).findViewById<View>(R.id.sharell).performClick()
        // Sharing sends plain text carrying the stored app link; rating opens that link directly.
        val share = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Play with me: https://example.com/app", share.getStringExtra(Intent.EXTRA_TEXT))
        header(home).findViewById<View>(R.id.ratell).performClick()
        assertEquals("https://example.com/app", shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun fabShowsThenHidesWhatsAppAndCallWhichReachTheNumber() {
        val home = open(MainActivity::class.java)
        val whatsapp = home.findViewById<View>(R.id.lvwhatsapp)
        val call = home.findViewById<View>(R.id.lvcallme)
        // The fab toggles both contact entries. The chat entry opens a link carrying the support
        // number, and call opens the dialer with that number rather than placing a call.
        home.tap(R.id.lvfabbtns)
        assertEquals(View.VISIBLE, whatsapp.visibility)
        assertEquals(View.VISIBLE, call.visibility)
        whatsapp.performClick()
        assertEquals("https://api.whatsapp.com/send?phone=919999999999", shadowOf(home).nextStartedActivity.dataString)
        call.performClick()
        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:919999999999", dial.dataString)
        home.tap(R.id.lvfabbtns)
        assertEquals(View.GONE, whatsapp.visibility)
        assertEquals(View.GONE, call.visibility)
    }

    @Test
    fun backOnceHintsAndTwiceWithinTwoSecondsEndsTheApp() {
        val home = open(MainActivity::class.java)
        home.onBackPressed()
        assertEquals("Please click BACK again to exit", toast())
        // 2.1 s is past the two-second window, so the second back only hints again, which makes
        // the second toast. The third back comes within the window and kills the process.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100))
        home.onBackPressed()
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        home.onBackPressed()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
