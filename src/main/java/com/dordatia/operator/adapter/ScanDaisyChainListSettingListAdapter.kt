/*
 * Lists registers, each row showing a name and a colored value. A register with error set shows a
 * fixed status string in red. Otherwise the value appears either as a matching enum name or as the
 * value followed by its units, in orange when change is set and in green when it is not. Taps only
 * report the row position to onRecyclerListener.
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
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.util.view.OnRecyclerListener

class ScanDaisyChainListSettingListAdapter : RecyclerView.Adapter<ScanDaisyChainListSettingListAdapter.Holder>() {

    var onRecyclerListener: OnRecyclerListener? = null
    var context : Context? = null
    var list: List<RegisterBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The saved context is needed later for the string and color lookups in onBindViewHolder.
        return Holder(LayoutInflater.from(parent.context.also{ context = it }).inflate(R.layout.item_scan_daisy_chain_list, parent, false))
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        list!![position].run {
            holder.nameTV!!.text = name
            if (error) {
                // When there is an error, the value, units and change flag are all ignored for
                // this row.
                holder.valueTV!!.text = context!!.getString(R.string.dg_r_returnStatus_n1)
                holder.valueTV!!.setTextColor(ContextCompat.getColor(context!!, R.color.red))
            } else {
                // With enum values present, the text is set to the enum name when value exactly
                // matches one; with no match, the raw value is shown.
                if (enumValues.isNotEmpty()) {
                    // The raw value is the fallback. The loop replaces it only when value equals
                    // an enum entry's name.
                    holder.valueTV!!.text = "$value"
                    this.enumValues.forEach {
                        if (value.equals(it.name)) {
                            holder.valueTV!!.text = it.name
                        }
                    }
                } else {
                    // The value and units are joined and then every "N/A" is removed. For example,
                    // 12 with "V" gives "12 V", and 5 with "N/A" gives "5 ".
                    holder.valueTV!!.text = "$value $units".replace("N/A", "")
                }

                // This color applies to both the enum branch and the units branch.
                holder.valueTV!!.setTextColor(ContextCompat.getColor(context!!, if (change) R.color.orange else R.color.green))
            }
        }
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTV: TextView? = null
        var valueTV: TextView? = null
        init {
            nameTV = view.findViewById(R.id.nameTV)
            valueTV = view.findViewById(R.id.valueTV)

            view.setOnClickListener {
                // Error rows report taps the same way as normal rows.
                onRecyclerListener?.also { onRecyclerListener!!.onItemClickListener(position) }
            }
        }
    }
}
