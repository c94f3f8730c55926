/*
 * Reads each object of the reply's "transactions" array into a Transaction on the wallet's shared
 * list, then sets a fresh TransactionAdapter over that list. A false status shows msg in a
 * Snackbar instead of a toast.
 */
package shared.app.core

import com.e.LotusMatka.Wallet
import org.json.JSONObject
import shared.app.core.adapter.TransactionAdapter
import shared.app.core.model.Transaction
import shared.app.remote.StatusCallback
import shared.support.common.util.Helpers

/** Fills the wallet's transaction list from the user-info reply. */
class UserInfoCallback(val wallet: Wallet) : StatusCallback(wallet, wallet.getProgressDialog()) {
    override fun onStatusTrue(json: JSONObject) {
        val rows = json.getJSONArray("transactions")
        // Rows are appended, never cleared, so a second reply adds to those already there.
        for (i in 0 until rows.length()) {
            val row = rows.getJSONObject(i)
            wallet.transactions.add(Transaction(row.getString("amount"), row.getString("note"), row.getString("date")))
        }
        wallet.transactionList.adapter = TransactionAdapter(wallet.transactions)
    }

    /**
     * -1 is Snackbar's LENGTH_SHORT.
     */
    override fun onStatusFalse(json: JSONObject) = Helpers.showMessage(json, "msg", wallet.mainRelay, -1)
}
