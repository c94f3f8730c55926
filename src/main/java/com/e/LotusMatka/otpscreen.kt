/*
 * Completes sign-up by confirming a code and then registering the account. onCreate loads the
 * stored sign-up details (name, email, mobile, password and security pin) from the "MyPrf"
 * preferences, seeds the accepted codes from the intent, prepares a progress dialog and starts a
 * 30-second resend countdown. When the pin view reports a matching code, the keyboard is hidden
 * and all stored details plus the code are posted to the register endpoint with RegisterCallback.
 * A mismatch vibrates, shakes the pin view and shows a toast. The resend link posts the number
 * with SignupOtpResendCallback.
 */
package com.e.LotusMatka

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.goodiebag.pinview.Pinview
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import shared.app.remote.RegisterCallback
import shared.app.remote.SignupOtpResendCallback
import shared.app.remote.client.ApiClient

class otpscreen : AppCompatActivity() {
    /**
     * These defaults are overwritten in onCreate from the preferences.
     */
    private var mobileNumber: String = ""
    private var password: String? = ""
    private var name: String? = ""
    private var email: String? = ""
    private var pin: String? = ""
    lateinit var progressDialog: ProgressDialog
    lateinit var resendTextView: TextView
    /**
     * Holds the intent's "otp" extra when it is present. If the extra is missing, the set stays
     * empty and every entry is rejected.
     */
    val validOtps: MutableSet<String> = HashSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otpscreen)
        // Looked up before the countdown starts, because the tick callbacks write to this view.
        resendTextView = findViewById<TextView>(R.id.resent_otp)
        // The dialog is shown once so its transparent background and custom layout can be applied,
        // then dismissed until a request runs.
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
        // Every key except "name" is forced with !!, so a missing email, mobile, password or
        // security entry throws here. A missing name simply stays null.
        val sharedPreferences = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        name = sharedPreferences.getString("name", null)
        email = sharedPreferences.getString("email", null)!!
           mobileNumber = sharedPreferences.getString("mobile", null)!!
        password = sharedPreferences.getString("password", null)!!
        pin = sharedPreferences.getString("security", null)!!
        var otp = intent.getStringExtra("otp")
        if (otp != null) {
            validOtps.add(otp)
        }
        // Ticks every 1000 ms for 30000 ms, showing whole seconds left by integer division, so
        // 4200 ms reads "Resend OTP in 4 seconds". The link stays disabled until onFinish
        // re-enables it.
        object : CountDownTimer(30000, 1000) {

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                resendTextView.isEnabled = true
                resendTextView.text = "Resend"
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                resendTextView.isEnabled = false
                resendTextView.text =
                    "Resend OTP in " + millisUntilFinished / 1000 + " seconds"
            }
        }.start()

        val pinView: Pinview = findViewById(R.id.otp)
        pinView.setTextColor(resources.getColor(R.color.white))
        pinView.setPinViewEventListener(object : Pinview.PinViewEventListener {

            override fun onDataEntered(pinview: Pinview, fromUser: Boolean) {
                // isValid is null only when the pin view has no value. Otherwise it records
                // whether the entry matches one of the accepted codes.
                val isValid = pinview.value?.let { validOtps.contains(it) }
                if (isValid!!) {
                    // Hides the soft keyboard through the window token of whichever view currently
                    // holds focus, before the request goes out.
                    val view: View = currentFocus!!
                    val imm: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    if (ApiClient.isConnected(this@otpscreen)) {
                        // The dialog stays up while registering, and this activity does not
                        // dismiss it on the connected path.
                        progressDialog.show()
                        val requestParams = JsonObject()
                        requestParams.addProperty("app_key", "YOUR_APP_KEY")
                        requestParams.addProperty("mobile", mobileNumber)
                        requestParams.addProperty("password", password)
                        requestParams.addProperty("name", name)
                        requestParams.addProperty("email", email)
                        requestParams.addProperty("security_pin", pin)
                        // The request carries the stored details plus the code just typed, with
                        // the stored security value sent under the security_pin field.
                        requestParams.addProperty("otp", pinview.value)
                        ApiClient.service.register(requestParams).enqueue(RegisterCallback(this@otpscreen))
                    } else {
                        progressDialog.dismiss()
                        Toast.makeText(this@otpscreen, "No Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                } else { //error
                    val v =
                        getSystemService(VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 500 milliseconds
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        v.vibrate(500)
                    }
                    pinview.startAnimation(
                        AnimationUtils.loadAnimation(
                            this@otpscreen,
                            R.anim.shake
                        )
                    )
                    Toast.makeText(this@otpscreen, "Invalid OTP", Toast.LENGTH_SHORT).show()
                }
            }
        })

        resendTextView.setOnClickListener {
            val mob = mobileNumber
            if (ApiClient.isConnected(this@otpscreen)) {
                // Unlike the reset screen's resend, this one shows the dialog while the request
                // runs.
                progressDialog.show()
                val requestParams = JsonObject()
                requestParams.addProperty("app_key","YOUR_APP_KEY")
                requestParams.addProperty("mobile", mob )
                ApiClient.service.resendOtp(requestParams).enqueue(SignupOtpResendCallback(this@otpscreen))
            } else {
                progressDialog.dismiss()
                Toast.makeText(this@otpscreen, "No Internet Connection", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Left empty, so the back button cannot leave the code screen.
     */
    override fun onBackPressed() {}
}
