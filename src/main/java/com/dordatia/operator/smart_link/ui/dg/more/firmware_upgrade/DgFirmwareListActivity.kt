/*
 * Lets the user pick one firmware file for the connected gateway and opens StartUpgradeActivity
 * with it. On creation it shows a loading tip and asks the view model for the firmware version and
 * the model. When the model arrives it requests the firmware list for that model, and when the
 * list arrives the tip is cancelled and the list is shown. The selection lives both in each item's
 * isCheck flag and in currentSelectFirmwareId, and the click handler and the list observer keep
 * the two in step. After the upgrade screen returns, the version is fetched again from the
 * hardware.
 */
package com.dordatia.operator.smart_link.ui.dg.more.firmware_upgrade

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.StartUpgradeActivity
import com.dordatia.common.ui.custom_view.recycle_view.DividerLine2
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.button.MaterialButton

/**
 * Ties the upgrade launch to the version refresh in onActivityResult.
 */
private const val GOTO_UPGRADE_REQUEST_CODE = 21621

class DgFirmwareListActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {
    private val listAdapter: ListAdapter = ListAdapter()
    private var viewModel: DgFirmwareListViewModel? = null
    /**
     * Null until a list arrives or an item is tapped; the start button refuses to launch while it
     * is blank.
     */
    private var currentSelectFirmwareId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firmware_upgrade_select_firmware)
        findViewById<ConnectStatusLayout>(R.id.connectStatusLayout).apply {
            lifecycle.addObserver(this)
        }
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        showLoading()
        findViewById<RecyclerView>(R.id.firmwareListRv).adapter = listAdapter
        findViewById<RecyclerView>(R.id.firmwareListRv).addItemDecoration(DividerLine2())
        listAdapter.setEmptyView(R.layout.empty_list)
        // Single selection: every flag is cleared before the tapped item is marked, and the whole
        // list is redrawn because two rows change.
        listAdapter.setOnItemClickListener { _, _, position ->
            listAdapter.data.forEach {
                it.isCheck = false
            }
            listAdapter.getItem(position).apply {
                isCheck = true
                listAdapter.notifyDataSetChanged()
                currentSelectFirmwareId = this._id
            }
        }
        viewModel = ViewModelProviders.of(this@DgFirmwareListActivity)
            .get(DgFirmwareListViewModel::class.java).apply {
                getVer(false)
                getModel()

                verLiveData.observe(this@DgFirmwareListActivity, Observer { version ->
                    findViewById<TextView>(R.id.app_lcd_boot_tv).text = version ?: ""
                })
                modelLiveData.observe(this@DgFirmwareListActivity, Observer { model ->
                    if (model == null) {
                        showTipsByDialog(
                            getString(R.string.sl_get_gateway_data_failed)
                        )
                    } else {
                        // The firmware list depends on the model, so it can only be requested once
                        // this value arrives.
                        getFirmwareList(model)
                        findViewById<TextView>(R.id.model_info_tv).text = model
                    }
                })
                firmwareListLiveData.observe(this@DgFirmwareListActivity, Observer { firmwareList ->
                    cancelTips()
                    if (!firmwareList.isNullOrEmpty()) {
                        // A fresh list has nothing checked, so the first item becomes the default;
                        // for [A, B, C] that checks A and stores A's id.
                        if (firmwareList.none { it.isCheck }) {
                            firmwareList[0].isCheck = true
                            currentSelectFirmwareId = firmwareList[0]._id
                        } else {
                            currentSelectFirmwareId =
                                firmwareList[firmwareList.indexOfFirst { it.isCheck }]._id
                        }
                    }
                    // A null or empty list falls back to the empty view set earlier.
                    listAdapter.setList(firmwareList)
                })
            }

        findViewById<MaterialButton>(R.id.start_upgrade_tv).setOnClickListener {
            if (currentSelectFirmwareId.isNullOrBlank()) {
                showTipsByDialog(
                    getString(R.string.please_select_the_firmware_to_upgrade)
                )
            } else {
                Intent(
                    this@DgFirmwareListActivity,
                    StartUpgradeActivity::class.java
                ).apply {
                    putExtra("FIRMWARE_ID", currentSelectFirmwareId)
                    // Sends a one-element id array holding 0.
                    putExtra("MODEBUS_ID_LIST", intArrayOf(0))
                    // Taken from what the version TextView shows at click time, not from the view
                    // model.
                    putExtra("CURRENT_VER", findViewById<TextView>(R.id.app_lcd_boot_tv).text.toString())
                }.run {
                    // The result code is ignored; any return from this request triggers the
                    // version refresh.
                    startActivityForResult(this, GOTO_UPGRADE_REQUEST_CODE)
                }
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOTO_UPGRADE_REQUEST_CODE) {
            // Passes true so the version is read again after an upgrade may have changed it.
            viewModel?.getVer(true)
        }
    }

    class ListAdapter : BaseQuickAdapter<FirmwareInfo, BaseViewHolder>(R.layout.item_useful_firmware_upgrade) {
        override fun convert(holder: BaseViewHolder, item: FirmwareInfo) {
            // Shows the check mark only on the selected item.
            holder.setGone(R.id.tv_check, !item.isCheck)
            holder.setText(R.id.fwversion_tv, "Version:" + item.firmwareVersion)
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.model_info_tv, "Model:" + item.hardwareModel)
            holder.setText(R.id.version_info_tv, "File : " + item.fileName)
            // If the upload time cannot be converted, the row shows an empty time instead of
            // failing.
            holder.setText(R.id.time_tv, runCatching {
                CommApi.myStrToDate(item.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            }.getOrDefault(""))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closes the screen on the title bar's back arrow, but still returns the superclass
        // result.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
