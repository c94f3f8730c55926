/*
 * Refuses passwords under five characters, then posts mobile, trimmed password and a proof pair to
 * changePassword. The open mobile() and proof() hooks supply the extras from otpforgot here, and
 * changepasswordinapp overrides both with stored values. A missing extra goes out as null, and the
 * server's false status shows its msg. On success login opens and this screen finishes.
 */
package com.e.LotusMatka

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject
import shared.app.remote.StatusCallback
import shared.app.remote.client.ApiClient

/** Sends a new password for the mobile that otpforgot hands on, with its OTP, then opens login. */
open class changepassword : AppCompatActivity() {
    /** The mobile whose password changes. */
    open fun mobile(): String? = intent.getStringExtra("mobile")

    /** What shows the server that the user may change it: the OTP that otpforgot checked. */
    open fun proof(): Pair<String, String?> = "otp" to intent.getStringExtra("otp")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changepassword)
        val progressDialog = ProgressDialog(this)
        val passwordField = findViewById<EditText>(R.id.et_password)
        findViewById<RelativeLayout>(R.id.changebtn).setOnClickListener {
            // Counted before trimming, so "1234" is refused and "newpass" accepted.
            if (passwordField.text.length < 5) {
                Toast.makeText(this, "New password must be of atleast 5 characters length", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // proof() goes last as its own pair, so the body carries "otp" or "user_id" beside
            // mobile and password.
            object : StatusCallback(this, progressDialog) {
                override fun onStatusTrue(json: JSONObject) {
                    startActivity(Intent(this@changepassword, login::class.java))
                    finish()
                }
            }.send(ApiClient.service::changePassword, "mobile" to mobile(), "password" to passwordField.text.toString().trim(), proof())
        }
    }
}
