/*
 * Shows one statistics group's entries as label/value rows, with the label taken from postType and
 * the value from total. A separator is drawn under every row except the last.
 */
package com.obrovan.fasele3lany.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.models.StatisticsInfo
import com.obrovan.fasele3lany.utils.getAsSafeString

class StatisticsInfoAdapter(private val context: Context, private val items: List<StatisticsInfo>): RecyclerView.Adapter<StatisticsInfoAdapter.InfoViewHolder>() {

    class InfoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val label = itemView.findViewById<TextView>(R.id.itemSpecialMembershipStatisticsItemLabelTV)
        val value = itemView.findViewById<TextView>(R.id.itemSpecialMembershipStatisticsItemValueTV)
        /**
         * The divider between rows, toggled per position in onBindViewHolder.
         */
        val sep = itemView.findViewById<View>(R.id.itemSpecialMembershipStatisticsItemSep)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_special_membership_statistics_item,parent,false)
        return InfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.postType.getAsSafeString()
        holder.value.text = item.total.getAsSafeString()

        // With three entries, positions 0 and 1 show the separator and position 2 hides it. The
        // VISIBLE branch restores it when a row that was last is recycled elsewhere.
        holder.sep.visibility = if (position == items.lastIndex) View.GONE else View.VISIBLE
    }

    /**
     * An empty list gives zero rows, so no separator is shown at all.
     */
    override fun getItemCount() = items.size
}
