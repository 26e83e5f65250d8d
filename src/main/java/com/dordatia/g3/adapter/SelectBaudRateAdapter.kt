/*
 * Lists baud-rate choices as rows of value text plus a check mark, shown only for entries whose
 * check flag is true. onCreateViewHolder inflates each row, onBindViewHolder copies one bean into
 * it, and a row tap forwards the holder's position to onRecyclerListener. Updating the flags and
 * notifying the adapter so the mark moves is left to the caller.
 */
package com.dordatia.g3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.g3.bean.SelectBaudRateBean
import com.dordatia.operator.R
import com.dordatia.operator.util.view.OnRecyclerListener

class SelectBaudRateAdapter(): RecyclerView.Adapter<SelectBaudRateAdapter.Holder>() {

    var list :ArrayList<SelectBaudRateBean> ?= null

    var context: Context?=null

    var onRecyclerListener : OnRecyclerListener?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        // attachToRoot is false because the RecyclerView adds the row itself, and the parent is
        // passed only for its layout params.
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_select_baud_rate,parent,false))
    }

    /**
     * A null list gives zero rows, so binding only runs once list is set.
     */
    override fun getItemCount(): Int = list?.size?:0

    override fun onBindViewHolder(holder: Holder, position: Int) {

        list!![position].apply {
            holder.valueTV!!.text = this.value
            holder.checkTrueIV!!.visibility = if(check!!) View.VISIBLE else View.GONE
        }

    }

    inner class Holder(view: View) :RecyclerView.ViewHolder(view){

        var valueTV: TextView?=null

        var checkTrueIV :ImageView?=null

        init {
            valueTV = view.findViewById(R.id.valueTV)
            checkTrueIV = view.findViewById(R.id.checkTrueIV)
            view.setOnClickListener { onRecyclerListener?.onItemClickListener(this.position) }
        }

    }

}
