/*
 * Shows the gateway detail list: on creation it gets the ViewModel, starts the fetch and observes
 * its LiveData, feeding each posted list into a RecyclerView adapter that fills four text views
 * per row.
 */
package com.dordatia.operator.mvp.smart_link.gateway_details

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity

/**
 * 展示网关配置的Activity
 */
@Suppress("PropertyName")
class GatewayDetailsActivity : BaseActivity() {
    private var viewModel: GatewayDetailViewModel? = null;
    private lateinit var adapter: GatewayDetailAdapter;
    private var list: List<GatewayDetailBean>? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gw_info)
        findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.gw_info_menu)
        // The ViewModel outlives configuration changes, but the fetch below is started on every
        // onCreate, so a rotation requests the data again.
        viewModel = ViewModelProviders.of(this).get(GatewayDetailViewModel::class.java)
        viewModel?.let {
            it.getGatewayDetailData()
            // The observer reads the lateinit adapter, which is assigned further down; this holds
            // because LiveData delivers values only once the activity is started, after onCreate
            // returns.
            it.gatewayDetailLiveData.observe(this) {
                adapter.setList(it)
            }
        }
        adapter = GatewayDetailAdapter(R.layout.gw_item)
        val rv = findViewById<RecyclerView>(R.id.gw_item);
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.adapter = adapter
    }

    class GatewayDetailAdapter (
        layoutResId: Int,
    ) : BaseQuickAdapter<GatewayDetailBean, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: GatewayDetailBean) {
            // getViewOrNull yields null when the row layout has no view with that id, so a missing
            // text view is skipped instead of crashing.
            holder.getViewOrNull<TextView>(R.id.t1)?.text = item.agentId
            holder.getViewOrNull<TextView>(R.id.t2)?.text = item.mqttServer
            holder.getViewOrNull<TextView>(R.id.t3)?.text = item.agentConfig
            holder.getViewOrNull<TextView>(R.id.t4)?.text = item.agentToken

        }
    }
}
