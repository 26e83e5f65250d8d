/*
 * Lists the inverters for a firmware broadcast upgrade and lets the user choose which ones to
 * upgrade before handing off to FgStartUpgradeActivity. onCreate reads the firmware id from the
 * intent and builds FgUpgradeSelectModelViewModel through FgUpgradeViewModelFactory. It then
 * observes the view model's title and list LiveData to fill the title bar and the adapter. The
 * selection lives in the view model's idSet: row taps add or remove modbus ids there and flip each
 * Inverter's check flag so the adapter redraws its tick. The start button asks for confirmation
 * and passes the selected ids, the upgrade type and the close-disconnect flag onward.
 */
package com.dordatia.operator.smart_link.ui.fg.more.upgrade

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.ext.click
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.Inverter
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.ui.widget.recyclerview.DividerLine
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.android.synthetic.main.activity_fg_upgrade_select_model.*

class FgUpgradeSelectModelActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    companion object {
        /**
         * Key for the boolean extra stored by start; it is read back with a false default when the
         * upgrade screen is launched.
         */
        private const val CLOSE_DISCONNECT = "CLOSE_DISCONNECT"

        /**
         * @param firmwareId 升级固件id
         */
        fun start(activity: Activity, firmwareId: String, closeDisconnect: Boolean = false) {
            val intent = Intent(activity, FgUpgradeSelectModelActivity::class.java)
            // This key must match the one read in onCreate, where a missing id shows a tip and
            // closes the screen.
            intent.putExtra("FIRMWARE_ID", firmwareId)
            intent.putExtra(CLOSE_DISCONNECT, closeDisconnect)
            activity.startActivity(intent)
        }
    }

    private var adapter = InverterListAdapter()
    lateinit var viewModel: FgUpgradeSelectModelViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fg_upgrade_select_model)

        setSupportActionBar(titleBar)
        titleBar.setNavigationOnClickListener {
            finish()
        }

        val firmwareId = intent.getStringExtra("FIRMWARE_ID")
        // Returning here leaves the lateinit viewModel unassigned, so nothing after this point may
        // run when the id is missing; the tip's close callback finishes the activity.
        if (firmwareId == null) {
            showTipsWillUserClose(getString(R.string.invupgrade_no_firmware_aletr)) {
                this@FgUpgradeSelectModelActivity.finish()
            }
            return
        }
        viewModel = ViewModelProvider(this@FgUpgradeSelectModelActivity, FgUpgradeViewModelFactory(firmwareId)).get(FgUpgradeSelectModelViewModel::class.java)

        // Both observers are bound to this activity's lifecycle; the list observer also clears the
        // refresh spinner that is switched on below.
        lifecycleScope.launchWhenCreated {
            viewModel.getTitle().observe(this@FgUpgradeSelectModelActivity) {
                this@FgUpgradeSelectModelActivity.title = it ?: ""
            }
            viewModel.getList().observe(this@FgUpgradeSelectModelActivity) {
                adapter.setList(it)
                inverterListRvRefreshLayout.isRefreshing = false
            }
        }
        inverterListRvRefreshLayout?.apply {
            // Pull-to-refresh is disabled, so the layout serves only as a loading indicator until
            // the first list arrives.
            isEnabled = false
            isRefreshing = true
        }
        inverterListRv?.addItemDecoration(DividerLine())
        inverterListRv?.adapter = adapter
        startBtn.click {
            val idSet = viewModel.idSet
            // The confirmation dialog appears only when at least one id is selected; confirming
            // copies the set into an array for the next screen.
            if (idSet.isNotEmpty()) {
                CupertinoDialog(this@FgUpgradeSelectModelActivity)
                    .setIconResource(R.drawable.ic_login_error_hint)
                    .setMessage(getString(R.string.do_not_operate))
                    .setRightButton(getString(R.string.common_ok)) {
                        FgStartUpgradeActivity.start(
                            this@FgUpgradeSelectModelActivity,
                            viewModel.upgradeType,
                            firmwareId,
                            getString(R.string.firmware_broadcast_upgrade),
                            idSet.toTypedArray(),
                            intent.getBooleanExtra(CLOSE_DISCONNECT, false)
                        )
                    }
                    .setLeftButton(getString(R.string.common_cancel))
                    .show()
            } else {
                showTipsByToast(getString(R.string.common_mb_no_select_Inverter))
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val inv = adapter.data[position]
            // Rows whose selectable flag is false ignore taps entirely.
            if (inv.selectable) {
                if (inv.check) {
                    // When idSet holds one entry or none, unchecking returns early without any
                    // change, so the last selected inverter cannot be deselected; with idSet {3},
                    // tapping row 3 does nothing.
                    if (viewModel.idSet.size <= 1) return@setOnItemClickListener
                    viewModel.idSet.remove(inv.modbusId)
                } else {
                    viewModel.idSet.add(inv.modbusId)
                }
                // The check flag is flipped only after idSet has been updated, which keeps the
                // tick and the set in step; notifyItemChanged rebinds just this row.
                adapter.data[position].check = !adapter.data[position].check
                adapter.notifyItemChanged(position)
            }
        }
    }

    // Binds one Inverter row: the text fields come from the item, and the tick is visible only
    // when check is true.
    class InverterListAdapter : BaseQuickAdapter<Inverter, BaseViewHolder>(R.layout.item_inverter_list) {
        override fun convert(holder: BaseViewHolder, item: Inverter) {
            holder.setText(R.id.modbusIdTv, item.modbusId)
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.snTv, item.sn)
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.modelTv, item.model)
            holder.setText(R.id.lcdVersionTv, item.lcdVersion)
            holder.setText(R.id.dspVersionTv, item.dspVersion)
            holder.setVisible(R.id.tv_check, item.check)
            // Selectable rows use black text, and the rest use the grey color resource so they
            // look disabled.
            if (item.selectable) {
                holder.setTextColor(com.zeninfor.operator.YaskawaPro.R.id.snTv, Color.BLACK)
                holder.setTextColor(com.zeninfor.operator.YaskawaPro.R.id.modelTv, Color.BLACK)
                holder.setTextColor(R.id.lcdVersionTv, Color.BLACK)
                holder.setTextColor(R.id.dspVersionTv, Color.BLACK)
            } else {
                holder.setTextColorRes(com.zeninfor.operator.YaskawaPro.R.id.snTv, R.color.grey)
                holder.setTextColorRes(com.zeninfor.operator.YaskawaPro.R.id.modelTv, R.color.grey)
                holder.setTextColorRes(R.id.lcdVersionTv, R.color.grey)
                holder.setTextColorRes(R.id.dspVersionTv, R.color.grey)
            }
        }
    }
}
