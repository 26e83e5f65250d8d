/*
 * Shows one row per parameter group, each with a title and a nested three-column grid of values
 * built with MySiteInfoSelectParamsItemAdapter. Clicks inside a grid are passed on through
 * onRecyclerTypeTwoListener as three values: the group position, the child position and the
 * child's type string. onCreateViewHolder saves the context, and onBindViewHolder later uses it to
 * build the grid layout manager.
 */
package com.dordatia.g3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordatia.g3.bean.MySiteInfoAllDataParamsBean
import com.dordatia.operator.R
import com.dordatia.operator.util.view.OnRecyclerTypeListener
import com.dordatia.operator.util.view.OnRecyclerTypeTwoListener
import java.util.ArrayList

class MySiteInfoSelectParamsAdapter : RecyclerView.Adapter<MySiteInfoSelectParamsAdapter.Holder>() {
    var context: Context? = null
    var list: ArrayList<MySiteInfoAllDataParamsBean>? = null

    var onRecyclerTypeTwoListener: OnRecyclerTypeTwoListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LayoutInflater.from(parent.context.also {
        context = it
    }).inflate(R.layout.item_my_site_info_select_params, parent, false))

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A new grid manager and child adapter are built on every bind, so a reused holder never
        // keeps the previous group's values.
        holder.recyclerView.layoutManager = GridLayoutManager(context!!, 3)
        val adapter = MySiteInfoSelectParamsItemAdapter()
        adapter.list = list!![position].paramValue
        adapter.onRecyclerTypeListener = OnRecyclerTypeListener { childPosition, type ->
            onRecyclerTypeTwoListener?.onItemClickListener(position, childPosition, type)
        }

        holder.recyclerView.adapter = adapter
        // The group title is taken from its first value, so each group's paramValue must hold at
        // least one entry.
        holder.titleTV.text = list!![position].paramValue[0].title

        adapter.notifyDataSetChanged()
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var titleTV = view.findViewById<TextView>(com.zeninfor.operator.YaskawaPro.R.id.titleTV)
        var recyclerView = view.findViewById<RecyclerView>(com.zeninfor.operator.YaskawaPro.R.id.recyclerView)
    }
}
