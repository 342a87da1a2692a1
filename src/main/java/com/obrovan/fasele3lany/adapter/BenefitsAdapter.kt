/*
 * Shows each benefit's name from a BenefitsResponse list in an item_benefit row. Rows get no click
 * listener, so the list only displays.
 */
package com.obrovan.fasele3lany.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.models.responce.BenefitsResponse
import com.obrovan.fasele3lany.utils.getAsSafeString

/**
 * items is non-null, so the row count is always items.size and an empty list simply shows no rows.
 */
class BenefitsAdapter(private val context: Context, private val items: List<BenefitsResponse.Benefit>) : RecyclerView.Adapter<BenefitsAdapter.BenefitViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_benefit, parent, false)
        return BenefitViewHolder(view)
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        // Only the name is bound, the one view the holder looks up.
        holder.name.text = items[position].name.getAsSafeString()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class BenefitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.itemBenefitTV)
    }
}
