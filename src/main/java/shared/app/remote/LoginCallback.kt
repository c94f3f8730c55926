/*
 * On a true login reply, writes the reply's user_id and user_name, its security_pin under
 * "security" (the key SecurityPin checks) and the typed mobile. It then opens home and finishes
 * login, so back does not return to the form.
 */
package shared.app.remote

import android.content.Context
import android.content.Intent
import com.e.LotusMatka.MainActivity
import com.e.LotusMatka.login
import org.json.JSONObject

/** Stores the signed-in session in MyPrf and opens home. */
class LoginCallback(val login: login, val password: String, val mobile: String) : StatusCallback(login, login.progressDialog) {
    override fun onStatusTrue(json: JSONObject) {
        // apply writes to disk later, but the values are readable at once from the same
        // preferences.
        login.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit()
            .putString("user_id", json.getString("user_id"))
            .putString("user_name", json.getString("user_name"))
            .putString("mobile", mobile)
            .putString("security", json.getString("security_pin"))
            .apply()
        login.startActivity(Intent(login, MainActivity::class.java))
        login.finish()
    }
}
