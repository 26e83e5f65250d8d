/*
 * Fills the same row layout from ConfigTableBean entries, followed by one extra "add" row. Each
 * row shows the bean's ID ranges and the display name of its protocol, found through
 * ProtocolRepository. Taps on the edit, name, ID, delete and add controls go to
 * onRecyclerTypeListener with the holder position and a string tag naming the control. Callers set
 * list and the listener; context is taken from the parent when holders are inflated.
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
import com.dordatia.operator.bean.ConfigTableBean
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.util.view.OnRecyclerTypeListener

class NewModbusRangeAdapter : RecyclerView.Adapter<NewModbusRangeAdapter.Holder>() {
    var context: Context? = null
    var list: ArrayList<ConfigTableBean>? = null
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
        // List size plus one for the trailing add row, so 2 beans give 3 rows. A null list gives 0
        // rows and onBindViewHolder is never reached.
        return if (list == null) 0 else list!!.size + 1
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(
        holder: Holder,
        position: Int
    ) {
        // Positions below list size bind a bean; the final position shows only the add control.
        if (list!!.size > position) {
            val result: ConfigTableBean = list!![position]
            var IDstr: String? = ""
            // Joins every range in idL with commas. A range whose start equals its end prints as
            // one number, others print as start~end. For example, ranges (1,1) and (3,7) give
            // "1,3~7".
            for (i in 0 until result.idL.size) {
                val range: ConfigTableBean.IDL = result.idL[i]
                if (range.s == range.e) IDstr += range.s else IDstr += range.s.toString() + "~" + range.e
                if (result.idL.size != i + 1) IDstr += ","
            }
            // A colon is always appended, so an empty idL shows just ":".
            IDstr = "$IDstr:"
            holder.noTV!!.setText(IDstr)
            // The protocol ID is turned into a string before lookup; the name falls back to
            // "UnKnow" when no display name is found.
            holder.nameTV!!.setText(
                getDeviceTypeByProtocol(
                    result.getpId()
                        .toString() + ""
                )
            )
            // Both visibilities are set in each branch because recycled holders move between data
            // rows and the add row.
            holder.addMoudbusTV!!.setVisibility(View.GONE)
            holder.itemLL!!.setVisibility(View.VISIBLE)
        } else {
            holder.addMoudbusTV!!.setVisibility(View.VISIBLE)
            holder.itemLL!!.setVisibility(View.GONE)
        }
    }

    private fun getDeviceTypeByProtocol(protocolNum: String): String {
        // Falls back to "UnKnow" when takeProtocol returns null or the protocol has a null
        // displayName.
        return (ProtocolRepository.takeProtocol(protocolNum)?.displayName?:"UnKnow")
    }

    /**
     * Looks up the row's views once and wires their clicks. As an inner class it reads the
     * adapter's current listener and tags at click time.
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
            // Each control forwards a click only when a listener is set, passing the holder's
            // current position and this control's tag.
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
            // The delete icon reports DELETE_TYPE for the tapped row's position.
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
