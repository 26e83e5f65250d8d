/*
 * Renders one row per gateway: a title, a status indicator, settings and delete icons, and a
 * collapsible nested list of that gateway's inverters. The caller sets list and
 * onRecyclerTypeTwoListener, then notifies the adapter. onCreateViewHolder stores the parent's
 * context, and each later bind reuses it for the nested layout manager, the status view and the
 * preference lookup. Every click, whether on the gateway's icons or on an inner inverter row, goes
 * out through the one listener as a gateway position, an inner index and a tag string.
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayBean
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.util.view.ExpandableLinearLayout
import com.dordatia.operator.util.view.MysiteInfoGatewayStatusImageView
import com.dordatia.operator.util.view.OnRecyclerListener
import com.dordatia.operator.util.view.OnRecyclerTypeTwoListener

import java.util.ArrayList

/**
 * gateway的列表，其中有個子列表
 */
class MySiteInfoGatewayListAdapter : RecyclerView.Adapter<MySiteInfoGatewayListAdapter.Holder>() {

    /**
     * Receives (gateway position, inner index, tag): inverter row clicks send the inverter index
     * with tag "", settings sends 0 with "setting", and delete sends 0 with "deleteGw".
     */
    var onRecyclerTypeTwoListener : OnRecyclerTypeTwoListener? = null

    /**
     * Set from the parent in onCreateViewHolder and read during binding, so it must be filled
     * before any bind.
     */
    var context: Context? = null
    /**
     * Null gives zero rows; replacing it needs a notify call before the change shows.
     */
    var list : ArrayList<MySiteInfoGatewayBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_my_site_info_gateway_list, parent, false)
        return Holder(view)
    }

    override fun getItemCount() = if (list != null) list!!.size else 0

    override fun onBindViewHolder(holder: Holder, position: Int) {

        holder.run {
            // The list is non-null here because getItemCount reports 0 rows while it is null.
            val item = list!![position]
            // Only the first moduleVersion entry is shown; for example model "GW1", alias "Roof"
            // and version "1.2" give "GW1 : Roof @ 1.2", and an empty version list gives "GW1 :
            // Roof " with a trailing space.
            titleTV!!.text = "${item.model} : ${item.assetAlias} ${if (item.moduleVersion.size > 0) "@ ${item.moduleVersion[0].value}" else ""}"

            // A new layout manager and child adapter on every bind keep a recycled holder from
            // showing the inverters of the gateway it held before.
            itemRecyclerView!!.layoutManager = LinearLayoutManager(context)
            val adapter = MySiteInfoGatewayItemListAdapter()
            adapter.list = item.inverters
            adapter.onRecyclerListener = object : OnRecyclerListener{
                override fun onItemClickListener(i: Int) {
                    // Uses the position passed to this bind, while the holder's own icon clicks
                    // read the position when tapped.
                    onRecyclerTypeTwoListener?.onItemClickListener(position, i, "")
                }
            }
            itemRecyclerView!!.adapter = adapter
            adapter.notifyDataSetChanged()

            // A fresh indicator is built each bind; clearing statusLL first leaves exactly one
            // indicator in the row.
            val imageView = MysiteInfoGatewayStatusImageView(context)
            imageView.setStatusColor(item.statusColor)
            imageView.invalidate()
            statusLL!!.removeAllViews()
            statusLL!!.addView(imageView)


            // The icon is shown only when the settingGateway preference is true and thirdParty is
            // exactly "0"; for example thirdParty "1" hides it whatever the preference says.
            settingIV!!.visibility = if (!SharedPrefUtil.with(context!!).getBooleanEntity(Constants.settingGateway) || item.thirdParty != "0"){
                View.GONE
            }else{
                View.VISIBLE
            }


        }
    }

    /**
     * Inner, so its click handlers can reach the adapter's listener.
     */
    inner class  Holder(view: View) : RecyclerView.ViewHolder(view){
        var expandleView : ExpandableLinearLayout? = itemView.findViewById(R.id.expandleView)
        var titleTV : TextView? = itemView.findViewById(com.zeninfor.operator.YaskawaPro.R.id.titleTV)
        var itemRecyclerView : RecyclerView? = itemView.findViewById(R.id.itemRecyclerView)
        var statusLL : LinearLayout? = view.findViewById(R.id.statusLL)
        var settingIV : ImageView? = view.findViewById(R.id.settingIV)
        var deleteGwIv : ImageView? = view.findViewById(R.id.deleteGwIv)

        var openStatusIV : ImageView? = itemView.findViewById(R.id.openStatus)

        init {

            // These handlers are set once per holder, so the position is read when the icon is
            // tapped, not when the holder is created.
            settingIV!!.setOnClickListener {
                onRecyclerTypeTwoListener?.onItemClickListener(position,0,"setting")
            }

            deleteGwIv?.setOnClickListener{
                onRecyclerTypeTwoListener?.onItemClickListener(position, 0, "deleteGw")
            }

            // Tapping the row toggles the expandable area, and the expansion listener below swaps
            // the arrow icon.
            expandleView!!.setOnClickListener {
                expandleView!!.toggle()
            }

            // 根据展开状态切换图标
            expandleView!!.setOnExpansionUpdateListener { v ->
                if(v == 1f) {
                    openStatusIV!!.setBackgroundResource(R.drawable.close_span)
                } else {
                    openStatusIV!!.setBackgroundResource(R.drawable.open_span)
                }
            }

        }

    }

}
