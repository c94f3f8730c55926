/*
 * Runs the app's home screen: it wires the header, floating buttons and navigation drawer items to
 * other screens, reads the signed-in user's saved details from the "MyPrf" preferences, and
 * fetches server data through Retrofit. onCreate sends a startup request handled by
 * StartupCallback. loadData runs on each onResume and on pull-to-refresh: it posts the user and
 * player ids, and its callback copies status flags into fields and preferences, sends the user to
 * login or the maintenance screen when the server says so, shows or hides betting controls, and
 * rebuilds the result list. Both requests share one ProgressDialog, reached through
 * activeProgressDialog.
 */
package com.e.LotusMatka

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

import app.common.core.StartupCallback
import app.common.core.adapter.ResultAdapter
import app.common.core.model.MatkaResult
import shared.app.remote.client.ApiClient
import shared.support.common.util.Helpers

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ss.com.bannerslider.Slider

class MainActivity : AppCompatActivity() {

    private var slider: Slider? = null
    /**
     * True only during the 2000 ms window after a first back press; a second press inside that
     * window exits.
     */
    var backPressed = false
    lateinit var imagelist: ArrayList<String>
    /**
     * Rows for the home list, refilled from the "result" array of each successful loadData
     * response and handed to a fresh ResultAdapter.
     */
    var stList = arrayListOf<starlinedto>()
    val resultList = ArrayList<MatkaResult>()
    /**
     * Tracks the contact buttons: 1 means the WhatsApp and call buttons are as laid out (hidden
     * after a toggle), 0 means they were just shown.
     */
    var fabState=1

    /**
     * The status strings below hold raw server values such as "0" or "1" and are compared as text,
     * not parsed as numbers.
     */
    var userId: String? = ""
    var walletAmount: String = ""
    var accountBlockStatus: String = ""
    var withdrawStatus: String = ""
    /**
     * Read first from preferences under "mobileno", then replaced by the server's "mobile_no" on
     * each successful loadData; the WhatsApp and dial buttons read it at click time.
     */
    var mobileNo: String? = ""
    var maintenanceStatus: String = ""
    var shareMsg: String = ""
    var appLink: String = ""
    var bettingStatus: String = ""
    var playerId: String? = ""
    var transferPointStatus: String = ""
    var userName: String? = ""
    var appMaintenanceMsg: String = ""
    /**
     * "0" until the first successful home response writes "1" to both this field and preferences;
     * onResume reloads it from preferences before each loadData.
     */
    var countdown: String? = "0"
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var pDialog: ProgressDialog
    lateinit var mainrelay: RelativeLayout
    lateinit var recyclerView: RecyclerView

    lateinit var tvbalance: TextView
    lateinit var btnstarline: RelativeLayout
    lateinit var walletimage: ImageView
    lateinit var tvusername: TextView
    lateinit var navHeader: View
    lateinit var colorline: LinearLayout
    lateinit var colorline2: LinearLayout
    lateinit var walletll: LinearLayout
    lateinit var tvname:TextView
    lateinit var tvmobile:TextView
    lateinit var tvlogout:LinearLayout
    lateinit var tvchangepssword:LinearLayout
    lateinit var tvplay:LinearLayout
    lateinit var tvrates:LinearLayout
    lateinit var tvratespp:LinearLayout
    lateinit var tvshare:LinearLayout
    lateinit var tvmyprofile:TextView
    lateinit var  tvbidhistory:LinearLayout
    lateinit var  lvcontactus:LinearLayout
    lateinit var imgRates:LinearLayout
    lateinit var imgHistory:ImageView
    lateinit var winrelay:LinearLayout
    lateinit var lvwhatsapp:FloatingActionButton
    lateinit var lvcallme:FloatingActionButton
    lateinit var drawerLayout:DrawerLayout
    lateinit var drawer:ImageView
    lateinit var lvfabbtns:FloatingActionButton
    lateinit var titletext:TextView


    /**
     * Two-step exit: the first press only arms the flag and shows a hint, and a second press
     * within two seconds calls MatkaResult.exitApp().
     */
    override fun onBackPressed() {

        if (backPressed) {
            MatkaResult.exitApp()
            return
        }
        backPressed = true
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
        // Handler() binds to the calling thread's looper, here the main thread, so the reset runs
        // on the UI thread 2000 ms later and disarms the exit.
        Handler().postDelayed(Runnable { backPressed = false }, 2000)

    }

    /**
     * Binds every view, attaches all click handlers, reads the saved user, then sends the startup
     * request; the home data itself is loaded from onResume, which always follows onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        Dialog(this)

        titletext=findViewById(R.id.titletext)
        tvbalance = findViewById(R.id.tvbalance)
        walletimage = findViewById(R.id.walletimage)
        imagelist = ArrayList()
        mainrelay = findViewById(R.id.mainrelayapp)
        recyclerView = findViewById(R.id.rcvhome)
        mSwipeRefreshLayout=findViewById(R.id.swipeToRefresh)
        lvwhatsapp=findViewById(R.id.lvwhatsapp)
        lvcallme=findViewById(R.id.lvcallme)
        btnstarline = findViewById(R.id.btnstarline)
        tvusername = findViewById(R.id.tvusername)
        lvfabbtns = findViewById(R.id.lvfabbtns)
        val navView: NavigationView = findViewById(R.id.nav_view)
        // Drawer items live in the NavigationView header, so they are looked up on that header
        // view rather than on the activity.
        navHeader = navView.getHeaderView(0)
        colorline = navHeader.findViewById(R.id.colorline)
        colorline2 = navHeader.findViewById(R.id.colorline2)
        walletll = navHeader.findViewById(R.id.walletll)
        tvname=navHeader.findViewById(R.id.tvname)
        tvmobile=navHeader.findViewById(R.id.tvmobile)
        tvlogout=navHeader.findViewById(R.id.logoutll)
        tvchangepssword=navHeader.findViewById(R.id.changepasswordll)
        tvplay=navHeader.findViewById(R.id.howtoplayll)
        tvrates=navHeader.findViewById(R.id.gameratesll)
        tvratespp=navHeader.findViewById(R.id.ratell)
        tvshare=navHeader.findViewById(R.id.sharell)
        tvmobile=navHeader.findViewById(R.id.tvmobile)
        tvmyprofile=navHeader.findViewById(R.id.tvmyprofile)
        tvbidhistory=navHeader.findViewById(R.id.bidhistoryll)
        lvcontactus=navHeader.findViewById(R.id.lvcontactus)
        imgRates=navHeader.findViewById(R.id.gameratesll)
        imgHistory=navHeader.findViewById(R.id.imgHistory)
        winrelay=navHeader.findViewById(R.id.winhistoryll)
        drawer=findViewById(R.id.drawer)
        drawerLayout=findViewById(R.id.drawer_layout)

        // Selecting the title lets a marquee-style TextView scroll its text.
        titletext.setSelected(true)

        // Toggle example: fabState starts at 1, so the first tap shows both contact buttons and
        // sets it to 0; the next tap hides them and increments it back to 1.
        lvfabbtns.setOnClickListener {
            if (fabState ==0)
            {
               lvwhatsapp.visibility=View.GONE
               lvcallme.visibility=View.GONE
                fabState++
            }
            else
            {
                lvwhatsapp.visibility=View.VISIBLE
                lvcallme.visibility=View.VISIBLE
                fabState=0
            }
        }

        btnstarline.setOnClickListener {
            val intent=Intent(this, starline::class.java)
            startActivity(intent)
        }
        walletimage.setOnClickListener {
            val intent=Intent(this,Wallet::class.java)
            startActivity(intent)
        }
        tvbalance.setOnClickListener {
            val intent=Intent(this,Wallet::class.java)
            startActivity(intent)
        }
        drawer.setOnClickListener {
            drawerLayout.openDrawer(GravityCompat.START)
        }

        walletll.setOnClickListener {
            val intent=Intent(this,Wallet::class.java)
            startActivity(intent)
        }

        winrelay.setOnClickListener {
            val intent=Intent(this,WinningHistory::class.java)
            startActivity(intent)
        }

       // Both the starline entry and the contact toggle button get the same blinking animation to
       // draw attention.
       btnstarline.animation = AnimationUtils.loadAnimation(this,R.anim.blinkanimation);
        lvfabbtns.animation = AnimationUtils.loadAnimation(this,R.anim.blinkanimation);


           // Logout asks for confirmation in a custom rounded dialog; only "yes" changes anything.
           tvlogout.setOnClickListener {
               var dialog1 = Dialog(this)
               val inflater: LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
               val v: View = inflater.inflate(R.layout.dialoglogout, null, false)
               // A transparent window background lets the rounded drawable set on the content view
               // show its corners.
               dialog1.window?.setBackgroundDrawableResource(android.R.color.transparent);

               v.background = resources.getDrawable(R.drawable.roundalert)
               dialog1.setContentView(v)
               val btnyes=dialog1.findViewById<TextView>(R.id.yes)
               val btnno=dialog1.findViewById<TextView>(R.id.no)
               dialog1.show()
               // clear() on the same editor wipes every stored key, including cached home data,
               // before apply writes the change; finish() then drops this screen so back does not
               // return to it.
               btnyes!!.setOnClickListener {
                   dialog1.dismiss()
                   var mUser = getSharedPreferences("MyPrf", MODE_PRIVATE).edit()
                   mUser.remove("user_id")
                   mUser.remove("security")
                   mUser.remove("mobile")
                   mUser.clear()
                   mUser.apply()
                   val intent = Intent(this, login::class.java)
                   startActivity(intent)
                   this.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                   finish()
               }
               btnno!!.setOnClickListener {
                   dialog1.dismiss()
               }
           }
        tvmyprofile.setOnClickListener {
            val intent=Intent(this,Profile::class.java)
            startActivity(intent)
            this.overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        }
        // Shares shareMsg as plain text through the system chooser; before loadData succeeds this
        // is still the empty default.
        tvshare.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT,shareMsg )
            intent.type = "text/plain"
            startActivity(intent)
        }
        // Opens appLink, which is set only when a home response has status "true".
        tvratespp.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(appLink)
            startActivity(intent)
        }
        lvcontactus.setOnClickListener {
            val intent=Intent(this, contactus::class.java )
            startActivity(intent)
            this.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
        tvrates.setOnClickListener {
            val intent=Intent(this,Gamerates::class.java)
            startActivity(intent)
            this.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
        tvchangepssword.setOnClickListener {
            val intent=Intent(this,changepasswordinapp::class.java)
            startActivity(intent)
            this.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
        tvplay.setOnClickListener {
            val intent=Intent(this,howtoplay::class.java)
            startActivity(intent)
            this.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
        tvbidhistory.setOnClickListener {
            var intent=Intent(this,Bidhistory::class.java)
            // The "back" extra with value "1" is passed to Bidhistory so it can tell it was opened
            // from the home drawer.
            intent.putExtra("back","1")
            startActivity(intent)
            this.overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        }
        mSwipeRefreshLayout.setColorSchemeResources(R.color.black)
        mSwipeRefreshLayout.setRefreshing(false)
        // The dialog is shown once so its transparent window and custom layout can be applied,
        // then dismissed; later requests call show() on this same instance.
        pDialog = ProgressDialog(this)
        try {
            pDialog.show()
            pDialog.setCancelable(false)
            pDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            pDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        pDialog.dismiss()

        lvwhatsapp.setOnClickListener {
            var url = "https://api.whatsapp.com/send?phone=" + mobileNo
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }


        // Pull-to-refresh reruns loadData and hides the swipe spinner at once; the progress dialog
        // shows progress instead.
        mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener
        {


            override fun onRefresh() {
                loadData()
                mSwipeRefreshLayout.setRefreshing(false);

            }

        })

        val dividerDrawable = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(dividerDrawable)
        recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

        // Values saved by the login flow; a missing key gives null, not an empty string.
        var prefs = getSharedPreferences("MyPrf", MODE_PRIVATE)
        userId = prefs.getString("user_id", null)
        mobileNo=prefs.getString("mobileno", null)
        userName = prefs.getString("user_name", null)
        playerId = prefs.getString("player_id", null)

        tvusername.text = "Welcome " + userName

        Log.e("player_idhome", "player_id" + playerId)

        lvcallme.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobileNo"))
            startActivity(intent)
        }

        if(accountBlockStatus =="0")
        {
            val value = getSharedPreferences("MyPrf", MODE_PRIVATE).edit()
            value.remove("user_id")
            value.remove("mobile")
            value.commit()
            val intent = Intent(this, login::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }

        imagelist.clear()


        // The startup request carries only the app key; StartupCallback receives this activity to
        // act on the reply.
        if (ApiClient.isConnected(this)) {
            pDialog.show()
            var params = JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            Log.e("internalObject", "res     " + params.keySet())
            var call1: Call<JsonObject> =
                ApiClient.service.getStartupData(params)
            call1.enqueue(StartupCallback(this))
        } else {
            // Without a connection no request is made, and the Snackbar is anchored to the root
            // layout.
            pDialog.dismiss()
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()

        }


    }

    /**
     * Fetches home data for the saved user and player ids and applies it to the UI asynchronously;
     * the list is cleared first so old rows are never shown together with new ones.
     */
    fun loadData()
    {

        resultList.clear()

        if (ApiClient.isConnected(this)) {
            pDialog.show()
            var params = JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("user_id", userId)
            params.addProperty("player_id", playerId)

            var call1: Call<JsonObject> =
                ApiClient.service.getHomeData(params)

            // Retrofit on Android delivers these callbacks on the main thread, so views can be
            // updated here directly.
            call1.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                    if (response.isSuccessful) {

                        activeProgressDialog().dismiss()
                        // The body is turned back into text and parsed with org.json; getString
                        // throws JSONException when a key is absent.
                        var responseText = response.body()!!.toString()

                        val jsob = JSONObject(responseText)
                        Log.e("ttttt", jsob.toString())
                        withdrawStatus = jsob.getString("withdraw_status")
                        maintenanceStatus = jsob.getString("maintainence_msg_status")
                        appMaintenanceMsg = jsob.getString("app_maintainence_msg")
                        shareMsg = jsob.getString("share_msg")
                        walletAmount = jsob.getString("wallet_amt")
                        mobileNo = jsob.getString("mobile_no")
                        bettingStatus = jsob.getString("betting_status")
                        transferPointStatus = jsob.getString("transfer_point_status")
                        accountBlockStatus = jsob.getString("account_block_status")
                        tvbalance.setText(walletAmount)

                        // "0" is the blocked value: the stored user id and mobile are removed, and
                        // login is opened with CLEAR_TOP before this screen finishes.
                        if(accountBlockStatus =="0")
                        {
                            var value = getSharedPreferences("MyPrf", MODE_PRIVATE).edit()
                            value.remove("user_id")
                            value.remove("mobile")
                            value.apply()
                            value.commit()
                            var intent = Intent(this@MainActivity, login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(intent)
                            this@MainActivity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                            finish()
                        }


                        // Caches the latest server flags and messages in preferences so other
                        // screens can read them without a request.
                        var value = getSharedPreferences("MyPrf", MODE_PRIVATE).edit()
                        value.putString("withdrawstatus", withdrawStatus)
                        value.putString("wallet_amt", walletAmount)
                        value.putString("whatappnumber", mobileNo)
                        value.putString("maintenancemsg", appMaintenanceMsg)
                        value.putString("transfer_point_status", transferPointStatus)
                        value.putString("share_msg", shareMsg)
                        value.apply()
                        value.commit()

                        // A maintenance status of "1" opens the maintenance screen and
                        // finishAffinity closes every activity of this task below it.
                        if (maintenanceStatus == "1") {

                            var intent = Intent(this@MainActivity, maintenancescreen::class.java)
                            startActivity(intent)
                            finishAffinity()
                        }

                        // A betting status of "0" hides wallet, starline, history and rates
                        // entries; any other value shows them again.
                        if (bettingStatus == "0") {
                            walletimage.visibility = View.GONE
                            colorline.visibility = View.GONE
                            colorline2.visibility = View.GONE
                            tvbalance.visibility = View.GONE
                            btnstarline.visibility=View.GONE
                            walletll.visibility = View.GONE
                           winrelay.visibility=View.GONE
                           tvbidhistory.visibility=View.GONE
                           imgHistory.visibility=View.GONE
                           tvrates.visibility=View.GONE
                           tvplay.visibility=View.GONE
                           imgRates.visibility=View.GONE
                        } else {
                            walletimage.visibility = View.VISIBLE
                            tvbalance.visibility  = View.VISIBLE
                            btnstarline.visibility=View.VISIBLE
                            walletll.visibility = View.VISIBLE
                            winrelay.visibility=View.VISIBLE
                            tvbidhistory.visibility=View.VISIBLE
                            imgHistory.visibility=View.VISIBLE
                            tvrates.visibility=View.VISIBLE
                            tvplay.visibility=View.VISIBLE
                            imgRates.visibility=View.VISIBLE

                        }

                        mSwipeRefreshLayout.setRefreshing(false);
                        activeProgressDialog().dismiss()
                        val status = jsob.getString("status")

                        // The body's own "status" field, compared as text, decides whether the
                        // result list and app link are read.
                        if (status.equals("true")) {
                            appLink = jsob.getString("app_link")
                            val userCurrentVersion = jsob.getString("user_current_version")
                            val userMinimumVersion = jsob.getString("user_minimum_version")
                            val popStatus = jsob.getString("pop_status")
                            val message = jsob.getString("message")
                            val link = jsob.getString("link")
                            val linkBtnText = jsob.getString("link_btn_text")
                            val actionType = jsob.getString("action_type")
                            val actionBtnText = jsob.getString("action_btn_text")
                            val appDate = jsob.getString("app_date")

                            var value = getSharedPreferences("MyPrf", MODE_PRIVATE).edit()
                            value.putString("app_link", appLink)
                            value.putString("maintenancemsg", appMaintenanceMsg)
                            value.apply()
                            value.commit()

                            Log.e("mmaa", value.toString())


                            // Only the first successful load after the flag is unset flips
                            // countdown from "0" to "1"; later loads leave it alone.
                            if(countdown.equals("0"))
                            {
                                var value = getSharedPreferences("MyPrf", MODE_PRIVATE).edit()
                                value.putString("countdown", "1")
                                value.apply()
                                value.commit()
                                countdown= "1"

                            }

                            // Each array element becomes one MatkaResult, with the twelve values
                            // passed in constructor order and msg_status read as an int.
                            val result = jsob.getJSONArray("result")
                            for (i in 0 until result.length()) {
                                val jobject = result.getJSONObject(i)

                                resultList!!.add(
                                    MatkaResult(
                                        jobject.getString("close_result"),
                                        jobject.getString("close_time"),
                                        jobject.getString("game_id"),
                                        jobject.getString("game_name"),
                                        jobject.getString("game_name_hindi"),
                                        jobject.getString("game_name_letter"),
                                        jobject.getString("msg"),
                                        jobject.getInt("msg_status"),
                                        jobject.getString("open_result"),
                                        jobject.getString("open_time"),
                                        jobject.getString("open_time_sort"),
                                        jobject.getString("web_chart_url")
                                    )
                                )
                            }




                            // A new adapter is built on every load and gets bettingStatus, so the
                            // rows can follow the current betting flag.
                            val adapter = ResultAdapter(
                                this@MainActivity,
                                resultList,
                                bettingStatus

                            )
                            if (resultList.isEmpty()) {
                                resultList.clear()
                                adapter.notifyDataSetChanged()

                            }
                            recyclerView!!.setAdapter(adapter)

                        } else {
                            // Chooses the toast text by HTTP code: 500 gets the short server-error
                            // message, and any other code gets the generic one.
                            var msg: String? = null
                            if (response.code() == 500) {
                                activeProgressDialog().dismiss()
                                msg = "Internal server error"
                            } else {
                                activeProgressDialog().dismiss()
                                msg = "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
                            }
                            Toast.makeText(this@MainActivity, msg, Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        // An unsuccessful HTTP response is turned into a message by
                        // Helpers.httpError.
                        activeProgressDialog().dismiss()
                        Toast.makeText(this@MainActivity, Helpers.httpError(response), Toast.LENGTH_SHORT).show()
                    }
                }

                // Network or conversion failures close the shared dialog and show the throwable's
                // message.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    activeProgressDialog().dismiss()
                    Toast.makeText(this@MainActivity, t.message, Toast.LENGTH_SHORT).show()

                }
            })


        } else {
            pDialog.dismiss()
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }

    }
    /**
     * Returns the single ProgressDialog built in onCreate so the callbacks above show and close
     * the same instance.
     */
    fun activeProgressDialog(): ProgressDialog {
        return pDialog
    }
    override fun onResume() {
        var prefs = getSharedPreferences("MyPrf", MODE_PRIVATE)
        // A missing key gives "0", as on a first run.
        countdown = prefs.getString("countdown", "0")
        // A home request is made on every return to this screen, including right after onCreate.
        loadData()
        super.onResume()
        // Runs right after the request is queued and before its callback fills the list, so the
        // list is empty until the response arrives.
        resultList.clear()

    }


}
