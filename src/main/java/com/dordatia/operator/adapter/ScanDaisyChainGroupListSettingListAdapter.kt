/*
 * Lists register groups, one row per RegisterGroup. Each row shows the name that getName produces
 * from the saved context and the number of entries in the group's templateList. A tap only reports
 * the row position to onRecyclerListener, and the caller maps that back into list.
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.util.view.OnRecyclerListener

class ScanDaisyChainGroupListSettingListAdapter : RecyclerView.Adapter<ScanDaisyChainGroupListSettingListAdapter.Holder>() {

    var onRecyclerListener: OnRecyclerListener? = null
    var context : Context? = null
    var list: List<RegisterGroup>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The context is saved here so that onBindViewHolder can pass it to getName.
        return Holder(LayoutInflater.from(parent.context.also{ context = it }).inflate(R.layout.item_square_register_item, parent, false))
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        list!![position].run {
            holder.nameTV!!.text = getName(context)
            // For example, a group holding 4 templates shows "4".
            holder.countTV!!.text = templateList.size.toString()
        }
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTV: TextView? = null
        var countTV: TextView? = null

        init {
            nameTV = view.findViewById(R.id.tv_title)
            countTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.tv_content)
            view.setOnClickListener {
                // The position is read when the tap happens, not when the row is bound.
                onRecyclerListener?.also { onRecyclerListener!!.onItemClickListener(position) }
            }
        }
    }
}
