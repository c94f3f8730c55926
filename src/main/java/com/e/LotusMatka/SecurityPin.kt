/*
 * Compares each completed Pinview entry with MyPrf's "security" value, which sign-up and login
 * store. A match opens MainActivity and finishes this screen; otherwise an "Invalid PIN" toast
 * leaves the pin screen open.
 */
package com.e.LotusMatka

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.goodiebag.pinview.Pinview

/** Opens home when the pin entered is the one stored under "security". */
class SecurityPin : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_securitypin)
        val pinView: Pinview = findViewById(R.id.pin)
        pinView.setPinViewEventListener { pinview, _ ->
            if (pinview.value == getSharedPreferences("MyPrf", MODE_PRIVATE).getString("security", null)) {
                startActivity(Intent(this, MainActivity::class.java))
                // Finishing keeps back on home from returning to the pin.
                finish()
            } else {
                Toast.makeText(this, "Invalid PIN", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
