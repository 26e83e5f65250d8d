/*
 * Shows exactly one row inflated from item_new_bank_main_gird_list, with no backing data and no
 * click listener. Because getItemCount is fixed at 1 and binding does nothing, the row shows only
 * what the layout itself defines.
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R

/**
 * 银行模块的列表
 */
class NewBankMainGirdListAdapter : RecyclerView.Adapter<NewBankMainGirdListAdapter.Holder>() {

    /**
     * Filled from the parent in onCreateViewHolder; nothing else here reads it.
     */
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_new_bank_main_gird_list, parent, false)
        return Holder(view)
    }

    /**
     * The count is fixed and does not depend on any data.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: Holder, position: Int) {
    }

    inner class  Holder(view: View) : RecyclerView.ViewHolder(view){
        var contentTV : TextView? = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.contentTV)
    }

}
