/*
 * Shows a firmware upgrade in progress and drives StartUpgradeViewModel from intent extras.
 * onCreate reads the version, the Modbus ids and the firmware id, builds the view model, starts it
 * and observes its LiveData. These fill the header and a progress list whose first row is the file
 * transfer. Completion, errors and a confirmed exit all end in myFinish, which can also drop the
 * link connection. When the gateway drops after its own upgrade, the reconnect screen opens, and
 * what it returns decides whether success is shown.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link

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
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.connect_dev.ReconnectDevActivity
import com.dordatia.operator.ui.widget.HorProgressView
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

/**
 * Intent extra keys; onCreate and myFinish read the same strings as literals.
 */
const val CURRENT_VER = "CURRENT_VER"
const val MODEBUS_ID_LIST = "MODEBUS_ID_LIST"
const val CLOSE_DISCONNECT = "CLOSE_DISCONNECT"
const val GOTO_RECONNECT = 21618
const val UPGRADE_USER_EXIT = 20210

class StartUpgradeActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    /**
     * Stays null when the Modbus id extra is missing, because onCreate returns before creating it.
     */
    private var viewModel: StartUpgradeViewModel? = null
    private var adapter: ProgressListAdapter = ProgressListAdapter()
    /**
     * Only one dialog is on screen at a time: each new dialog dismisses the previous one first,
     * and onDestroy dismisses whatever is left.
     */
    private var cupertinoDialog: CupertinoDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_upgrade)
        setSupportActionBar(findViewById(R.id.titleBar))
        // The loading tip stays up until the first file progress or file-exists value arrives,
        // since those observers call cancelTips.
        showLoading()
        val recyclerView: RecyclerView = findViewById(R.id.progressList)
        recyclerView.adapter = adapter
        val upgradeTypeTv: TextView = findViewById(R.id.upgradeTypeTv)
        intent.getStringExtra("CURRENT_VER").let {
            upgradeTypeTv.text = it ?: ""
        }
        val modbusIdList: IntArray? = intent.getIntArrayExtra("MODEBUS_ID_LIST")

        // Without Modbus ids no view model is made, so the user can only read the failure tip and
        // close.
        if (modbusIdList == null) {
            showTipsWillUserClose(getString(R.string.common_firmware_upgrade_fail)) {
                myFinish()
            }
            return
        }

        // The FIRMWARE_ID extra may be null. The view model then queries with opt 1 and fills
        // showBackupInfoLiveData from the gateway's backup info instead of a local firmware
        // record.
        val viewModel: StartUpgradeViewModel =
            ViewModelProviders.of(this, DgStartUpgradeViewModelFactory(intent.getStringExtra("FIRMWARE_ID"), modbusIdList))
                .get(StartUpgradeViewModel::class.java)
        this.viewModel = viewModel
        // getStartUpgradeData copies this into the backup info sent to the gateway.
        viewModel.currentVer = intent.getStringExtra("CURRENT_VER") ?: ""
        viewModel.start()
        // Header from the locally stored firmware record. uploadAt is parsed with the given
        // pattern and left blank if parsing fails.
        viewModel.showBasicInfo().observe(this, Observer {
            it?.let {
                setTitle(it.hardwareModel)
                findViewById<TextView>(R.id.modelTv)?.text = "${it.hardwareModel} : ${it.module}"
                findViewById<TextView>(R.id.toVersionTv)?.text = it.firmwareVersion
                findViewById<TextView>(R.id.fileNameTv)?.text = it.fileName
                findViewById<TextView>(R.id.timeTv)?.text = runCatching {
                    CommApi.myStrToDate(it.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                }.getOrNull() ?: ""
            }
        })
        // Same header, filled from the gateway's backup info, plus the current version line from
        // cVer. It can arrive after the first observer and overwrite its fields.
        viewModel.showBackupInfoLiveData.observe(this, Observer {
            it?.let {
                setTitle(it.hardwareModel)
                findViewById<TextView>(R.id.modelTv)?.text = "${it.hardwareModel} : ${it.module}"
                findViewById<TextView>(R.id.toVersionTv)?.text = it.toVer
                findViewById<TextView>(R.id.fileNameTv)?.text = it.fileName
                findViewById<TextView>(R.id.timeTv)?.text = runCatching {
                    CommApi.myStrToDate(it.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                }.getOrNull() ?: ""
                findViewById<TextView>(R.id.upgradeTypeTv)?.text = it.cVer
            }
        })
        // File transfer percent. For example, 39.384615 shows as the send-firmware text followed
        // by 39.38%.
        viewModel.fileUpdateProgressLiveData.observe(this, Observer {
            cancelTips()
            if (it != null) {
                showFileUpdateStatus(UpgradeProgress(
                    "${getString(R.string.upgrade_send_firmware)} ${String.format("%.2f", it.toFloat())}%",
                    it
                ))
            }
        })
        // Used when the gateway already holds the file; shown in the same first row as the
        // transfer.
        viewModel.fileAlreadyExistsLiveData.observe(this, Observer {
            cancelTips()
            if (it != null) showFileUpdateStatus(it)
        })
        viewModel.upgradeProgressLiveData.observe(this, Observer {
            it?.let {
                // Rows are matched by UpgradeProgress id. A known id updates that row's view
                // directly rather than the stored item; an unknown id appends a row.
                val index =
                    adapter.data.indexOfFirst { upgradeProgress -> upgradeProgress.id == it.id }
                if (index != -1) {
                    val view = adapter.getViewByPosition(index, R.id.progress_view)
                    if (view is HorProgressView) {
                        view.progress = it.progress
                        view.setShowInfo(it.content)
                    }
                } else {
                    adapter.addData(it)
                }
            }
        })
        viewModel.allDeviceUpgradeFinishedLiveData.observe(this, Observer {
            // A String is shown as is. An Int is looked up as a string resource, falling back to
            // the default success text if the lookup fails. Anything else shows the default
            // success text.
            val tips = when (it) {
                is String -> it
                is Int -> runCatching { getString(it) }.getOrElse { getString(R.string.common_firmware_upgrade_success) }
                else -> getString(R.string.common_firmware_upgrade_success)
            }
            cupertinoDialog?.dismiss()
            cupertinoDialog = CupertinoDialog(this).apply {
                setIconResource(R.drawable.ic_success_1)
                setMessage(tips)
                setLeftButton(getString(R.string.common_ok)) { myFinish() }
                setOnCancelListener { myFinish() }
                show()
            }
        })
        viewModel.gwDisconnectedLiveData.observe(this, Observer {
            //需要跳转到重连页面
            val intent = Intent(this, ReconnectDevActivity::class.java)
            // The outcome is handled in onActivityResult under GOTO_RECONNECT.
            startActivityForResult(intent, GOTO_RECONNECT)
        })
        viewModel.errorStringRes_2.observe(this, Observer {
            // A null resource falls back to the generic failure text; closing the tip finishes the
            // activity.
            showTipsWillUserClose(getString(it ?: R.string.common_firmware_upgrade_fail)) {
                myFinish()
            }
        })
        viewModel.error_2.observe(this, Observer {
            // Null or blank messages fall back to the generic failure text.
            val errorInfo = if (it.isNullOrBlank()) getString(R.string.common_firmware_upgrade_fail) else it
            showTipsWillUserClose(errorInfo) { myFinish() }
        })
    }

    /**
     * Row 0 holds the file transfer status: the first call adds it, and later calls update that
     * row's view.
     */
    private fun showFileUpdateStatus(upgradeProgress: UpgradeProgress) {
        if (adapter.data.isEmpty()) {
            adapter.addData(upgradeProgress)
        } else {
            val view = adapter.getViewByPosition(0, R.id.progress_view)
            if (view is HorProgressView) {
                view.progress = upgradeProgress.progress
                view.setShowInfo(upgradeProgress.content)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button asks for confirmation through exit() and still lets the superclass
        // handle the item.
        if (item.itemId == android.R.id.home) exit()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back never finishes directly; it only opens the exit confirmation.
     */
    override fun onBackPressed() = exit()

    fun exit() {
        cupertinoDialog?.dismiss()
        cupertinoDialog = CupertinoDialog(this).apply {
            setIconResource(R.drawable.ic_login_error_hint)
            setMessage(getString(R.string.lcd_upgrade_exit))
            setLeftButton(getString(R.string.common_ok)) {
                // The caller receives UPGRADE_USER_EXIT only when the user confirms leaving.
                setResult(UPGRADE_USER_EXIT)
                myFinish()
            }
            setRightButton(getString(R.string.common_cancel))
            show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTips()
        cupertinoDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从重连页返回后，若已重新连接则提示升级成功
        if (requestCode == GOTO_RECONNECT) {
            // With no connector, or one that is not connected, no dialog is shown and the screen
            // stays as it was.
            HardwareDataSource.getConnector()?.let {
                if (it.connectStatus) {
                    cupertinoDialog?.dismiss()
                    cupertinoDialog = CupertinoDialog(this).apply {
                        setIconResource(R.drawable.ic_success_1)
                        setMessage(getString(R.string.common_firmware_upgrade_success))
                        setLeftButton(getString(R.string.common_ok)) { myFinish() }
                        setOnCancelListener { myFinish() }
                        show()
                    }
                }
            }
        }
    }

    fun myFinish() {
        // With CLOSE_DISCONNECT true, the link repository is disconnected before finishing;
        // otherwise the activity just finishes.
        if (intent.getBooleanExtra("CLOSE_DISCONNECT", false)) {
            LinkRepository.getRepository()?.disconnect()
            finish()
        } else {
            finish()
        }
    }

    /**
     * Binds each UpgradeProgress to a progress view when a row is created; later updates go
     * straight to the views found by position.
     */
    class ProgressListAdapter :
        BaseQuickAdapter<UpgradeProgress, BaseViewHolder>(R.layout.item_progress, null) {

        override fun convert(holder: BaseViewHolder, item: UpgradeProgress) {
            holder.getViewOrNull<HorProgressView>(R.id.progress_view)?.run {
                progress = item.progress
                setShowInfo(item.content)
            }
        }
    }

}
