/*
 * Lists plain strings as rows, reusing the event-list row layout so each string lands in its
 * siteNameTV field. The caller sets list and onRecyclerListener. A tap passes the row position,
 * which indexes the same list to get the chosen string.
 */
package com.dordatia.g3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.util.view.OnRecyclerListener

class SelectStringAdapter(): RecyclerView.Adapter<SelectStringAdapter.Holder>() {

    var list :ArrayList<String> ?= null

    var context: Context?=null

    var onRecyclerListener : OnRecyclerListener?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_select_event_lsit,parent,false))
    }

    override fun getItemCount(): Int = list?.size?:0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // There is no per-item bean here, so the string at this position becomes the row's text
        // unchanged.
        holder.siteNameTV!!.text = list!![position]
    }

    inner class Holder(view: View) :RecyclerView.ViewHolder(view){

        var siteNameTV: TextView?=null

        init {
            siteNameTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.siteNameTV)
            view.setOnClickListener { onRecyclerListener?.onItemClickListener(this.position) }
        }

    }

}
