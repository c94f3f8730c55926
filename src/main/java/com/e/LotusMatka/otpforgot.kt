/*
 * Checks a password-reset code typed into a pin view against the code this screen was started
 * with, and moves on to the change-password screen on a match. onCreate reads the mobile number
 * and expected code from the launching intent, prepares a progress dialog, and starts a 30-second
 * countdown that keeps the resend link disabled. A matching entry forwards the number and code to
 * changepassword and closes this screen. A mismatch vibrates, shakes the pin view and shows a
 * toast. The resend link posts the number to the resend endpoint with ForgotOtpResendCallback.
 */
package com.e.LotusMatka

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import com.goodiebag.pinview.Pinview
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import shared.app.remote.ForgotOtpResendCallback
import shared.app.remote.client.ApiClient

class otpforgot : AppCompatActivity() {
    /**
     * Starts empty in the initializer and is replaced in onCreate with the intent's "mobile"
     * extra, which must be present or the !! throws.
     */
    private var mobileNumber: String
    lateinit var progressDialog: ProgressDialog
    lateinit var resendTextView: TextView
    /**
     * Accepted codes, seeded in onCreate with the intent's "otp" extra. An entry is valid only if
     * it equals one of these strings exactly.
     */
    val validOtps: MutableSet<String> = HashSet()

    init {
        mobileNumber = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otpforgot)
        // The dialog is shown once so its transparent background and custom layout can be applied,
        // then dismissed until needed.
        var dialog: ProgressDialog? = null
        try {
            dialog = ProgressDialog(this)
            dialog!!.show()
            dialog.setCancelable(false)
            dialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }

        progressDialog = dialog!!
        progressDialog.dismiss()
        mobileNumber = getIntent().getStringExtra("mobile")!!
        validOtps.add(getIntent().getStringExtra("otp")!!)
        resendTextView = findViewById<TextView>(R.id.resent_otp)
        // Ticks every 1000 ms for 30000 ms. Each tick keeps the link disabled and shows whole
        // seconds by integer division, so 12750 ms remaining reads "Resend OTP in 12 seconds".
        // onFinish re-enables the link and resets its label.
        object : CountDownTimer(30000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                resendTextView.setEnabled(true)
                resendTextView.setText("Resend")
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                resendTextView.setEnabled(false)
                resendTextView.setText("Resend OTP in " + millisUntilFinished / 1000 + " seconds")
            }
        }.start()
        val pinView: Pinview = this@otpforgot.findViewById(R.id.otp)
        pinView.setTextColor(resources.getColor(R.color.white))
        pinView.setPinViewEventListener(object : Pinview.PinViewEventListener {
            // Runs when the pin view reports entered data. The value is logged, then looked up in
            // validOtps.
            override fun onDataEntered(pinview: Pinview, fromUser: Boolean) {
                val result: CharSequence = pinview.getValue()
                Log.d("Tagg", result.toString())
                if (validOtps.contains(result)) {
                    // The number and the matched code travel to changepassword as extras. finish
                    // removes this screen so back navigation cannot return to it, and the fade
                    // transition applies to that switch.
                    val intent = Intent(this@otpforgot, changepassword::class.java)
                    intent.putExtra("app_key", "YOUR_APP_KEY")
                    intent.putExtra("mobile", mobileNumber)
                    intent.putExtra("otp", result.toString())
                    startActivity(intent)
                    finish()
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                } else { //error
                    val v =
                        getSystemService(VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 500 milliseconds
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(
                            VibrationEffect.createOneShot(
                                500,
                                VibrationEffect.DEFAULT_AMPLITUDE
                            )
                        )
                    } else {
                        v.vibrate(500)
                    }
                    pinview.startAnimation(
                        AnimationUtils.loadAnimation(
                            this@otpforgot,
                            R.anim.shake
                        )
                    )
                    Toast.makeText(this@otpforgot, "Invalid OTP", Toast.LENGTH_SHORT).show()
                }
            }
        })
        resendTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val mob = mobileNumber
                // Without a connection only a toast is shown and nothing is sent. The dialog is
                // dismissed on both branches here.
                if (ApiClient.isConnected(this@otpforgot)) {
                    progressDialog.dismiss()
                    val requestParams = JsonObject()
                    requestParams.addProperty("app_key", "YOUR_APP_KEY")
                    requestParams.addProperty("mobile", mob)
                    ApiClient.service.resendOtp(requestParams)
                        .enqueue(ForgotOtpResendCallback(this@otpforgot))
                } else {
                    progressDialog.dismiss()
                    Toast.makeText(this@otpforgot, "No Internet Connection", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        })
    }

    /**
     * Left empty, so the back button does nothing on this screen.
     */
    override fun onBackPressed() {}
}
