/*
 * Runs a firmware upgrade screen whose view model sends the image through the host activity's
 * connection, and shows two progress rows: file transfer and a timed "Hardware Execution" phase.
 * While the fragment is visible, a receive listener passes agent replies to the view model. Three
 * LiveData streams drive the UI. When the transfer reaches 100 a one-second timer fills the
 * hardware row. The final result cancels that timer and shows a dialog that finishes the activity.
 * Back and title navigation ask for confirmation before finishing.
 */
package com.dordatia.operator.mvp.linkit.upgrade.linkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.DgStartUpgradeViewModelFactory
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface
import com.dordatia.operator.ui.widget.HorProgressView
import com.dordatia.operator.util.CommApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

const val UPGRADE_RESULT = "UPGRADE_RESULT"

class LinkitUpgradeFragment :
    BaseSupportFragment(), CoroutineScope by MainScope() {

    private var viewModel: LinkitUpgradeViewModel? = null
    private var adapter = ProgressListAdapter()

    /**
     * Agent replies go to the view model, which resumes its pending send with them; modbus replies
     * are ignored here.
     */
    private val mReceiveDataListener: TcpReceiveInterface = object : TcpReceiveInterface {
        override fun receiveModbus(lastSendCommand: ByteArray, retData: ByteArray) {

        }

        override fun receiveAgent(lastSendCommand: ByteArray, retData: ByteArray) {
            viewModel?.dataResult(lastSendCommand, retData)
        }

        // A timed-out command is popped from the queue, and the view model is told only once the
        // queue is empty; its timeOut body does nothing, so a pending send ends through its own
        // withTimeoutOrNull.
        override fun commandTimeOut(lastSendCommand: ByteArray, errStr: String?) {
            getConnecter()?.popCommand()
            if (getConnecter()?.isCommandEmpty() == true) {
                viewModel?.timeOut(lastSendCommand)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_start_upgrade, container, false)

        context?.let { it.showLoading() }

        root.findViewById<RecyclerView>(R.id.progressList).adapter = adapter

        // Shows "FROM <version>" only when a CURRENT_VER argument exists, otherwise empty text.
        root.findViewById<TextView>(R.id.upgradeTypeTv).text = (takeIf {
            arguments != null && arguments?.getString("CURRENT_VER") != null
        }?.let {
            "FROM ${arguments?.getString("CURRENT_VER")}"
        } ?: "")

        // The factory gets an empty first argument plus the firmware id from the arguments; the
        // provider returns the same view model across recreation of this fragment.
        viewModel = ViewModelProviders.of(
            this,
            DgStartUpgradeViewModelFactory(
                "", arguments?.getString("FIRMWARE_ID")
            )
        ).get(LinkitUpgradeViewModel::class.java)

        viewModel?.let {
            it.connecter = getConnecter()
            // The upgrade is started only on first creation, so recreating the view does not
            // resend the firmware while the retained view model keeps working.
            if (savedInstanceState == null) {
                it.startUpgrade()
            }
            it.showBasicInfo().observe(viewLifecycleOwner) { info ->
                if (info != null) {
                    root.findViewById<TitleBar>(R.id.titleBar).title = info.hardwareModel
                    root.findViewById<TitleBar>(R.id.titleBar).setNavigationOnClickListener {
                        exit()
                    }
                    val modelTv = root.findViewById<TextView>(R.id.modelTv)
                    modelTv?.text = "${info.hardwareModel} : ${info.module}"
                    val toVersionTv = root.findViewById<TextView>(R.id.toVersionTv)
                    toVersionTv?.text = info.firmwareVersion
                    val fileNameTv = root.findViewById<TextView>(R.id.fileNameTv)
                    fileNameTv?.text = info.fileName
                    val timeTv = root.findViewById<TextView>(R.id.timeTv)
                    // Any failure parsing uploadAt with this pattern leaves the time field blank
                    // instead of crashing.
                    timeTv?.text = kotlin.runCatching {
                        CommApi.myStrToDate(
                            info.uploadAt,
                            "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                        )
                    }.getOrNull() ?: ""
                }
            }
            // Each posted percentage updates the transfer row; 100 is posted only after every
            // frame was acknowledged, and it starts the hardware timer.
            it.fileUpdateProgressLiveData.observe(viewLifecycleOwner) { progress ->
                context?.let { con -> con.cancelTips() }
                if (progress != null) {
                    val content = "${getString(R.string.upgrade_send_firmware)} ${
                        String.format("%.2f", progress)
                    }%"
                    showFileUpdateStatus(UpgradeProgress(content, progress))
                    if (progress == 100f) {
                        startUpgradeProgress()
                    }
                }
            }
            // Cancelling the timer first stops it from later showing its own failure dialog on top
            // of this result.
            it.allUpgradeFinishedLiveData.observe(viewLifecycleOwner) { isOK ->
                progressJob?.cancel()
                if (isOK == true) {
                    showHardwareExecutionProgress(100f)
                    context?.let {
                        it.showTipsWillUserClose(
                            getString(R.string.common_firmware_upgrade_success),
                            R.string.common_ok,
                            R.drawable.ic_success_1
                        ) {
                            activity?.finish()
                        }
                    }
                } else {
                    context?.let {
                        it.showTipsWillUserClose(
                            getString(R.string.common_firmware_upgrade_fail)
                        ) {
                            activity?.finish()
                        }
                    }
                }
            }
        }

        return root
    }

    /**
     * Holds the hardware-execution timer; it stays null until the transfer reports 100.
     */
    var progressJob: Job? = null

    private fun startUpgradeProgress() {
        progressJob = launch {
            // Steps 0..35 give 0/35*100 = 0 up to 35/35*100 = 100, about 35 seconds in all. If the
            // connection drops, the coroutine cancels itself, so the isActive check below skips
            // the failure dialog.
            repeat(36) {
                if (isActive) {
                    showHardwareExecutionProgress(it.toFloat() / 35 * 100f)
                    if (getConnecter()?.isConnected() != true) {
                        this.cancel()
                    } else {
                        delay(1000)
                    }
                } else {
                    return@repeat
                }
            }
            // Still active here means all 36 steps passed without a final result arriving, which
            // is shown as failure.
            if (isActive) {
                context?.let {
                    it.showTipsWillUserClose(
                        getString(R.string.common_firmware_upgrade_fail)
                    ) {
                        activity?.finish()
                    }
                }
            }
        }
    }

    /**
     * Id 1 marks the hardware row: it is added on the first call and later updated through its
     * bound view. Only the view changes, not the stored item, and if no HorProgressView is bound
     * at that position the update is skipped.
     */
    private fun showHardwareExecutionProgress(progress: Float) {
        val index = adapter.data.indexOfFirst { it.id == 1 }
        if (index == -1) {
            adapter.addData(
                UpgradeProgress(
                    "Hardware Execution", progress, 1
                )
            )
        } else {
            val view = adapter.getViewByPosition(index, R.id.progress_view)
            if (view is HorProgressView) {
                view.setProgress(progress)
                view.setShowInfo("Hardware Execution")
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        exit()
        return true
    }

    private var cupertinoDialog: CupertinoDialog? = null
    /**
     * The dialog is built once and reused; with no attached activity nothing is shown. Its left
     * button finishes the activity.
     */
    private fun exit() {
        if (cupertinoDialog == null) {
            val activity = activity ?: return
            cupertinoDialog = CupertinoDialog(activity)
        }
        cupertinoDialog?.setIconResource(R.drawable.ic_login_error_hint)
        cupertinoDialog?.setMessage(getString(R.string.lcd_upgrade_exit))
        cupertinoDialog?.setLeftButton(getString(R.string.common_ok)) {
            activity?.finish()
        }
        cupertinoDialog?.setRightButton(getString(R.string.common_cancel))
        cupertinoDialog?.show()
    }

    /**
     * Row 0 is taken as the transfer row because it is the first one added when the list is empty.
     */
    private fun showFileUpdateStatus(it: UpgradeProgress) {
        if (adapter.data.isEmpty()) {
            adapter.addData(it)
        } else {
            val view = adapter.getViewByPosition(0, R.id.progress_view)
            if (view is HorProgressView) {
                view.setProgress(it.progress)
                view.setShowInfo(it.content)
            }
        }
    }

    /**
     * Cancelling the MainScope also stops progressJob and any other coroutine this fragment
     * launched.
     */
    override fun onDestroy() {
        super.onDestroy()
        // cancel child coroutines
        cancel()
    }

    companion object {
        @JvmStatic
        fun newInstance(fid: String?, currentVer: String?): LinkitUpgradeFragment {
            val fragment = LinkitUpgradeFragment()
            fragment.arguments = Bundle().apply {
                putString("FIRMWARE_ID", fid)
                putString("CURRENT_VER", currentVer)
            }
            return fragment
        }
    }

    /**
     * The connection is the host activity itself; the result is null when the activity is detached
     * or does not implement Connecter.
     */
    private fun getConnecter(): Connecter? {
        return when (val activity = activity) {
            is Connecter -> activity
            else -> null
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        getConnecter()?.removeReceiveListener(mReceiveDataListener)
    }

    /**
     * Stale queued commands are cleared before listening, so later replies belong to this screen's
     * commands.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        getConnecter()?.clearCommndQueue()
        getConnecter()?.addReceiveListener(mReceiveDataListener)
    }

    /**
     * Binds each UpgradeProgress item to the HorProgressView in item_progress.
     */
    class ProgressListAdapter :
        BaseQuickAdapter<UpgradeProgress, BaseViewHolder>(R.layout.item_progress) {
        override fun convert(holder: BaseViewHolder, item: UpgradeProgress) {
            val view = holder.getViewOrNull<HorProgressView>(R.id.progress_view)
            view?.setProgress(item.progress)
            view?.setShowInfo(item.content)
        }
    }
}
