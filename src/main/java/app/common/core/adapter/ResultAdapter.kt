/*
 * Binds each MatkaResult to a row_result view. The holder looks up its four TextViews once, and
 * each bind fills them from the row at that position. The list is held as given and never changed
 * here, so getItemCount follows its size.
 */
package app.common.core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.core.model.MatkaResult
import com.e.LotusMatka.R

/** The home result list: one row a game. With bettingStatus "0" the rows hide their msg. */
class ResultAdapter(val context: Context, val results: List<MatkaResult>, val bettingStatus: String) :
    RecyclerView.Adapter<ResultAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val game: TextView = view.findViewById(R.id.tvgame)
        val result: TextView = view.findViewById(R.id.tvresult)
        val time: TextView = view.findViewById(R.id.tvtime)
        val msg: TextView = view.findViewById(R.id.tvmsg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.row_result, parent, false))

    override fun getItemCount() = results.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = results[position]
        holder.game.text = row.gameName
        // Open and close results are joined by a bare hyphen, so openResult "123" and closeResult
        // "4" read "123-4". Times are joined with a spaced " - ".
        holder.result.text = row.openResult + "-" + row.closeResult
        holder.time.text = row.openTime + " - " + row.closeTime
        holder.msg.text = row.msg
        // Only the exact string "0" hides msg; "1", an empty string or any other value shows it.
        // Visibility is set on every bind because holders are reused.
        holder.msg.visibility = if (bettingStatus == "0") View.GONE else View.VISIBLE
    }
}
