/*
 * Runs a firmware upgrade screen: on first creation it starts the upgrade in a
 * LinkitUpgradeViewModel built from the FIRMWARE_ID extra, then renders that view model's
 * LiveData. The first list row tracks the file transfer. Once the transfer reaches 100, a
 * coroutine on the activity's MainScope fills a "Hardware Execution" row over about 36 seconds and
 * reports failure if the view model has not given a final result by then. Success, failure and
 * error paths all put UPGRADE_RESULT into the intent and finish, while leaving early asks for
 * confirmation and returns RESULT_CANCELED. Tips calls are forwarded to a TipsDelegate.
 */
package com.dordatia.operator.smart_link.ui.linkit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.ui.widget.HorProgressView
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * These texts match the literal FROM values that exit() compares, and the UPGRADE_RESULT key used
 * for the Boolean result extra.
 */
const val PROACTIVE_UPGRADE = "PROACTIVE_UPGRADE"
const val PROMPT_TO_UPGRADE = "PROMPT_TO_UPGRADE"
const val UPGRADE_RESULT = "UPGRADE_RESULT"

class LinkitUpgradeActivity:
    KeepScreenOnActivity(),
    Tips,
    CoroutineScope by MainScope()
{
    /**
     * Binds each UpgradeProgress to one HorProgressView row; after a row is added, it is updated
     * in place through getViewByPosition rather than rebound.
     */
    class ProgressListAdapter :
        BaseQuickAdapter<UpgradeProgress, BaseViewHolder>(
            R.layout.item_progress
        )
    {
        override fun convert(holder: BaseViewHolder, item: UpgradeProgress) {
            holder.getViewOrNull<HorProgressView>(R.id.progress_view)?.let {
                it.setProgress(item.progress)
                it.setShowInfo(item.content)
            }
        }
    }

    private val tipsDelegate = TipsDelegate()
    /**
     * Created on the first exit() and reused, so repeated back presses reconfigure the same
     * dialog.
     */
    private var cupertinoDialog: CupertinoDialog? = null
    private val adapter = ProgressListAdapter()
    private var viewModel: LinkitUpgradeViewModel? = null
    /**
     * Set by startUpgradeProgress and cancelled when the view model reports a final result, so the
     * timeout failure cannot also appear.
     */
    var progressJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_upgrade)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        // The loading tip stays up until the first file-progress value arrives, because that
        // observer calls cancelTips.
        showLoading()
        findViewById<RecyclerView>(R.id.progressList).adapter = adapter
        // Empty when CURRENT_VER is absent; otherwise the lcd_upgrade_from text, a space and the
        // version.
        findViewById<TextView>(R.id.upgradeTypeTv).text = intent.getStringExtra("CURRENT_VER")?.let {
            getString(R.string.lcd_upgrade_from) + " " + it
        } ?: ""
        // On recreation the retained instance is returned, so the factory's firmware id only takes
        // effect the first time.
        viewModel = ViewModelProviders.of(
            this,
            LinkitStartUpgradeViewModelFactory(intent.getStringExtra("FIRMWARE_ID"))
        ).get(LinkitUpgradeViewModel::class.java)
        viewModel?.let { vm ->
            // A recreated activity (e.g. after a rotation) gets the retained view model, whose
            // upgrade is already running.
            if (savedInstanceState == null) {
                vm.startUpgrade()
            }
            vm.showBasicInfo().observe(this) {
                if (it != null) {
                    title = it.hardwareModel
                    findViewById<TextView>(R.id.modelTv)?.text = it.hardwareModel + " : " + it.module
                    findViewById<TextView>(R.id.toVersionTv)?.text = it.firmwareVersion
                    findViewById<TextView>(R.id.fileNameTv)?.text = it.fileName
                    // If uploadAt fails to parse with this pattern, the field is left empty
                    // instead of the exception escaping.
                    findViewById<TextView>(R.id.timeTv)?.text =
                        runCatching {
                            CommApi.myStrToDate(
                                it.uploadAt,
                                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                            )
                        }.getOrNull() ?: ""
                }
            }
            // Progress is a percentage shown to two decimals; for example, 42.5 is displayed as
            // "<upgrade_send_firmware text> 42.50%".
            vm.fileUpdateProgressLiveData.observe(this) { progress ->
                cancelTips()
                if (progress != null) {
                    val pro = getString(R.string.upgrade_send_firmware) + " " + String.format("%.2f", progress) + "%"
                    showFileUpdateStatus(UpgradeProgress(pro, progress))
                    // This is an exact float comparison, so only an emitted value of precisely
                    // 100f starts the hardware-execution timer.
                    if (progress == 100f) {
                        startUpgradeProgress()
                    }
                }
            }
            // Cancels the timeout job first so that only this result is shown; a null value is
            // handled the same as false.
            vm.allUpgradeFinishedLiveData.observe(this) {
                progressJob?.cancel()
                if (it == true) {
                    // Forces the hardware row to full before showing the success tip.
                    showHardwareExecutionProgress(100f)
                    val msg = getString(R.string.common_firmware_upgrade_success)
                    showTipsWillUserClose(msg, iconRes = R.drawable.ic_success_1) {
                        // RESULT_OK is set for both success and failure here, so callers read
                        // UPGRADE_RESULT to tell the two apart.
                        intent.putExtra("UPGRADE_RESULT", true)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else {
                    val msg = getString(R.string.common_firmware_upgrade_fail)
                    showTipsWillUserClose(msg) {
                        intent.putExtra("UPGRADE_RESULT", false)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
            // Both error sources end the screen the same way, with UPGRADE_RESULT set to false.
            vm.error_2.observe(this) {
                if (it != null) {
                    showTipsWillUserClose(it) {
                        intent.putExtra("UPGRADE_RESULT", false)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
            vm.errorStringRes_2.observe(this) {
                if (it != null) {
                    showTipsWillUserClose(getString(it)) {
                        intent.putExtra("UPGRADE_RESULT", false)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }

    // Advances the hardware execution bar once per second; if the upgrade
    // has not finished by the end, the upgrade is reported as failed.
    private fun startUpgradeProgress() {
        // Runs on the main dispatcher of the activity's MainScope, so it updates views directly,
        // and onDestroy's cancel() stops it.
        progressJob = launch {
            repeat(36) {
                // Checked before each step so that a cancelled job draws no further progress.
                if (!isActive) {
                    return@launch
                }
                // Because it runs from 0 to 35, progress goes 0, 2.86 and on to 100; for example,
                // it = 7 gives 20.
                val progress = it / 35f * 100f
                showHardwareExecutionProgress(progress)
                delay(1000L)
            }
            // Reaching this point means about 36 seconds passed with no final result from the view
            // model, and that is reported as failure.
            if (!isActive) {
                return@launch
            }
            val msg = getString(R.string.common_firmware_upgrade_fail)
            showTipsWillUserClose(msg) {
                intent.putExtra("UPGRADE_RESULT", false)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun showHardwareExecutionProgress(progress: Float) {
        // The hardware row is found by id 1 rather than by position, so it is appended once and
        // afterwards updated through its bound view.
        val dataIndex = adapter.data.indexOfFirst {
            it.id == 1
        }
        if (dataIndex == -1) {
            adapter.addData(
                UpgradeProgress(
                    "Hardware Execution",
                    progress,
                    id = 1
                )
            )
        } else {
            // Only the bound view changes, not the item's stored progress; when the returned view
            // is not a HorProgressView, for example null, nothing is updated.
            val view = adapter.getViewByPosition(
                dataIndex, R.id.progress_view
            )
            if (view is HorProgressView) {
                view.setProgress(progress)
                view.setShowInfo("Hardware Execution")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up button goes through the same confirmation as Back, and super is still
        // called afterwards.
        if (item.itemId == android.R.id.home) {
            exit()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back never finishes the screen directly, because the super call is skipped and only the
     * dialog's confirm button closes it.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        exit()
    }

    private fun exit() {
        val dialog = cupertinoDialog ?: CupertinoDialog(this).also {
            cupertinoDialog = it
        }
        dialog.setIconResource(R.drawable.ic_login_error_hint)
        dialog.setMessage(getString(R.string.lcd_upgrade_exit))
        dialog.setLeftButton(getString(R.string.common_ok)) {
            // All three branches cancel with UPGRADE_RESULT set to false; only PROACTIVE_UPGRADE
            // also calls disconnect() on the repository.
            when(intent.getStringExtra("FROM")) {
                "PROMPT_TO_UPGRADE" -> {
                    intent.putExtra("UPGRADE_RESULT", false)
                    setResult(Activity.RESULT_CANCELED, intent)
                    finish()
                }
                "PROACTIVE_UPGRADE" -> {
                    intent.putExtra("UPGRADE_RESULT", false)
                    setResult(Activity.RESULT_CANCELED, intent)
                    LinkRepository.getRepository()?.disconnect()
                    finish()
                }
                else -> {
                    intent.putExtra("UPGRADE_RESULT", false)
                    setResult(Activity.RESULT_CANCELED, intent)
                    finish()
                }
            }
        }
        dialog.setRightButton(getString(R.string.common_cancel))
        dialog.show()
    }

    /**
     * The first item added is treated as the file-transfer row: it is added while the list is
     * empty and afterwards updated at position 0.
     */
    private fun showFileUpdateStatus(upgradeProgress: UpgradeProgress) {
        if (adapter.data.isEmpty()) {
            adapter.addData(upgradeProgress)
        } else {
            val view = adapter.getViewByPosition(
                0, R.id.progress_view
            )
            if (view is HorProgressView) {
                view.setProgress(upgradeProgress.progress)
                view.setShowInfo(upgradeProgress.content)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the MainScope also stops progressJob and any other coroutine this activity
        // launched.
        cancel()
    }

    /**
     * Each Tips member is a Context extension that forwards inside tipsDelegate.run, so the inner
     * call resolves against the delegate as the innermost receiver and keeps the same Context.
     */
    override fun Context.cancelTips() {
        tipsDelegate.run { cancelTips() }
    }

    override fun Context.showLoading(msg: String) {
        tipsDelegate.run { showLoading(msg) }
    }

    override fun Context.showTipsByDialog(msg: String, iconRes: Int?) {
        tipsDelegate.run { showTipsByDialog(msg, iconRes) }
    }

    override fun Context.showTipsByToast(msg: String, duration: Int, iconRes: Int?) {
        tipsDelegate.run { showTipsByToast(msg, duration, iconRes) }
    }

    override fun Context.showTipsWillUserClose(
        msg: String,
        closeButtonNameStrRes: Int,
        iconRes: Int?,
        cancelListener: ((CupertinoDialog) -> Unit)?
    ) {
        tipsDelegate.run { showTipsWillUserClose(msg, closeButtonNameStrRes, iconRes, cancelListener) }
    }

}
