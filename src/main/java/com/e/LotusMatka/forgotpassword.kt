/*
 * Posts the trimmed mobile to forgotPassword with no local check, so an empty field still goes to
 * the server. A false status toasts the server's msg, such as an unregistered mobile; a true one
 * hands the mobile and the OTP to otpforgot.
 */
package com.e.LotusMatka

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject
import shared.app.remote.StatusCallback
import shared.app.remote.client.ApiClient

/** Asks the server for an OTP for a registered mobile and opens otpforgot with it. */
class forgotpassword : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgotpassword)
        val progressDialog = ProgressDialog(this)
        val mobileField = findViewById<EditText>(R.id.et_mobile)
        findViewById<RelativeLayout>(R.id.submitbtn).setOnClickListener {
            val mob = mobileField.text.toString().trim()
            object : StatusCallback(this, progressDialog) {
                override fun onStatusTrue(json: JSONObject) {
                    val intent = Intent(this@forgotpassword, otpforgot::class.java)
                    intent.putExtra("mobile", mob)
                    intent.putExtra("otp", json.getString("otp"))
                    startActivity(intent)
                    // Finishing drops this screen, so back from otpforgot does not return to it.
                    finish()
                }
            }.send(ApiClient.service::forgotPassword, "mobile" to mob)
        }
    }
}
