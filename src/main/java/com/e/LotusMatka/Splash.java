/*
 * Shows a splash layout, resets the stored countdown value, then after a three-second wait sends
 * the user on by what the preferences file holds. No stored user id leads to login, a pin flag of
 * "1" leads to SecurityPin, and anything else leads to MainActivity. The wait runs on a Timer
 * owned by the activity. onStop cancels it and onRestart rebuilds the activity, so a fresh Timer
 * and a fresh wait start when the screen comes back.
 */
package com.e.LotusMatka;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.text.StringsKt;

import java.util.Timer;
import java.util.TimerTask;

public final class Splash extends AppCompatActivity {
    public SharedPreferences prefs;
    public String userId;
    public String pinEnter;
    /**
     * Created with the instance; a cancelled Timer cannot schedule again, which is why a restart
     * recreates the whole activity rather than rescheduling.
     */
    private final Timer timer = new Timer();

    public Splash() {
        userId = "";
        pinEnter = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs = getSharedPreferences("MyPrf", MODE_PRIVATE);
        prefs.getString("player_id", null);
        SharedPreferences.Editor editor = getSharedPreferences("MyPrf", MODE_PRIVATE).edit();
        // Overwrites countdown with "0" on every launch; apply queues a background write, and
        // commit then writes synchronously.
        editor.putString("countdown", "0");
        editor.apply();
        editor.commit();
        SharedPreferences pref = pref();
        userId = pref.getString("user_id", null);
        pinEnter = pref.getString("pinenter", null);
        // Runs once on the Timer's thread after 3000 ms, unless the screen stops first. Every branch
        // finishes this activity, so it never stays on the back stack.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent;
                if (userId != null) {
                    // Exact, case-sensitive match that gives false for a null pin flag instead of
                    // throwing.
                    if (StringsKt.equals(pinEnter, "1", false)) {
                        intent = new Intent(Splash.this, SecurityPin.class);
                        // SecurityPin receives empty payment fields and screen "1" when reached
                        // from here.
                        intent.putExtra("paymentmethod", "");
                        intent.putExtra("point", "");
                        intent.putExtra("note", "");
                        intent.putExtra("screen", "1");
                    } else {
                        intent = new Intent(Splash.this, MainActivity.class);
                    }
                    Splash.this.startActivity(intent);
                    Splash splash = Splash.this;
                    splash.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    Splash.this.finish();
                    return;
                }

                Intent ik = new Intent(Splash.this, login.class);
                startActivity(ik);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                finish();
            }
        }, 3000);

    }

    private SharedPreferences pref() {
        SharedPreferences pref;
        pref = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
        return pref;
    }

    /** The wait ends with the screen, and its thread with it; a screen left early waits anew on return. */
    @Override
    protected void onStop() {
        super.onStop();
        timer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        recreate();
    }

    /**
     * Left empty so the back button does nothing while the splash waits.
     */
    @Override
    public void onBackPressed() {

    }
}
