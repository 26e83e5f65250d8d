/*
 * Shows a status screen for an activated device, filled from a view model. On creation the screen
 * shows a loading tip and observes three LiveData sources. When the overview map arrives, its
 * entries fill the labels, and only then is the inverter list requested and handed to the adapter.
 * The loading tip is cancelled when the map is null, when the list arrives, or when error_2 emits.
 * The Modbus range line is filled separately from the other sources.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

class FgG2ActivatedActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    /**
     * Assigned in onCreate before any observer that reads it is registered.
     */
    lateinit var viewModel: FgG2ActivatedViewModel
    val adapter = InvListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fg_g2_activated)
        val titleBar: TitleBar = findViewById(R.id.titleBar)
        setSupportActionBar(titleBar)
        titleBar.setNavigationOnClickListener(View.OnClickListener { finish() })
        // ViewModelProvider scopes the view model to this activity, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(FgG2ActivatedViewModel::class.java)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = this.adapter
        // Every observer below uses the activity as its lifecycle owner, so updates stop once the
        // activity is destroyed.
        lifecycleScope.launchWhenCreated {
            this@FgG2ActivatedActivity.showLoading(getString(R.string.common_loading))
            viewModel.showData().observe(this@FgG2ActivatedActivity, {
                // A null map counts as no data. The tip is cancelled and no label is touched.
                if (it == null) this@FgG2ActivatedActivity.cancelTips()
                it?.let {
                    // Missing keys appear as the text null in the templates below. Only card falls
                    // back, to an empty title.
                    title = it["card"] ?: ""
                    findViewById<AppCompatTextView>(R.id.lastUploadTimeTv).text = "Last Upload: ${it["MQTTTIME"]}"
                    findViewById<AppCompatTextView>(R.id.serverConnectionTv).text = "Server Connection: ${it["MQTT"]}"
                    findViewById<AppCompatTextView>(R.id.siteNameTv).text = "Site Name: ${it["site"]}"
                    findViewById<AppCompatTextView>(R.id.lastUploadTime2Tv).text = "Last Upload: ${it["SUNSTIME"]}"
                    findViewById<AppCompatTextView>(R.id.httpServerTv).text = "HTTPS Server: ${it["SUNS"]}"
                    // The server URL comes from FgInfo, not from the map. A null lookup shows an
                    // empty string.
                    findViewById<AppCompatTextView>(R.id.serverUrlTv).text = "Server URL: ${FgInfo.getOtherInfoByKey(String::class, "suns0.url") ?: ""}"
                    // Inverter list is loaded once the overview data has arrived
                    lifecycleScope.launchWhenCreated {
                        viewModel.getList().observe(this@FgG2ActivatedActivity, {
                            // The loading tip shown at start is dismissed here, when the list
                            // arrives, not when the overview does (unless none or an error comes).
                            this@FgG2ActivatedActivity.cancelTips()
                            // setList replaces the adapter's whole data set with each emitted
                            // list.
                            adapter.setList(it)
                        })
                    }
                }
            })
            // A failed request emits nothing but an error, which also ends the loading tip.
            viewModel.error_2.observe(this@FgG2ActivatedActivity) { this@FgG2ActivatedActivity.cancelTips() }
            viewModel.getModbusRangeStr().observe(this@FgG2ActivatedActivity, {
                // A null range leaves the Modbus label as it was.
                it ?: return@observe
                findViewById<AppCompatTextView>(R.id.modbusRangeTv).text = "Modbus Range: $it"
            })
        }
    }

    /**
     * Binds each InvItem to one row: the name as given, and the voltage and current after fixed
     * labels.
     */
    class InvListAdapter : BaseQuickAdapter<InvItem, BaseViewHolder>(R.layout.item_fg_activate_inv) {
        override fun convert(holder: BaseViewHolder, item: InvItem) {
            holder.setText(R.id.nameTv, item.name)
            holder.setText(R.id.pvVoltageTv, "PV Voltage ${item.pvVoltage}")
            holder.setText(R.id.pvCurrentTv, "PV Current ${item.pvCurrent}")
        }
    }

    companion object {
        /**
         * Starts the screen with no extras, because everything it shows is loaded by the view
         * model.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FgG2ActivatedActivity::class.java))
        }
    }

    /**
     * One inverter row. The values are already strings, so the adapter shows them without
     * formatting.
     */
    data class InvItem constructor(
        val name: String,
        val pvVoltage: String,
        val pvCurrent: String
    )
}
