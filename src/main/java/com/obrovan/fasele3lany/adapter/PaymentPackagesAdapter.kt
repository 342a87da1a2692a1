/*
 * Lists PaymentPackage entries in item_payment_package rows. Each package name is split into a
 * duration and its label, and the package value is shown as the price. The rows have no click
 * handling, and nothing in this class changes the list it was given.
 */
package com.obrovan.fasele3lany.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.models.PaymentPackage

class PaymentPackagesAdapter(private val context: Context, private val items: List<PaymentPackage>) : RecyclerView.Adapter<PaymentPackagesAdapter.PackageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        // The layout is inflated with the constructor's context, not with the context of parent.
        val view = LayoutInflater.from(context).inflate(R.layout.item_payment_package, parent, false)
        return PackageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        val pp: PaymentPackage = items[position] ?: return
        // When name is null or empty, none of the three text views is set on this bind.
        if (!pp.name.isNullOrEmpty()) {
            // The name is split on spaces and its first two parts are taken. For example, "3
            // Months" gives duration "3" and label "Months". Any parts after the second are
            // ignored.
            val (duration, durationLabel) = pp.name.split(" ")
            holder.label.text = durationLabel
            holder.duration.text = duration
            holder.price.text = pp.value
        }

    }


    override fun getItemCount(): Int {
        return items.size
    }

    class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val label: TextView = itemView.findViewById(R.id.itemPaymentPackageDurationLabelTV)
        val duration: TextView = itemView.findViewById(R.id.itemPaymentPackageDurationTV)
        val price: TextView = itemView.findViewById(R.id.itemPaymentPackagePriceTV)
    }


}
