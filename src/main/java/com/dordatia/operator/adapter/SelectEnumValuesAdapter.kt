/*
 * Shows enum value names in a RecyclerView, with a mark image visible only on values whose sure
 * flag is true, and hands a tapped row's adapter position to onRecyclerListener.
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.util.view.OnRecyclerListener

class SelectEnumValuesAdapter : RecyclerView.Adapter<SelectEnumValuesAdapter.Holder>() {
    /**
     * Must be set before rows are bound; while it is null, getItemCount reports 0, so no row is
     * bound.
     */
    var list: List<RegisterBean.EnumValue>? = null
    var context: Context? = null
    var onRecyclerListener: OnRecyclerListener? = null

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val enumValue = list!![position]
        holder.valueTV!!.text = enumValue.name
        val sure = enumValue.sure
        // Every entry needs a non-null sure flag here; false uses GONE, so the hidden mark takes
        // no layout space.
        holder.sureIV!!.visibility = if (sure!!) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_enum_values, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return if (list != null) list!!.size else 0
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var valueTV: TextView? = null
        var sureIV: ImageView? = null

        init {
            valueTV = view.findViewById(R.id.valueTV)
            sureIV = view.findViewById(R.id.sureIV)
            // Set once per inflated row, the listener reads the position at click time, so a
            // recycled row reports its current item; taps do nothing while no listener is set.
            view.setOnClickListener {
                if (onRecyclerListener != null) {
                    onRecyclerListener!!.onItemClickListener(this!!.position)
                }
            }
        }
    }
}
