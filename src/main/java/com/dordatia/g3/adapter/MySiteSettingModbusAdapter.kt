/*
 * Lists Modbus entries plus one extra row at the end for adding a new entry. Every holder inflates
 * the same layout, which holds both the entry row and the add button, and onBindViewHolder shows
 * one or the other depending on the position. Setting, add and delete taps go to
 * onRecyclerTypeListener as the adapter position plus ADD, SETTING or DELETE_TYPE. The add row's
 * position always equals the list size.
 */
package com.dordatia.g3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordatia.g3.bean.MySiteSettingDetailModbusBean
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.util.view.OnRecyclerTypeListener
import java.util.ArrayList

class MySiteSettingModbusAdapter : RecyclerView.Adapter<MySiteSettingModbusAdapter.Holder>() {
    var context: Context? = null
    var list: ArrayList<MySiteSettingDetailModbusBean>? = null

    var onRecyclerTypeListener: OnRecyclerTypeListener? = null

    /**
     * These type strings are passed to onRecyclerTypeListener to say which control in a row was
     * tapped.
     */
    val ADD = "add"

    val SETTING = "setting"

    val DELETE_TYPE = "delete"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context.also {
            context = it
        }).inflate(R.layout.item_new_modbus_range, parent, false)
    )

    // One extra trailing row holds the "add" button
    override fun getItemCount(): Int = if (list == null) {
        0
    } else {
        list!!.size + 1
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Positions below the list size are entries, and the one extra position counted by
        // getItemCount is the add row.
        if (list!!.size > position) {
            val bean = list!![position]

            var idText = ""
            val rangeCount = bean.idL.size
            // Each idL range becomes its s value alone when s equals e, otherwise "s~e", and the
            // ranges are joined by commas. For example, (s=1,e=1) and (s=3,e=5) give "1,3~5:" once
            // the colon below is added.
            for (i in 0 until rangeCount) {
                val range = bean.idL[i]
                idText += if (range.s == range.e) {
                    range.s
                } else {
                    "${range.s}~${range.e}"
                }
                if (bean.idL.size != i + 1) {
                    idText += ","
                }
            }

            holder.noTV.text = "$idText:"
            holder.nameTV.text = getDeviceTypeByProtocol(bean.getpId().toString())

            // Both visibilities are set in each branch because a reused holder may last have shown
            // the other kind of row.
            holder.addMoudbusTV.visibility = View.GONE
            holder.itemLL.visibility = View.VISIBLE
        } else {
            holder.addMoudbusTV.visibility = View.VISIBLE
            holder.itemLL.visibility = View.GONE
        }
    }

    private fun getDeviceTypeByProtocol(protocolNum: String): String {
        // Falls back to "UnKnow" when the repository has no device type for the protocol number.
        return ProtocolRepository.getDeviceTypeByProtocolNumber(protocolNum) ?: "UnKnow"
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var deleteTV = view.findViewById<ImageView>(R.id.deleteTV)
        var settingTV = view.findViewById<ImageView>(R.id.settingTV)
        var noTV = view.findViewById<TextView>(R.id.noTV)
        var nameTV = view.findViewById<TextView>(R.id.nameTV)
        var addMoudbusTV = view.findViewById<TextView>(R.id.addMoudbusTV)
        var itemLL = view.findViewById<LinearLayout>(com.zeninfor.operator.YaskawaPro.R.id.itemLL)

        init {
            settingTV.setOnClickListener {
                onRecyclerTypeListener?.onItemClickListener(position, SETTING)
            }

            addMoudbusTV.setOnClickListener {
                onRecyclerTypeListener?.onItemClickListener(position, ADD)
            }

            deleteTV.setOnClickListener {
                onRecyclerTypeListener?.onItemClickListener(position, DELETE_TYPE)
            }
        }
    }
}
