/*
 * Holds one result row as plain strings plus an Int msgStatus. The companion's exitApp ends the
 * process at once through killProcess on its own pid, without finishing its activities.
 */
package app.common.core.model

import android.os.Process

/** One game's row of the home result list, in the order the home reply is read. */
class MatkaResult(
    val closeResult: String,
    val closeTime: String,
    val gameId: String,
    val gameName: String,
    val gameNameHindi: String,
    val gameNameLetter: String,
    val msg: String,
    val msgStatus: Int,
    val openResult: String,
    val openTime: String,
    val openTimeSort: String,
    val webChartUrl: String
) {
    companion object {
        /** Ends the app's process. */
        fun exitApp() = Process.killProcess(Process.myPid())
    }
}
