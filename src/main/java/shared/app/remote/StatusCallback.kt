/*
 * A screen makes one subclass per request and calls send. The callback then owns the progress
 * dialog until Retrofit answers on the main thread.
 */
package shared.app.remote

import android.app.Activity
import android.app.ProgressDialog
import android.widget.Toast
import com.google.gson.JsonObject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import shared.app.remote.client.ApiClient
import shared.support.common.util.Helpers

/**
 * How a screen takes a reply of the app's server: the progress dialog goes, an HTTP error or a
 * failure shows its message in a toast, and the reply's status decides between onStatusTrue and
 * onStatusFalse (the reply's "msg" in a toast).
 */
abstract class StatusCallback(val activity: Activity, val progressDialog: ProgressDialog) : Callback<JsonObject> {
    abstract fun onStatusTrue(json: JSONObject)

    open fun onStatusFalse(json: JSONObject) = toast(json.getString("msg"))

    fun toast(msg: String?) = Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()

    /** Sends a request with the app key and these params to this callback, or says the device is offline. */
    fun send(request: (JsonObject) -> Call<JsonObject>, vararg params: Pair<String, String?>) {
        // Offline, the call returns before the dialog shows, so nothing needs dismissing and no
        // request goes out.
        if (!ApiClient.isConnected(activity)) return toast("No Internet Connection")
        // The dialog shows before enqueueing; onResponse and onFailure dismiss it first thing.
        val requestParams = Helpers.startRequest(progressDialog)
        requestParams.addProperty("app_key", "YOUR_APP_KEY")
        // Params follow app_key, so a pair with that key would replace it. A null value goes as
        // JSON null.
        params.forEach { (key, value) -> requestParams.addProperty(key, value) }
        request(requestParams).enqueue(this)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        progressDialog.dismiss()
        if (!response.isSuccessful) return toast(Helpers.httpError(response))
        val json = JSONObject(response.body()!!.toString())
        // Only the string "true" under status counts; any other value goes to onStatusFalse.
        if (json.getString("status") == "true") onStatusTrue(json) else onStatusFalse(json)
    }

    /**
     * Covers network errors and unreadable bodies by toasting the exception's message.
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        progressDialog.dismiss()
        toast(t.message)
    }
}
