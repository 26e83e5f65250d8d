/*
 * Shows a list of NewBankListBean entries in a RecyclerView, each row giving the name with its
 * unit in parentheses and the value. The caller assigns newBankDataList, then RecyclerView calls
 * onCreateViewHolder to inflate rows and onBindViewHolder to fill them. A null list reports zero
 * items, so binding never runs against it.
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.bean.NewBankListBean

import java.util.ArrayList

class NewBankMainListAdapter : RecyclerView.Adapter<NewBankMainListAdapter.Holder>() {
    var context: Context? = null

    var newBankDataList: ArrayList<NewBankListBean>? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The context is taken from the parent each time a row is inflated.
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_new_bank_list, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return if (newBankDataList == null) 0 else newBankDataList!!.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val newBankListBean = newBankDataList!![position]
        // For example, name "Voltage" and unit "V" display as "Voltage(V)".
        holder.nameTV!!.text = newBankListBean.name + "(" + newBankListBean.unit + ")"
        holder.valueTV!!.text = newBankListBean.value
    }

    /**
     * Inner Class
     */
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTV: TextView? = view.findViewById(R.id.nameTV)
        var valueTV: TextView? = view.findViewById(R.id.valueTV)

    }
}
