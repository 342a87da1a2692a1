/*
 * Lists statistics groups. Each row shows a title and a nested vertical RecyclerView of that
 * group's entries, rendered by StatisticsInfoAdapter. Every bind of a non-empty group creates a
 * fresh layout manager and nested adapter for the row. The list may hold null elements; they count
 * toward the item count but bind nothing.
 */
package com.obrovan.fasele3lany.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.models.Statistics
import com.obrovan.fasele3lany.utils.getAsSafeString

class StatisticsAdapter(private val context: Context, private val items: List<Statistics?>): RecyclerView.Adapter<StatisticsAdapter.StatisticsViewHolder>() {

    class StatisticsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.itemSpecialMembershipStatisticsTitleTV)
        val infoRV = itemView.findViewById<RecyclerView>(R.id.itemSpecialMembershipStatisticsRV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_special_membership_statistics,parent,false)
        return StatisticsViewHolder(view)
    }

    override fun onBindViewHolder(holder: StatisticsViewHolder, position: Int) {
        // A null element returns before touching the views, so its row keeps whatever it already
        // displayed.
        val item = items[position] ?: return
        holder.title.text = item.title.getAsSafeString()

        // A null statisticsInfo becomes an empty list. The nested list gets an adapter only when
        // there is at least one entry; otherwise a recycled row drops the previous item's one.
        val list = item.statisticsInfo ?: arrayListOf()
        // The list is never null here, so this is only an emptiness check.
        if (list.isNullOrEmpty().not()) {
            // A new manager and adapter are built on every bind instead of reusing the ones a
            // recycled row holds.
            val recyclerViewLayoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false)
            val adapter = StatisticsInfoAdapter(context,list)

            holder.infoRV.layoutManager = recyclerViewLayoutManager
            holder.infoRV.adapter = adapter
        } else {
            holder.infoRV.adapter = null
        }

    }

    /**
     * Null elements are included in this count.
     */
    override fun getItemCount() = items.size
}
