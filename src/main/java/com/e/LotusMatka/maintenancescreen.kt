/*
 * Builds its only view in code, a TextView filled from MyPrf on each create. If "maintenancemsg"
 * was never stored, the text is null and the screen stays blank.
 */
package com.e.LotusMatka

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** Shows the maintenance message that home stored under "maintenancemsg". */
class maintenancescreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = TextView(this)
        message.text = getSharedPreferences("MyPrf", MODE_PRIVATE).getString("maintenancemsg", null)
        setContentView(message)
    }
}
