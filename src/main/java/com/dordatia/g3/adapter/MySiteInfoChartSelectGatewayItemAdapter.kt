/*
 * Adapter for the inverters of one gateway, with each row showing an identifier line and a model
 * line. Rows whose bean has click set to true are coloured green and given a status indicator
 * view. Row taps are passed to onRecyclerTypeListener, which the parent gateway adapter assigns,
 * together with the row position and the type "0".
 */
package com.dordatia.g3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dordatia.g3.bean.MySiteInfoAllDataGatewaysInvertersBean
import com.dordatia.operator.R
import com.dordatia.operator.util.view.MysiteInfoGatewayStatusImageView
import com.dordatia.operator.util.view.OnRecyclerTypeListener

import java.util.ArrayList

class MySiteInfoChartSelectGatewayItemAdapter: RecyclerView.Adapter<MySiteInfoChartSelectGatewayItemAdapter.Holder>() {

    var context: Context? = null


    var list: ArrayList<MySiteInfoAllDataGatewaysInvertersBean>? = null

    var onRecyclerTypeListener: OnRecyclerTypeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_my_site_info_chart_select_gateway_item,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return list ?. size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]

        // For example, modbus id 2, alias "INV" and sn "S1" give "2:INV:S1".
        holder.topTV!!.text = "${bean.modbusId}:${bean.assetAlias}:${bean.sn}"
        holder.bottomTV!!.text = bean.model
        // Both lines get the same colour: the two conditions are written inverted but select green
        // for the same case.
        holder.topTV!!.setTextColor(ContextCompat.getColor(context!!,if (bean.click) { R.color.green }else{ com.dordatia.common.R.color.black }))
        holder.bottomTV!!.setTextColor(ContextCompat.getColor(context!!,if (!bean.click) { com.dordatia.common.R.color.black }else{ R.color.green }))

        // Clearing first keeps a recycled row from keeping an indicator left over from an earlier
        // binding, so only rows with click true show one.
        holder.statusLL!!.removeAllViews()

        if (bean.click) {
            val view = MysiteInfoGatewayStatusImageView(context)
            view.setStatusColor("22ac38")
            view.invalidate()
            holder.statusLL!!.addView(view)
        }
    }

    inner class Holder(view: View): RecyclerView.ViewHolder(view) {
        var topTV: TextView ?= view.findViewById(R.id.topTV)
        var bottomTV: TextView ?= view.findViewById(R.id.bottomTV)
        var statusLL: LinearLayout ?= view.findViewById(R.id.statusLL)
        init {
            // The holder's position is read when the tap happens, so the listener set once here
            // reports whatever row the holder is currently bound to.
            view.setOnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener(position, "0")
                }
            }
        }
    }
}
