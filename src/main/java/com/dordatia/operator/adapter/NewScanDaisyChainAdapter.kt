/*
 * Shows a grid of gateway index entries, each cell showing its id on a background colored by its
 * title: orange for "UnKnow", grey for "null", green for anything else. The caller fills list and
 * sets onClick. The context saved while creating a view is reused when binding, and RecyclerView
 * always creates a holder before it binds one. A tap first reports the position to
 * onRecyclerListener, then passes the bean to onClick unless its title is "UnKnow".
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.bean.NewConfigFlexGatewayIndexBean
import com.dordatia.operator.util.view.OnRecyclerListener

import java.util.ArrayList

class NewScanDaisyChainAdapter : RecyclerView.Adapter<NewScanDaisyChainAdapter.Holder>() {

    var context : Context? = null
    var list: ArrayList<NewConfigFlexGatewayIndexBean>? = null
    var onClick: OnClick? = null
    var onRecyclerListener: OnRecyclerListener? = null

    /**
     * Both strings are matched exactly against bean.title. UNKNOW affects both the color and
     * whether a cell can be selected, while NULL affects only the color.
     */
    var UNKNOW = "UnKnow"
    var NULL = "null"

    interface OnClick {
        fun onSure(bean: NewConfigFlexGatewayIndexBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The context saved here is the one onBindViewHolder uses to resolve colors.
        val view = LayoutInflater.from(parent.context.also{ context = it }).inflate(R.layout.item_new_scan_daisy_chain, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        list!![position].let { bean ->
            holder.valueTV!!.text = bean.id.toString()
            // For example, a title of "UnKnow" gives an orange cell that never reaches onSure,
            // while a title of "null" gives a grey cell that can still be selected.
            when (bean.title) {
                UNKNOW -> {
                    holder.valueTV!!.setBackgroundColor(ContextCompat.getColor(context!!, R.color.orange))
                }

                NULL -> {
                    holder.valueTV!!.setBackgroundColor(ContextCompat.getColor(context!!, R.color.grey))
                }
                else -> {
                    holder.valueTV!!.setBackgroundColor(ContextCompat.getColor(context!!, R.color.green))
                }
            }
        }
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var valueTV: TextView? = null

        init {
            valueTV = view.findViewById(R.id.valueTV)
            view.setOnClickListener {
                // This runs on every tap, including taps on unknown cells, because it comes before
                // the title check.
                onRecyclerListener?.also { onRecyclerListener!!.onItemClickListener(position) }
                // Items with an unknown title are not selectable
                if (!list!![position]!!.title.equals(UNKNOW)) {
                    // onClick has to be set before any cell whose title is not "UnKnow" is tapped.
                    onClick!!.onSure(list!![position])
                }
            }
        }
    }
}
