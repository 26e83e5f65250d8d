/*
 * Shows the firmware files stored for the flex gateway's model (FgInfo.model), read from
 * FirmwareRepository on the IO dispatcher while a loading tip is shown. The user picks one row,
 * and the upgrade button starts FgStartUpgradeActivity for a result with that file's id and the
 * gateway's current version. A selection is kept in two places that must agree: the row's isCheck
 * flag for display, and currentSelectFirmwareId for the button. When that upgrade screen returns,
 * the gateway is asked again with "ver" and the version label is refreshed.
 */
package com.dordatia.operator.smart_link.ui.fg.more.upgrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.dg.more.firmware_upgrade.DgFirmwareListActivity
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.common.ui.custom_view.recycle_view.DividerLine2
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Identifies the return from FgStartUpgradeActivity, so that only that return refreshes the
 * version.
 */
private const val GOTO_UPGRADE_REQUEST_CODE = 21622

/**
 * The flex gateway's own firmware files downloaded for its model; the one picked is sent by
 * FgStartUpgradeActivity.
 */
class FgFirmwareListActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FgFirmwareListActivity::class.java))
        }
    }

    /**
     * Rows carry an isCheck flag, which this screen uses to draw the one selected row.
     */
    private val listAdapter = DgFirmwareListActivity.ListAdapter()
    /**
     * Null until the list arrives with at least one row or a row is clicked; the upgrade button
     * refuses it while it is null or blank.
     */
    private var currentSelectFirmwareId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firmware_upgrade_select_firmware)
        // Added as a lifecycle observer of this activity, so the status view follows the screen's
        // lifecycle.
        findViewById<ConnectStatusLayout>(R.id.connectStatusLayout).apply {
            lifecycle.addObserver(this)
        }
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        findViewById<RecyclerView>(R.id.firmwareListRv).adapter = listAdapter
        findViewById<RecyclerView>(R.id.firmwareListRv).addItemDecoration(DividerLine2())
        listAdapter.setEmptyView(R.layout.empty_list)
        // One selection: the clicked row is checked and its id kept for the upgrade button.
        listAdapter.setOnItemClickListener { _, _, position ->
            listAdapter.data.forEach { it.isCheck = false }
            listAdapter.getItem(position).apply {
                isCheck = true
                // Every row is redrawn because the row that was checked before may be anywhere in
                // the list.
                listAdapter.notifyDataSetChanged()
                currentSelectFirmwareId = this._id
            }
        }
        showVersion()
        findViewById<TextView>(R.id.model_info_tv).text = FgInfo.model
        showLoading()
        // The block runs only while the activity is at least CREATED; cancelTips then closes the
        // loading tip opened just above.
        lifecycleScope.launchWhenCreated {
            val firmwareList = withContext(Dispatchers.IO) {
                FirmwareRepository.takeFirmwareInfoListByHardwareModel(FgInfo.model)
            }
            cancelTips()
            showFirmwareList(firmwareList)
        }

        findViewById<MaterialButton>(R.id.start_upgrade_tv).setOnClickListener {
            val firmwareId = currentSelectFirmwareId
            if (firmwareId.isNullOrBlank()) {
                showTipsByDialog(
                    getString(R.string.please_select_the_firmware_to_upgrade)
                )
            } else {
                startActivityForResult(
                    FgStartUpgradeActivity.getIntent(this, FgInfo.model, firmwareId, FgInfo.firmwareVer, null),
                    GOTO_UPGRADE_REQUEST_CODE
                )
            }
        }
    }

    /**
     * A null or empty list only sets the adapter, which then shows the empty view, and leaves the
     * selected id as it was.
     */
    private fun showFirmwareList(firmwareList: List<FirmwareInfo>?) {
        if (!firmwareList.isNullOrEmpty()) {
            // The first row is the default choice.
            if (firmwareList.none { it.isCheck }) firmwareList[0].isCheck = true
            // This cannot fail, because the line before ensures one row is checked. For example,
            // with three rows and none checked, row 0 is checked and its _id is kept.
            currentSelectFirmwareId = firmwareList.first { it.isCheck }._id
        }
        listAdapter.setList(firmwareList)
    }

    private fun showVersion() {
        findViewById<TextView>(R.id.app_lcd_boot_tv).text = FgInfo.firmwareVer
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gateway reports its version again after the upgrade.
        if (requestCode == GOTO_UPGRADE_REQUEST_CODE) {
            // A failed "ver" query is swallowed by runCatching, so the stored version is not
            // updated, but the label is still redrawn from FgInfo.
            lifecycleScope.launchWhenCreated {
                withContext(Dispatchers.IO) {
                    runCatching { FgInfo.putVerInfo(FgInfo.send("ver")) }
                }
                showVersion()
            }
        }
    }

    /**
     * The title bar's back arrow closes this screen; the item is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
