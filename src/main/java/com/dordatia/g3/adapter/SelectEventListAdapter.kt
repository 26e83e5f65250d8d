/*
 * Lists event sites by name in single-line rows. The caller assigns list and onRecyclerListener.
 * Each bind writes one bean's siteName into the row, and a tap reports the row's position so the
 * listener can read the chosen bean from the same list.
 */
package com.dordatia.g3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.g3.bean.EventSiteBean
import com.dordatia.operator.R
import com.dordatia.operator.util.view.OnRecyclerListener

class SelectEventListAdapter(): RecyclerView.Adapter<SelectEventListAdapter.Holder>() {

    var list :ArrayList<EventSiteBean> ?= null

    var context: Context?=null

    var onRecyclerListener : OnRecyclerListener?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_select_event_lsit,parent,false))
    }

    override fun getItemCount(): Int = list?.size?:0

    override fun onBindViewHolder(holder: Holder, position: Int) {

        // list is non-null whenever this runs, since getItemCount reports zero rows until it is
        // set.
        list!![position].apply {
            holder.siteNameTV!!.text = this.siteName
        }

    }

    inner class Holder(view: View) :RecyclerView.ViewHolder(view){

        var siteNameTV: TextView?=null

        init {
            // The row id comes from com.zeninfor.operator.YaskawaPro.R, while the layout is
            // inflated from com.dordatia.operator.R.
            siteNameTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.siteNameTV)
            // The click lambda reads onRecyclerListener when the row is tapped, so the listener
            // can be set after the rows are created.
            view.setOnClickListener { onRecyclerListener?.onItemClickListener(this.position) }
        }

    }

}
