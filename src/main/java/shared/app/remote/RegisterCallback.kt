/*
 * Completes sign-up on a true register reply. Only user_id and user_name are written, because
 * Signup already stored mobile, password and pin before the OTP step. Finishing otpscreen keeps
 * back on home from returning to it.
 */
package shared.app.remote

import android.content.Context
import android.content.Intent
import com.e.LotusMatka.MainActivity
import com.e.LotusMatka.otpscreen
import org.json.JSONObject

/** Stores the new user's id and name in MyPrf and opens home. */
class RegisterCallback(val otpscreen: otpscreen) : StatusCallback(otpscreen, otpscreen.progressDialog) {
    override fun onStatusTrue(json: JSONObject) {
        otpscreen.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit()
            .putString("user_id", json.getString("user_id"))
            .putString("user_name", json.getString("user_name"))
            .apply()
        otpscreen.startActivity(Intent(otpscreen, MainActivity::class.java))
        otpscreen.finish()
    }
}
