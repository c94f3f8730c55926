/*
 * Checks the form locally, then posts the trimmed mobile to signupOtp through StatusCallback,
 * which shows the dialog and routes the reply. Only a true status writes name, email, mobile,
 * password and pin into MyPrf and opens otpscreen with the server's OTP. A false one toasts the
 * reply's msg, such as a mobile already registered. Signup is not finished, so back from otpscreen
 * returns here.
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

/** Sign-up: asks the server for an OTP and keeps the new user's details in MyPrf for otpscreen. */
class Signup : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        val progressDialog = ProgressDialog(this)
        val nameField = findViewById<EditText>(R.id.et_name)
        val emailField = findViewById<EditText>(R.id.et_email)
        val mobileField = findViewById<EditText>(R.id.et_mobile)
        val passwordField = findViewById<EditText>(R.id.et_password)
        val pinField = findViewById<EditText>(R.id.et_pin)
        findViewById<RelativeLayout>(R.id.signupbtn).setOnClickListener {
            // The first failing rule wins, in field order: an empty name together with a short
            // mobile toasts "Please Enter Name".
            val refusal = when {
                nameField.text.isEmpty() -> "Please Enter Name"
                emailField.text.isEmpty() -> "Please Enter Email"
                mobileField.text.isEmpty() -> "Please Enter Mobile Number"
                // Lengths are of the untrimmed text: nine characters are refused and ten or more
                // pass. Password needs five and pin four in the same way.
                mobileField.text.length < 10 -> "Please enter a valid phone number"
                passwordField.text.isEmpty() -> "Please enter a valid password"
                passwordField.text.length < 5 -> "New password must be of atleast 5 characters length"
                pinField.text.isEmpty() -> "Please Enter Security Pin"
                pinField.text.length < 4 -> "Please enter a valid security pin"
                else -> null
            }
            if (refusal != null) {
                Toast.makeText(this, refusal, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The mobile is fixed at tap time; the other fields are read again when the reply
            // arrives.
            val mob = mobileField.text.toString().trim()
            object : StatusCallback(this, progressDialog) {
                override fun onStatusTrue(json: JSONObject) {
                    getSharedPreferences("MyPrf", MODE_PRIVATE).edit()
                        .putString("name", nameField.text.toString().trim())
                        .putString("email", emailField.text.toString().trim())
                        .putString("mobile", mob)
                        .putString("password", passwordField.text.toString().trim())
                        .putString("security", pinField.text.toString().trim())
                        .apply()
                    // The OTP goes along as the "otp" extra for otpscreen to check against.
                    startActivity(Intent(this@Signup, otpscreen::class.java).putExtra("otp", json.getString("otp")))
                }
            }.send(ApiClient.service::signupOtp, "mobile" to mob)
        }
    }
}
