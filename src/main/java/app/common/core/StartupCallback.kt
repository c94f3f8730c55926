/*
 * Runs as a StatusCallback with home's active progress dialog. On a true status the reply's
 * "notice" string replaces titletext. Any other outcome keeps StatusCallback's toasts.
 */
package app.common.core

import com.e.LotusMatka.MainActivity
import org.json.JSONObject
import shared.app.remote.StatusCallback

/** Shows the startup notice in the home screen's marquee title. */
class StartupCallback(val main: MainActivity) : StatusCallback(main, main.activeProgressDialog()) {
    override fun onStatusTrue(json: JSONObject) {
        main.titletext.text = json.getString("notice")
    }
}
