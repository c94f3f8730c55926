/*
 * Keeps the list it is given by reference, so getItemCount and binding see later additions once
 * the RecyclerView is told to refresh. Each row_transaction view gets amount, note and date
 * exactly as the strings hold them, without formatting.
 */
package shared.app.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.e.LotusMatka.R
import shared.app.core.model.Transaction

/** The wallet's transaction list: one row a transaction. */
class TransactionAdapter(val transactions: List<Transaction>) : RecyclerView.Adapter<TransactionAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val amount: TextView = view.findViewById(R.id.tvamount)
        val note: TextView = view.findViewById(R.id.tvnote)
        val date: TextView = view.findViewById(R.id.tvdate)
    }

    /**
     * Inflating from the parent's context means the adapter needs no context of its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_transaction, parent, false))

    override fun getItemCount() = transactions.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = transactions[position]
        holder.amount.text = row.amount
        holder.note.text = row.note
        holder.date.text = row.date
    }
}
