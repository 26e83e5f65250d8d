/*
 * Lists gateway model names as plain text rows and reports a tapped row through onRecyclerListener
 * as its adapter position, not as the name string.
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.util.view.OnRecyclerListener

import java.util.ArrayList

class SelectMySiteGatewayModelAdapter : RecyclerView.Adapter<SelectMySiteGatewayModelAdapter.Holder>() {
    var context: Context? = null
    /**
     * Null counts as empty, and getItemCount then returns 0; a clicked position indexes back into
     * this list.
     */
    var list: ArrayList<String>? = null
    var onRecyclerListener: OnRecyclerListener? = null

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val modelStr = list!![position]
        holder.modelNameTV!!.text = modelStr
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_my_site_gateway_model, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return if (list != null) list!!.size else 0
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var modelNameTV: TextView? = null

        init {
            modelNameTV = view.findViewById(R.id.modelNameTV)
            // Attached once per inflated row, the handler reads the position when clicked, so it
            // stays correct after the holder is rebound to another item.
            view.setOnClickListener {
                if (onRecyclerListener != null) {
                    onRecyclerListener!!.onItemClickListener(this!!.position)
                }
            }
        }
    }
}
