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

/** Asks the server for an OTP for a registered mobile and opens otpforgot with it. */
class forgotpassword : AppCompatActivity() {
    lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgotpassword)
        progressDialog = ProgressDialog(this)
        val mobileField = findViewById<EditText>(R.id.et_mobile)
        findViewById<RelativeLayout>(R.id.submitbtn).setOnClickListener {
            if (!ApiClient.isConnected(this)) {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val mob = mobileField.text.toString().trim()
            val requestParams = Helpers.startRequest(progressDialog)
            requestParams.addProperty("app_key", "YOUR_APP_KEY")
            requestParams.addProperty("mobile", mob)
            ApiClient.service.forgotPassword(requestParams).enqueue(object : StatusCallback(this, progressDialog) {
                override fun onStatusTrue(json: JSONObject) {
                    val intent = Intent(this@forgotpassword, otpforgot::class.java)
                    intent.putExtra("mobile", mob)
                    intent.putExtra("otp", json.getString("otp"))
                    startActivity(intent)
                    finish()
                }
            })
        }
    }
}
