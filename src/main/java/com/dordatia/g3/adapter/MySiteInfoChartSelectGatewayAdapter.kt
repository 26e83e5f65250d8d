/*
 * Adapter for a list of gateways in which each row holds a title, an expandable section and a
 * nested RecyclerView of that gateway's inverters. onBindViewHolder builds a fresh
 * MySiteInfoChartSelectGatewayItemAdapter for each row. It routes that inner adapter's item clicks
 * to onRecyclerTypeTwoListener, adding the outer row position. The expand toggle and the arrow
 * icon are wired once per holder in its init block.
 */
package com.dordatia.g3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dordatia.g3.bean.MySiteInfoAllDataGatewaysBean
import com.dordatia.operator.R
import com.dordatia.operator.util.view.ExpandableLinearLayout
import com.dordatia.operator.util.view.OnRecyclerTypeListener
import com.dordatia.operator.util.view.OnRecyclerTypeTwoListener

import java.util.ArrayList

class MySiteInfoChartSelectGatewayAdapter: RecyclerView.Adapter<MySiteInfoChartSelectGatewayAdapter.Holder>() {

    var context: Context? = null


    var list: ArrayList<MySiteInfoAllDataGatewaysBean>? = null

    var onRecyclerTypeTwoListener: OnRecyclerTypeTwoListener? = null

    /**
     * Replaced on every bind, so after scrolling it holds only the inner adapter of the most
     * recently bound row.
     */
    var adapter: MySiteInfoChartSelectGatewayItemAdapter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_my_site_info_chart_site,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return list ?. size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]

        holder.gatewayNameTV!!.text = bean.gatewayName

        // A new layout manager and a new inner adapter are set on every bind, so a recycled holder
        // never keeps the previous gateway's inverters.
        holder.recyclerView!!.layoutManager = LinearLayoutManager(context!!)
        holder.recyclerView!!.isFocusableInTouchMode = false
        adapter = MySiteInfoChartSelectGatewayItemAdapter()
        adapter!!.list = bean.inverters
        // Position is captured at bind time. A tap on the third inverter of the second gateway
        // reports (1, 2, type).
        adapter!!.onRecyclerTypeListener = OnRecyclerTypeListener { index, type ->
            if (onRecyclerTypeTwoListener != null) {
                onRecyclerTypeTwoListener!!.onItemClickListener(position, index, type)
            }
        }
        holder.recyclerView!!.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    inner class Holder(view: View): RecyclerView.ViewHolder(view) {
        var gatewayNameTV: TextView ?= view.findViewById(R.id.gatewayNameTV)
        var recyclerView: RecyclerView ?= view.findViewById(R.id.recyclerView)
        var expandleView: ExpandableLinearLayout ?= view.findViewById(R.id.expandleView)
        var openStatusIV: ImageView ?= view.findViewById(R.id.openStatus)
        var testLL: LinearLayout ?= view.findViewById(R.id.testLL)

        /**
         * These listeners are set once when the holder is created, not on each bind, so they stay
         * in place when the holder is recycled.
         */
        init {
            expandleView!!.setOnClickListener {
                expandleView!!.toggle()
            }
            // Switch the arrow icon once the section is fully expanded
            expandleView!!.setOnExpansionUpdateListener { expansionFraction ->
                if (expansionFraction == 1.0f) {
                    openStatusIV!!.setBackgroundResource(R.drawable.close_span)
                } else {
                    // Any fraction below 1, including a section that is mid-collapse, shows the
                    // open icon.
                    openStatusIV!!.setBackgroundResource(R.drawable.open_span)
                }
            }
        }
    }
}
