/*
 * Runs one firmware upgrade and shows its progress and outcome. The companion puts the upgrade
 * type, firmware id, current version and Modbus id list into the launch intent. onCreate checks
 * the id and type, builds a view model keyed by the firmware id, and starts the upgrade after it
 * begins observing the basic info. LiveData streams then fill a progress list, where the
 * file-transfer status is kept in row 0 and other rows are matched by id. Completion, errors and a
 * confirmed user exit all close through myFinish, which may also disconnect the link.
 */
package com.dordatia.operator.smart_link.ui.fg.more.upgrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.UPGRADE_USER_EXIT
import com.dordatia.operator.ui.widget.HorProgressView
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

import kotlinx.android.synthetic.main.activity_start_upgrade.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class FgStartUpgradeActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {
    private lateinit var viewModel: FgStartUpgradeViewModel
    private var cupertinoDialog: CupertinoDialog? = null
    /**
     * Holds the file-transfer status row plus one row per upgrade progress id, updated in place by
     * the observers below.
     */
    private val adapter = ProgressListAdapter()

    companion object {
        private const val UPGRADE_TYPE = "UPGRADE_TYPE"
        private const val CURRENT_VER = "CURRENT_VER"
        private const val CLOSE_DISCONNECT = "CLOSE_DISCONNECT"
        private const val MODBUS_ID_LIST = "MODBUS_ID_LIST"
        const val INV_DSP = "InvDSP"
        const val INV_LCD = "InvLCD"
        const val INV_EX_HMI = "InvExHMI"
        const val CPS_FG4E_US = "CPS-FG4E-US"

        fun start(
            activity: Activity,
            upgradeType: String?,
            firmwareId: String,
            currentVer: String?,
            modbusIdList: Array<String>?,
            closeDisconnect: Boolean = false
        ) {
            // Only start sets CLOSE_DISCONNECT. An intent built by getIntent alone makes myFinish
            // read the default false and skip the disconnect.
            getIntent(activity, upgradeType, firmwareId, currentVer, modbusIdList).also {
                it.putExtra(CLOSE_DISCONNECT, closeDisconnect)
                activity.startActivity(it)
            }
        }

        fun getIntent(
            activity: Activity,
            upgradeType: String?,
            firmwareId: String,
            currentVer: String?,
            modbusIdList: Array<String>?
        ): Intent {
            return Intent(activity, FgStartUpgradeActivity::class.java).apply {
                putExtra(UPGRADE_TYPE, upgradeType)
                // This key is a literal rather than a constant, so it must match the read in
                // onCreate exactly.
                putExtra("FIRMWARE_ID", firmwareId)
                putExtra(CURRENT_VER, currentVer)
                putExtra(MODBUS_ID_LIST, modbusIdList)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_upgrade)
        setSupportActionBar(titleBar)
        showLoading(getString(R.string.cm_parsing_data))
        progressList.adapter = adapter
        upgradeTypeTv.text = intent.getStringExtra(CURRENT_VER) ?: ""//要是null就不显示了吧
        val firmwareId = intent.getStringExtra("FIRMWARE_ID")
        val modbusIdList = intent.getStringArrayExtra(MODBUS_ID_LIST)
        val upgradeType = intent.getStringExtra(UPGRADE_TYPE)
        // The firmware id is checked before the view model exists because the factory needs it.
        // Returning here leaves viewModel uninitialized and registers no observers, so nothing
        // else touches it.
        if (firmwareId == null) {
            showTipsWillUserClose(getString(R.string.invupgrade_no_firmware_aletr)) {
                myFinish()
            }
            return
        }
        viewModel =
            ViewModelProvider(
                this,
                FgUpgradeViewModelFactory(firmwareId)
            )[FgStartUpgradeViewModel::class.java]
        // A missing type also returns before any observer is registered or startUpgrade is called.
        if (upgradeType == null) {
            showTipsWillUserClose(getString(R.string.common_firmware_upgrade_fail)) {
                myFinish()
            }
            return
        }

        // The basic-info observer is registered first, then startUpgrade runs with the type and
        // the id list. The id list may be null.
        lifecycleScope.launchWhenCreated {
            viewModel.getBasicInfo().observe(this@FgStartUpgradeActivity) {
                it?.apply {
                    title = hardwareModel
                    modelTv?.text = "$hardwareModel : ${it.module}"
                    // If the upload time does not parse with this pattern, the result is null and
                    // the time field shows empty text.
                    val date = runCatching {
                        CommApi.myStrToDate(it.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    }.getOrNull()
                    toVersionTv?.text = firmwareVersion
                    fileNameTv?.text = fileName
                    timeTv?.text = date ?: ""
                }
            }
            viewModel.startUpgrade(upgradeType, modbusIdList)
        }

        // For example, 12.345 becomes the send-firmware label, a space and "12.35%". String.format
        // uses the default locale, so the decimal separator can be a comma.
        viewModel.fileUpdateProgressLiveData.observe(this) {
            it ?: return@observe
            var sourceStr = getString(R.string.upgrade_send_firmware)
            sourceStr += " "
            sourceStr += "${String.format("%.2f", it)}%"
            showFileUpdateStatus(UpgradeProgress(sourceStr, it))
        }
        viewModel.fileAlreadyExistsLiveData.observe(this) {
            it ?: return@observe
            showFileUpdateStatus(it)
        }
        viewModel.upgradeProgressLiveData.observe(this) {
            it ?: return@observe
            // Progress rows are matched by id. A known id replaces its stored item and updates the
            // bound view, if any. An unknown id appends a new row.
            val adapterIndex =
                adapter.data.indexOfFirst { upgradeProgress -> upgradeProgress.id == it.id }
            if (adapterIndex != -1) {
                adapter.data[adapterIndex] = it
                val view = adapter.getViewByPosition(adapterIndex, R.id.progress_view)
                // If the row is off screen the view lookup fails, so only the stored item changes.
                // convert then binds the new values when the row is shown.
                if (view !is HorProgressView) return@observe
                view.progress = it.progress
                view.setShowInfo(it.content)
            } else {
                adapter.addData(it)
            }
        }
        // The reboot wait runs on the IO dispatcher and is capped at 10000 ms. On timeout,
        // withTimeoutOrNull returns null and the success tip is still shown; the wait's result is
        // never used.
        viewModel.allDeviceUpgradeFinishedLiveData.observe(this) { stateStr ->
            lifecycleScope.launchWhenCreated {
                showLoading(getString(R.string.sl_waiting_restart))
                withContext(Dispatchers.IO) {
                    withTimeoutOrNull(10000) {
                        FgInfo.flexGwRepository.waitRebootResult()
                    }
                }
                cancelTips()
                // Both replacements ignore case, so "Device 1 SUCCEED" becomes "Device 1 "
                // followed by the localized success text. A null state shows only the generic
                // success text.
                showTipsWillUserClose(
                    stateStr?.let {
                        it.replace(
                            "succeed",
                            getString(R.string.common_firmware_upgrade_success),
                            true
                        ).replace(
                            "All device upgrade finished",
                            getString(R.string.sl_update_completed),
                            true
                        )
                    } ?: getString(R.string.common_firmware_upgrade_success),
                    iconRes = R.drawable.ic_success_1
                ) {
                    myFinish()
                }
            }
        }
        viewModel.errorStringRes_2.observe(this) {
            if (it != null) {
                // getString throws for an id that is not a string resource. runCatching turns that
                // into the generic failure message.
                showTipsWillUserClose(runCatching { getString(it) }.getOrNull() ?: getString(R.string.common_firmware_upgrade_fail)) {
                    myFinish()
                }
            }
        }
        // A null or blank message falls back to the generic failure text. Every error path closes
        // the screen when the user dismisses the tip.
        viewModel.error_2.observe(this) {
            showTipsWillUserClose(
                it.takeIf { str -> !str.isNullOrBlank() }
                    ?: getString(R.string.common_firmware_upgrade_fail)
            ) {
                myFinish()
            }
        }
    }

    private fun showFileUpdateStatus(upgradeProgress: UpgradeProgress) {
        // The file-transfer status always lives in row 0. The first status adds that row and
        // dismisses the loading tip shown in onCreate. Later ones replace the row's item and
        // update its view in place.
        if (adapter.data.isEmpty()) {
            adapter.addData(upgradeProgress)
            cancelTips()

        } else {
            adapter.data[0] = upgradeProgress
            val view = adapter.getViewByPosition(0, R.id.progress_view)
            if (view !is HorProgressView) return
            view.progress = upgradeProgress.progress
            view.setShowInfo(upgradeProgress.content)
        }
    }

    /**
     * Home opens the exit confirmation instead of finishing directly, and the super call still
     * runs afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                exit()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * super is not called, so Back only opens the confirmation and never finishes the activity by
     * itself.
     */
    override fun onBackPressed() {
        exit()
    }

    fun exit() {
        // Any earlier dialog is dismissed first, so repeated presses leave one dialog, which is
        // kept in the field.
        cupertinoDialog?.dismiss()
        val cupertinoDialog = CupertinoDialog(this)
        cupertinoDialog.apply {
            setIconResource(R.drawable.ic_login_error_hint)
            setMessage(getString(R.string.lcd_upgrade_exit))
            setLeftButton(getString(R.string.common_ok)) {
                // The caller receives UPGRADE_USER_EXIT as the result code before the activity
                // finishes.
                setResult(UPGRADE_USER_EXIT)
                myFinish()
            }
            setRightButton(getString(R.string.common_cancel))
        }
        cupertinoDialog.show()
        this.cupertinoDialog = cupertinoDialog
    }

    fun myFinish() {
        // Both branches finish; only launches made with closeDisconnect true also disconnect. If
        // repository is null, the safe call skips the disconnect.
        if (intent.getBooleanExtra(CLOSE_DISCONNECT, false)) {
            LinkRepository.repository?.disconnect()
            finish()
        } else {
            finish()
        }
    }

    class ProgressListAdapter :
        BaseQuickAdapter<UpgradeProgress, BaseViewHolder>(R.layout.item_progress) {
        /**
         * Called when a row is bound or rebound, so it restores values that in-place updates wrote
         * only to the stored item.
         */
        override fun convert(holder: BaseViewHolder, item: UpgradeProgress) {
            holder.getViewOrNull<HorProgressView>(R.id.progress_view)?.apply {
                progress = item.progress
                setShowInfo(item.content)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tips from the delegate are also cancelled here, as they are after each loading phase.
        cancelTips()
    }
}
