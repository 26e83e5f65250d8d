/*
 * Binds NewConfigFlexGatewayIndexBean items into rows with a name label, a value and a status
 * line, colouring text by each bean's type fields. RecyclerView inflates rows through
 * onCreateViewHolder, which also stores the parent's context. onBindViewHolder needs that stored
 * context for its colour lookups, so binding relies on at least one row having been created first.
 * A null list reports zero items.
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.bean.NewConfigFlexGatewayIndexBean

import java.util.ArrayList

class NewConfigFlexGatewayIndexAdapter :
    RecyclerView.Adapter<NewConfigFlexGatewayIndexAdapter.Holder>() {
    var context: Context? = null
    var list: ArrayList<NewConfigFlexGatewayIndexBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_new_config_flex_gateway_index, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return if (null == list) 0 else list!!.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val mBean = list!![position]
        holder.nameTV!!.text = mBean.name + ":"
        // The value falls back to valueTwo when value is null or empty, so value "" with valueTwo
        // "12" shows "12".
        holder.valueTV!!.text = if (TextUtils.isEmpty(mBean.value)) mBean.valueTwo else mBean.value

        // Type 1 colours the value red, type 2 green, and any other type white.
        if (mBean.type == 1) {
            holder.valueTV!!.setTextColor(ContextCompat.getColor(context!!, R.color.red))
        } else if (mBean.type == 2) {
            holder.valueTV!!.setTextColor(ContextCompat.getColor(context!!, R.color.green))
        } else {
            holder.valueTV!!.setTextColor(ContextCompat.getColor(context!!, R.color.white))
        }

        if (mBean.nameType == 1) {
            holder.nameTV!!.setTextColor(ContextCompat.getColor(context!!, R.color.orange))
        } else {
            holder.nameTV!!.setTextColor(ContextCompat.getColor(context!!, R.color.green))
        }

        holder.itemLL!!.visibility = if (mBean.show) View.GONE else View.VISIBLE

        // This assignment sets the final visibility: rows whose show flag is true, or whose name
        // is "ID999", are hidden.
        holder.itemLL!!.visibility = if (mBean.show || mBean.name.equals("ID999")) View.GONE else View.VISIBLE
        // The status line appears for the "ID999" entry, or for the last item when its indexScan
        // is true; with five items, only position 4 can qualify that way.
        holder.statusTV!!.visibility = if (mBean.name.equals("ID999")) View.VISIBLE else if (position == list!!.size - 1 && mBean.indexScan) View.VISIBLE else View.GONE
    }

    /**
     * Inner Class
     *
     */
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var valueTV: TextView? = view.findViewById(R.id.valueTV)
        var nameTV: TextView? = view.findViewById(R.id.nameTV)
        var itemLL: LinearLayout? = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.itemLL)
        var statusTV: TextView? = view.findViewById(R.id.statusTV)

    }
}
