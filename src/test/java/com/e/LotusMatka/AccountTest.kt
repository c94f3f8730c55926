/*
 * Drives the sign-in screens under Robolectric against the local test server, which starts before
 * each test. The tests check routing, local refusals, server messages and MyPrf contents. signIn
 * and signUp fill the forms with fixed values, and after each tap StartApp.next takes the next
 * started screen, the way a user moves through them.
 */
package com.e.LotusMatka

import android.content.Intent
import android.os.Looper.getMainLooper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun serve() = StandInServer.start()

    @Test
    fun splashRoutesByTheStoredPrefs() {
        // Each pair is the prefs stored and the screen the splash must open. No prefs lead to
        // login, user_id with pinenter leads to SecurityPin, and user_id alone leads to home.
        val routes = listOf(
            mapOf<String, String>() to login::class.java,
            mapOf("user_id" to "1", "pinenter" to "1") to SecurityPin::class.java,
            mapOf("user_id" to "1") to MainActivity::class.java
        )
        for ((stored, screen) in routes) {
            // Prefs are cleared and committed synchronously, so each case starts from only its own
            // keys.
            val editor = prefs().edit().clear()
            stored.forEach { (key, value) -> editor.putString(key, value) }
            editor.commit()
            val splash = open(Splash::class.java)
            // Sleeps 3.3 s of real time, then runs the main looper's queue, so the splash's timed
            // step has run.
            Thread.sleep(3300)
            shadowOf(getMainLooper()).idle()
            assertEquals(screen, started(splash))
        }
        // One splash is left stopped and another destroyed, and after the wait neither may start
        // anything. Restarting the stopped one must still route, here to home, since the last case
        // stored user_id only.
        val left = Robolectric.buildActivity(Splash::class.java).setup().pause().stop()
        Robolectric.buildActivity(Splash::class.java).setup().pause().stop().destroy()
        Thread.sleep(3300)
        shadowOf(getMainLooper()).idle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        left.restart().start().resume()
        shadowOf(getMainLooper()).idle() // the screen is made anew
        Thread.sleep(3300)
        shadowOf(getMainLooper()).idle()
        assertEquals(MainActivity::class.java, started(left.get()))
    }

    @Test
    fun loginRefusesEachBadField() {
        val login = open(login::class.java)
        // Each triple is mobile, password and the expected toast. The checks run in order, so
        // "1234" passes the empty check and fails on length.
        val refusals = listOf(
            Triple("", "", "Please Enter Mobile Number"),
            Triple("98765", "", "Please enter a valid phone number"),
            Triple("9876543210", "", "Please enter a valid password"),
            Triple("9876543210", "1234", "New password must be of atleast 5 characters length")
        )
        for ((mobile, password, message) in refusals) {
            login.type(R.id.et_username, mobile)
            login.type(R.id.et_password, password)
            login.tap(R.id.loginbtn)
            assertEquals(message, toast())
        }
        // No refusal may reach the server or open a screen.
        assertNull(started(login))
    }

    private fun signIn(password: String): login {
        val login = open(login::class.java)
        login.type(R.id.et_username, "9876543210")
        login.type(R.id.et_password, password)
        login.tap(R.id.loginbtn)
        return login
    }

    @Test
    fun loginSignsARegisteredUserInToHome() {
        // "12345" is the registered password for this mobile. Success stores user id "1" and the
        // user's name, then finishes login.
        val login = signIn("12345")
        assertEquals(MainActivity::class.java, started(login))
        assertEquals("1", prefs().getString("user_id", null))
        assertEquals("Ravi Kumar", prefs().getString("user_name", null))
        assertTrue(login.isFinishing)
    }

    @Test
    fun loginShowsTheServersMessageForAWrongPassword() {
        // The wrong password reaches the server, and StatusCallback's default onStatusFalse toasts
        // its msg.
        assertNull(started(signIn("54321")))
        assertEquals("Wrong password", toast())
    }

    @Test
    fun loginSaysNoInternetConnectionOffline() {
        // Offline the request never leaves, so the connectivity toast replaces any server reply.
        offline()
        assertNull(started(signIn("12345")))
        assertEquals("No Internet Connection", toast())
    }

    private fun signUp(mobile: String): Signup {
        val login = open(login::class.java)
        login.tap(R.id.singinrelay)
        // Tapping singinrelay on login opens Signup.
        val signup = StartApp.next(login) as Signup
        signup.type(R.id.et_name, "Asha Rao")
        signup.type(R.id.et_email, "asha@example.com")
        signup.type(R.id.et_mobile, mobile)
        signup.type(R.id.et_password, "secret")
        signup.type(R.id.et_pin, "4321")
        signup.tap(R.id.signupbtn)
        return signup
    }

    @Test
    fun signUpThroughTheOtpScreenToHome() {
        val otpScreen = StartApp.next(signUp("9123456780")) as otpscreen
        // After signupOtp the screen holds exactly one valid OTP.
        val otp = otpScreen.validOtps.single()
        shadowOf(otpScreen).setCurrentFocus(otpScreen.findViewById(R.id.otp)) // the Pinview has it, as on a device
        // Picks a code that is sure to differ: "1111" if the valid one is "0000", else "0000".
        otpScreen.type(R.id.otp, if (otp == "0000") "1111" else "0000")
        assertEquals("Invalid OTP", toast())
        // The resend control stays disabled until 30 s pass on the looper's clock, then reads
        // "Resend".
        assertFalse(otpScreen.findViewById<android.view.View>(R.id.resent_otp).isEnabled)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("Resend", otpScreen.text(R.id.resent_otp))
        otpScreen.tap(R.id.resent_otp)
        assertEquals("OTP has been resent", toast())
        // Types a code the resend added if it differs, else the original. Both are valid because
        // the set keeps every OTP.
        otpScreen.type(R.id.otp, otpScreen.validOtps.firstOrNull { it != otp } ?: otp)
        StartApp.settle()
        assertEquals(MainActivity::class.java, started(otpScreen))
        // The new user is the server's second, so user_id becomes "2".
        assertEquals("2", prefs().getString("user_id", null))
        assertEquals("Asha Rao", prefs().getString("user_name", null))
    }

    @Test
    fun signUpRefusesAnEmptyFieldAndATakenMobile() {
        val signup = signUp("9876543210")
        // The server, not the form, refuses the registered mobile, and no OTP screen opens.
        assertEquals("Mobile number is already registered", toast())
        assertNull(started(signup))
        // A cleared name alone is caught before any request.
        signup.type(R.id.et_name, "")
        signup.tap(R.id.signupbtn)
        assertEquals("Please Enter Name", toast())
    }

    @Test
    fun forgotPasswordThroughOtpAndNewPasswordThenSignIn() {
        val login = open(login::class.java)
        login.tap(R.id.forgot_password)
        val forgot = StartApp.next(login)
        forgot.type(R.id.et_mobile, "9000000000")
        forgot.tap(R.id.submitbtn)
        // An unregistered mobile gets the server's msg, and the screen stays.
        assertEquals("Mobile number is not registered", toast())
        forgot.type(R.id.et_mobile, "9876543210")
        forgot.tap(R.id.submitbtn)
        val otpForgot = StartApp.next(forgot) as otpforgot
        otpForgot.type(R.id.otp, otpForgot.validOtps.single())
        val change = StartApp.next(otpForgot)
        change.type(R.id.et_password, "1234")
        change.tap(R.id.changebtn)
        assertEquals("New password must be of atleast 5 characters length", toast())
        change.type(R.id.et_password, "newpass")
        change.tap(R.id.changebtn)
        // A valid change opens login, and the new password then signs in.
        assertEquals(login::class.java, started(change))
        assertEquals(MainActivity::class.java, started(signIn("newpass")))
        // Built directly with a mobile but no otp extra, so proof() sends a null OTP and the
        // server answers false. The stored password keeps its earlier value.
        val unproven = Robolectric.buildActivity(changepassword::class.java, Intent().putExtra("mobile", "9876543210")).setup().get()
        unproven.type(R.id.et_password, "taken1")
        unproven.tap(R.id.changebtn)
        assertEquals("Invalid OTP", toast())
        assertEquals("newpass", user("9876543210")["password"].asString)
    }

    @Test
    fun securityPinAcceptsTheStoredPinAndRefusesAnother() {
        // SecurityPin reads "security" from MyPrf, so storing it first sets the pin it expects.
        prefs().edit().putString("security", "1234").commit()
        val pin = open(SecurityPin::class.java)
        pin.type(R.id.pin, "4321")
        assertEquals("Invalid PIN", toast())
        assertNull(started(pin))
        pin.type(R.id.pin, "1234")
        assertEquals(MainActivity::class.java, started(pin))
        assertTrue(pin.isFinishing)
    }
}
