/*
 * Lists setting types for selection, using the same row layout as the country picker and showing
 * each item's value as it is, with no language switch. A tap passes only the row position to
 * onRecyclerListener, so the caller maps it back to its own list entry.
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteSettingTypeBean
import com.dordatia.operator.util.view.OnRecyclerListener

import java.util.ArrayList

class MySiteSettingSelectTypeAdapter : RecyclerView.Adapter<MySiteSettingSelectTypeAdapter.Holder>() {

    var onRecyclerListener : OnRecyclerListener? = null

    var context: Context? = null
    /**
     * Null gives zero rows; the position sent to the listener indexes this list.
     */
    var list : ArrayList<MySiteSettingTypeBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        // Reuses the country picker's row layout, which holds the valueTV used below.
        val view = LayoutInflater.from(context).inflate(R.layout.item_my_site_setting_select_country, parent, false)
        return Holder(view)
    }

    override fun getItemCount() = if (list != null) list!!.size else 0

    override fun onBindViewHolder(holder: Holder, position: Int) {

        holder.run {
            val item = list!![position]
            valueTV!!.text = item.value
        }
    }

    inner class  Holder(view: View) : RecyclerView.ViewHolder(view){
        var valueTV : TextView? = view.findViewById(R.id.valueTV)

        init {
            // Position is read when tapped, not when the holder is created.
            view.setOnClickListener {
                onRecyclerListener?.onItemClickListener(position)
            }
        }
    }

}
