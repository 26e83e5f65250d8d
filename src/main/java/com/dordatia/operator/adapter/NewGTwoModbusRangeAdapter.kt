/*
 * Shows a list of space-separated ID strings as RecyclerView rows, followed by one extra "add"
 * row. Each entry is split on spaces: the first field is a start ID, the second is an end ID or a
 * label, and the third is a name. Taps on a row's controls go to onRecyclerTypeListener with the
 * holder position and a string tag naming the control. Callers set list and the listener; context
 * is captured when holders are inflated.
 */
package com.dordatia.operator.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.util.view.OnRecyclerTypeListener

class NewGTwoModbusRangeAdapter : RecyclerView.Adapter<NewGTwoModbusRangeAdapter.Holder>() {
    var context: Context? = null
    var list: ArrayList<String>? = null
    var onRecyclerTypeListener: OnRecyclerTypeListener? = null
    val ADD: String = "add"
    val SETTING: String = "setting"
    val SETTING_NAME: String = "name"
    val SETTING_ID: String = "id"
    val DELETE_TYPE: String = "delete"

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_new_modbus_range, parent, false
        )
        return Holder(view)
    }

    override fun getItemCount(): Int {
        // One extra row is counted for the trailing add row, so 3 entries give 4 rows and position
        // 3 is the add row. A null list gives 0 rows, so the list!! reads in onBindViewHolder only
        // run once list is set.
        return if (list == null) 0 else list!!.size + 1
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(
        holder: Holder,
        position: Int
    ) {
        // Positions below list size are data rows; the one position equal to the size is the add
        // row.
        if (list!!.size > position) {
            // Splits on single spaces and drops trailing empty fields, so "5 9 Meter" gives
            // ["5","9","Meter"] and "5 " gives ["5"].
            val ss: Array<String> = list!![position].split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var IDstr: String? = "ID: "
            if (1 == ss.size) {
                IDstr += ss[0]
            } else if (2 == ss.size) {
                IDstr += ss[0]
                val endID: String = ss[1]
                // A non-numeric second field is shown as a label instead of an end ID
                try {
                    val il: Int = endID.toInt()
                    IDstr += "~$endID"
                } catch (e: Exception) {
                    IDstr += " ($endID)"
                }
            } else if (3 == ss.size) {
                val endID: String = ss[1]
                IDstr = "ID: " + ss[0]
                IDstr += "~$endID"
            }
            holder.noTV!!.setText(IDstr)
            // The name is empty when the entry has fewer than three fields.
            holder.nameTV!!.setText(ss.getOrNull(2) ?: "")
            // Both visibilities are set in each branch because a recycled holder may have last
            // shown the other kind of row.
            holder.addMoudbusTV!!.setVisibility(View.GONE)
            holder.itemLL!!.setVisibility(View.VISIBLE)
        } else {
            holder.addMoudbusTV!!.setVisibility(View.VISIBLE)
            holder.itemLL!!.setVisibility(View.GONE)
        }
    }

    private fun getDeviceTypeByProtocol(protocolNum: String): String {
        return ProtocolRepository.getDeviceTypeByProtocolNumber(protocolNum)?:"UnKnow"

    }

    /**
     * Looks up the row's views once per inflated layout. As an inner class it reads the adapter's
     * listener and tag fields when a click happens, so a listener assigned after the holders are
     * created still receives clicks.
     */
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var deleteTV: ImageView?
        var settingTV: ImageView?
        var noTV: TextView?
        var nameTV: TextView?
        var addMoudbusTV: TextView?
        var itemLL: LinearLayout?

        init {
            deleteTV = view.findViewById(R.id.deleteTV)
            settingTV = view.findViewById(R.id.settingTV)
            noTV = view.findViewById(R.id.noTV)
            nameTV = view.findViewById(R.id.nameTV)
            addMoudbusTV = view.findViewById(R.id.addMoudbusTV)
            itemLL = view.findViewById(R.id.itemLL)
            // Every control follows the same pattern: if a listener is set, it gets the holder's
            // current position and this control's tag. Clicks are dropped when no listener is set.
            settingTV!!.setOnClickListener(View.OnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener(
                        this.position,
                        SETTING
                    )
                }
            })
            addMoudbusTV!!.setOnClickListener(View.OnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener(
                        this.position,
                        ADD
                    )
                }
            })
            noTV!!.setOnClickListener(View.OnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener(
                        this.position,
                        SETTING_ID
                    )
                }
            })

            nameTV!!.setOnClickListener(View.OnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener(
                        this.position,
                        SETTING_NAME
                    )
                }
            })
            deleteTV!!.setOnClickListener(View.OnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener(
                        this.position,
                        DELETE_TYPE
                    )
                }
            })
        }
    }

}
