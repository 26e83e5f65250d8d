/*
 * Shows one row per ScanDaisyChainBean: a title line, plus a nested six-column grid of its entries
 * drawn by NewScanDaisyChainAdapter. This adapter sets itself as each inner grid's onClick, so a
 * selection in any grid passes through onSure to this adapter's own onClick. Every bind builds a
 * fresh inner adapter and layout manager for that row.
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.bean.NewConfigFlexGatewayIndexBean
import com.dordatia.operator.bean.ScanDaisyChainBean
import com.dordatia.operator.util.view.OnRecyclerListener

import java.util.ArrayList

class NewScanDaisyChainItemAdapter : RecyclerView.Adapter<NewScanDaisyChainItemAdapter.Holder>(), NewScanDaisyChainAdapter.OnClick {

    var context : Context? = null
    var list: ArrayList<ScanDaisyChainBean>? = null
    var onClick: OnClick? = null
    var onRecyclerListener: OnRecyclerListener? = null

    interface OnClick {
        fun onSure(bean: NewConfigFlexGatewayIndexBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context.also{ context = it }).inflate(R.layout.item_new_scan_daisy_chain_item, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        list!![position].let { bean ->
            holder.titleTV!!.text = bean.title + " * " + bean.list!!.size
            holder.recyclerView!!.layoutManager = GridLayoutManager(context, 6)
            val adapter = NewScanDaisyChainAdapter().also { adapter ->
                adapter.list = bean.list
                // Inner selections come back through onSure below. This is why the class
                // implements NewScanDaisyChainAdapter.OnClick.
                adapter.onClick = this
            }
            holder.recyclerView!!.adapter = adapter
            // The new adapter is already attached with its list, so this call only tells the grid
            // to draw that data.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onSure(bean: NewConfigFlexGatewayIndexBean) {
        // The outer onClick must be set before any cell in any inner grid is selected.
        onClick!!.onSure(bean)
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var recyclerView: RecyclerView? = null
        var titleTV: TextView? = null

        init {
            recyclerView = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.recyclerView)
            titleTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.titleTV)
        }
    }
}
