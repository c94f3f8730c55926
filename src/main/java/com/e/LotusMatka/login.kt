/*
 * Signs a user in with a mobile number and password. onCreate binds the layout's fields and
 * buttons, prepares a transparent progress dialog, sends the sign-up and forgot-password links to
 * their screens, and opens the keyboard on the number field. The login button validates both
 * fields. When a connection exists, it posts the credentials to the login endpoint and hands the
 * response to LoginCallback, together with this activity and the entered values.
 */
package com.e.LotusMatka

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import shared.app.remote.LoginCallback
import shared.app.remote.client.ApiClient

class login : AppCompatActivity() {
    lateinit var progressDialog: ProgressDialog
    lateinit var loginButton: RelativeLayout
    lateinit var forgotPasswordText: TextView
    lateinit var usernameField: EditText
    lateinit var passwordField: EditText
    lateinit var signInRelay: RelativeLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        usernameField = findViewById<EditText>(R.id.et_username)
        passwordField = findViewById<EditText>(R.id.et_password)
        loginButton = findViewById<RelativeLayout>(R.id.loginbtn)
        // The dialog is shown once so its custom content view can be set on a live window, and is
        // then dismissed below, so later taps only need to call show.
        var dialog: ProgressDialog? = null
        try {
            dialog = ProgressDialog(this)
            dialog!!.show()
            dialog.setCancelable(false)
            dialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            dialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        progressDialog = dialog!!
        progressDialog.dismiss()
        signInRelay=findViewById(R.id.singinrelay)
        signInRelay.setOnClickListener{
            startActivity(Intent(this,Signup::class.java))
        }

            forgotPasswordText=findViewById(R.id.forgot_password)
        forgotPasswordText.setOnClickListener{
            startActivity(Intent(this,forgotpassword::class.java))
        }
      // Focus plus an implicit keyboard request leave the screen ready for number entry as soon as
      // it opens.
      usernameField.requestFocus()
     val keyboard = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.showSoftInput(usernameField,InputMethodManager.SHOW_IMPLICIT)
        loginButton.setOnClickListener {
            // Checks run in order and stop at the first failure: empty number, number under 10
            // characters, empty password, then password under 5 characters. For example, a
            // 9-character number with an empty password shows only the phone-number message.
            if (usernameField.getText().length == 0) {
                Toast.makeText(this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show()
            } else if (usernameField.getText().length <10) {
                Toast.makeText(this, "Please enter a valid phone number", Toast.LENGTH_SHORT).show()
            } else if (passwordField.getText().length == 0) {
                Toast.makeText(this, "Please enter a valid password", Toast.LENGTH_SHORT).show()
            } else if (passwordField.getText().length < 5) {
                Toast.makeText(this, "New password must be of atleast 5 characters length", Toast.LENGTH_SHORT).show()
            }  else {
                // Both values are trimmed before sending, while the length checks above count the
                // untrimmed text.
                val mob = usernameField.getText().toString().trim()
                val pass = passwordField.getText().toString().trim()
                if (ApiClient.isConnected(this)) {
                    // On the connected path this activity does not dismiss the dialog again after
                    // the request is queued.
                    progressDialog!!.show()
                    val requestParams = JsonObject()
                    requestParams.addProperty("app_key", "YOUR_APP_KEY")
                    requestParams.addProperty("mobile", mob)
                    requestParams.addProperty("password", pass)
                    // The callback receives this activity along with the trimmed password and
                    // number.
                    ApiClient.service.login(requestParams).enqueue(LoginCallback(this,pass,mob))
                } else {
                    progressDialog?.dismiss()
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
