/*
 * RecyclerView adapter that shows each MyEventInfoBean in list as one row of text fields for time,
 * site, device, model and content. The caller sets list, and onCreateViewHolder stores the
 * parent's context so that onBindViewHolder can look up the label strings. Binding therefore
 * depends on at least one holder having been created first. The bean's actionType decides whether
 * gateway details and inverter details share one line or are split across device, model and
 * content.
 */
package com.dordatia.g3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.g3.bean.MyEventInfoBean
import com.dordatia.operator.R

import java.util.ArrayList

class MyEventListAdapter: RecyclerView.Adapter<MyEventListAdapter.Holder>() {

    /**
     * Set from the parent view in onCreateViewHolder and read during binding.
     */
    var context: Context? = null

    var list: ArrayList<MyEventInfoBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_my_event_list,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called before list is
        // assigned.
        return list ?. size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        holder.timeTV!!.text = bean.actionDateFormat
        holder.siteTV!!.text = "${context!!.getString(com.dordatia.common.R.string.common_site)} -- ${bean.siteName}"
        // Any actionType other than "4" falls through to the else branch.
        if (bean.actionType.equals("4")) {
            holder.deviceTV!!.text = "${context!!.getString(R.string.common_devices)} -- ${bean.gatewayId}"
            holder.modelTV!!.text = "${context!!.getString(com.dordatia.common.R.string.common_model)} -- ${bean.gatewayModel}"
            // For example, content "A", model "M", alias "X", modbus id 3 and description "D" give
            // "A" and then a second line "M X:3 D".
            holder.contentTV!!.text = "${bean.content}\n${bean.model} ${bean.invAssetAlins}:${bean.modbusId} ${bean.descriptionValue}"
        } else {
            // This branch joins gateway, alias and modbus id with colons, for example "G1:X:3".
            holder.deviceTV!!.text = "${context!!.getString(R.string.common_devices)} -- ${bean.gatewayId}:${bean.invAssetAlins}:${bean.modbusId}"
            holder.modelTV!!.text = "${context!!.getString(com.dordatia.common.R.string.common_model)} -- ${bean.model}"
            holder.contentTV!!.text = "${bean.contentValue},${bean.descriptionValue}"
        }
    }

    inner class Holder(view: View): RecyclerView.ViewHolder(view) {
        var timeTV: TextView ?= view.findViewById(R.id.timeTV)
        var siteTV: TextView ?= view.findViewById(R.id.siteTV)
        var deviceTV: TextView ?= view.findViewById(R.id.deviceTV)
        var modelTV: TextView ?= view.findViewById(R.id.modelTV)
        var contentTV: TextView ?= view.findViewById(R.id.contentTV)
        var contentTwoTV: TextView ?= view.findViewById(R.id.contentTwoTV)
    }

}
