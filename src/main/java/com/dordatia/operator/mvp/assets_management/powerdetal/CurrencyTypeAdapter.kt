/*
 * Shows a list of strings as rows and reports which row was tapped. Each row is inflated from a
 * layout and its valueTV shows the string at that position. Callers set list and
 * onRecyclerListener from outside. A row tap sends the row's position to onRecyclerListener.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.util.view.OnRecyclerListener

class CurrencyTypeAdapter: RecyclerView.Adapter<CurrencyTypeAdapter.Holder>() {
    var context: Context? = null
    var list: ArrayList<String>? = null
    var onRecyclerListener: OnRecyclerListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // context is reassigned on every view creation, so it stays null until the first row is
        // created.
        context=parent.context
        val view=  LayoutInflater.from(parent.context).inflate(R.layout.item_my_site_setting_select_country,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows rather than failing.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.valueTV?.text = list?.get(position)
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var valueTV: TextView? = null
        init {
            valueTV = view.findViewById<TextView>(R.id.valueTV)
            view.setOnClickListener {
                // The position is read when the tap happens, not when the holder is created, so a
                // reused holder reports its current row; with no listener set, the tap does
                // nothing.
                onRecyclerListener?.onItemClickListener(position)
            }
        }

    }
}
