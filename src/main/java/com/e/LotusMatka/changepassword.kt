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
import shared.support.common.util.Helpers

/** Sends a new password for the mobile that otpforgot hands on, then opens login. */
open class changepassword : AppCompatActivity() {
    lateinit var progressDialog: ProgressDialog

    /** The mobile whose password changes. */
    open fun mobile(): String? = intent.getStringExtra("mobile")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changepassword)
        progressDialog = ProgressDialog(this)
        val passwordField = findViewById<EditText>(R.id.et_password)
        findViewById<RelativeLayout>(R.id.changebtn).setOnClickListener {
            val refusal = when {
                passwordField.text.length < 5 -> "New password must be of atleast 5 characters length"
                !ApiClient.isConnected(this) -> "No Internet Connection"
                else -> null
            }
            if (refusal != null) {
                Toast.makeText(this, refusal, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val requestParams = Helpers.startRequest(progressDialog)
            requestParams.addProperty("app_key", "YOUR_APP_KEY")
            requestParams.addProperty("mobile", mobile())
            requestParams.addProperty("password", passwordField.text.toString().trim())
            ApiClient.service.changePassword(requestParams).enqueue(object : StatusCallback(this, progressDialog) {
                override fun onStatusTrue(json: JSONObject) {
                    startActivity(Intent(this@changepassword, login::class.java))
                    finish()
                }
            })
        }
    }
}
