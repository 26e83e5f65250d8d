/*
 * Shows a list of strings in a RecyclerView, one item_select_center row each, and reports taps by
 * adapter position. The caller sets list and onRecyclerListener, and the adapter reads both only
 * when needed, so either can be assigned after construction. A null list shows no rows.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.util.view.OnRecyclerListener

import java.util.ArrayList

class SelectZoneAdapter : RecyclerView.Adapter<SelectZoneAdapter.Holder>() {
    var context: Context? = null
    var list: ArrayList<String>? = null
    var onRecyclerListener: OnRecyclerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Context is taken from the parent each time a holder is created, so it stays null until
        // the first row exists.
        context = parent.context
        val infalte = LayoutInflater.from(context)
            .inflate(R.layout.item_select_center, parent, false)
        return Holder(infalte)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.valueTV?.text = list?.get(position)
    }

    /**
     * Inner so the click handler can reach the adapter's current onRecyclerListener.
     */
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var valueTV: TextView? = null

        init {
            valueTV = view.findViewById(R.id.valueTV)
            // Forward item clicks with this holder's position
            view.setOnClickListener {
                onRecyclerListener?.onItemClickListener(position)
            }
        }
    }
}
