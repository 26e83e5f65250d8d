/*
 * Runs the firmware upgrade screen for a directly connected inverter. newInstance stores the
 * firmware id, a version label and a DSP version register address in the arguments, and
 * onCreateView reads them and builds the views. onActivityCreated then either offers a firmware
 * download when the id is blank, or gets the view model through its factory and observes its
 * LiveData. Modbus replies and timeouts come in through mReceiver, which is registered with the
 * host Connecter only while the fragment is visible, and are passed on to the view model. Every
 * progress step shows up as a row in one shared adapter.
 */
package com.dordatia.operator.mvp.linkit.upgrade

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareActivity
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.B4EAndB4EBroadcastUpgradeFragment
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface
import com.dordatia.operator.ui.widget.HorProgressView
import com.dordatia.operator.ui.widget.LinkitDialog
import com.dordatia.operator.util.CommApi

class DirectConnectedInverterUpgradeFragment : BaseSupportFragment() {

    /**
     * Goes to the view model factory; onCreateView replaces it with the value from the arguments.
     */
    private var dspVerRegisterAddress = 0x2901
    /**
     * Stays null when no firmware id is given, so mReceiver's forwarding then does nothing.
     */
    private var viewModel: DirectConnectedInverterUpgradeViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            com.dordatia.operator.R.layout.broadcast_upgrade_fragment,
            container,
            false
        )
        val version = arguments?.getString(VER)
        // Bundle.getInt returns 0 for a missing key, so the 0x2901 fallback applies only when
        // there are no arguments at all.
        dspVerRegisterAddress = arguments?.getInt(DSP_VER_REGISTER_ADDRESS) ?: 0x2901
        view?.apply {
            titleTV = findViewById(R.id.titleTV)
            modelTv = findViewById(R.id.modelTv)
            upgradeTypeTv = findViewById<TextView>(R.id.upgradeTypeTv)?.apply {
                text = version ?: ""
            }
            toVersionTv = findViewById(R.id.toVersionTv)
            fileNameTv = findViewById(R.id.fileNameTv)
            timeTv = findViewById(R.id.timeTv)
            progressList = findViewById<RecyclerView>(R.id.progressList)?.apply {
                adapter = this@DirectConnectedInverterUpgradeFragment.adapter
            }
            // Seeds the adapter with a 0% send row; showFileUpdateStatus then updates this row in
            // place.
            showFileUpdateStatus(
                UpgradeProgress(
                    "1. " + getString(R.string.upgrade_send_firmware) + " 0%",
                    0f
                )
            )
            // The on-screen back arrow shows the same exit confirmation as the system back key.
            findViewById<ImageView>(R.id.backTV).setOnClickListener { clickBack() }
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val id = arguments?.getString("FIRMWARE_ID")
        if (id.isNullOrBlank()) {
            // Without a context, no prompt is shown and no view model is created.
            val context = context ?: return
            AlertDialog.Builder(context)
                .setMessage(R.string.invupgrade_no_firmware_aletr)
                .setPositiveButton(R.string.common_download_str) { _, _ ->
                    mainActivity?.disconnect()
                    mainActivity?.setDisconnectByUser(true)
                    activity?.let {
                        it.finish()
                        it.startActivity(
                            Intent(
                                it,
                                FirmwareActivity::class.java
                            )
                        )
                    }
                }
                .setNegativeButton(R.string.common_cancel) { _, _ -> pop() }
                .show()
            return
        }
        // The factory supplies the constructor arguments; the instance is scoped to this fragment.
        viewModel =
            ViewModelProviders.of(
                this,
                DirectConnectedInverterUpgradeViewModelFactory(id, dspVerRegisterAddress)
            ).get(
                DirectConnectedInverterUpgradeViewModel::class.java
            )
        viewModel?.run {
            this.mainActivity = this@DirectConnectedInverterUpgradeFragment.mainActivity
            // The upgrade is started from inside this observer, so it runs only after basic info
            // has arrived, and again on each later emission.
            showBasicInfo().observe(
                viewLifecycleOwner,
                Observer {
                    it?.run {
                        titleTV?.text = hardwareModel
                        modelTv?.text = hardwareModel
                        toVersionTv?.text = firmwareVersion
                        fileNameTv?.text = fileName
                        timeTv?.also {
                            // A parse failure or a null uploadAt leaves the time text blank
                            // instead of throwing.
                            timeTv?.text = uploadAt.runCatching {
                                CommApi.myStrToDate(this, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                            }.getOrNull() ?: ""
                        }
                    }
                    startUpgrade()
                }
            )
            fileUpdateProgress.observe(
                viewLifecycleOwner,
                Observer {
                    it?.run {
                        // The float is both the bar value and the label, e.g. 37.5 becomes "1.
                        // <send firmware text> 37.50%".
                        showFileUpdateStatus(
                            UpgradeProgress(
                                "1. " + getString(R.string.upgrade_send_firmware) + " " + String.format(
                                    "%.2f",
                                    this
                                ) + "%", this
                            )
                        )
                    }
                }
            )
            upgradeProgress.observe(viewLifecycleOwner, Observer {
                it?.run progress@{
                    // Rows are matched by id: a known id updates that row's bar and text, and an
                    // unseen id is appended as a new row.
                    val position =
                        adapter.data.indexOfFirst { this.id == it.id }
                    if (position != -1) {
                        (adapter.getViewByPosition(position, R.id.progress_view) as? HorProgressView)?.run {
                            setProgress(this@progress.progress)
                            setShowInfo(this@progress.content)
                        }
                        // Returning here skips addData, so each id keeps a single row.
                        return@Observer
                    }
                    adapter.addData(this)
                }
            })
            upgradeResult.observe(viewLifecycleOwner, Observer {
                // Both null and false are shown as a failure.
                if (it == true) {
                    val success = getString(R.string.common_firmware_upgrade_success)
                    showUpgradeResultDialog(R.drawable.ic_success_1, success)
                } else {
                    val fail = getString(R.string.common_firmware_upgrade_fail)
                    showUpgradeResultDialog(R.drawable.ic_login_error_hint, fail)
                }
            })
            // Errors given as string resources and errors given as plain text both end in the same
            // failure-style dialog.
            errorStringRes_2.observe(viewLifecycleOwner, Observer {
                it?.run {
                    showUpgradeResultDialog(R.drawable.ic_login_error_hint, getString(this))
                }
            })
            error_2.observe(viewLifecycleOwner, Observer {
                it?.run {
                    showUpgradeResultDialog(R.drawable.ic_login_error_hint, this)
                }
            })
        }
    }

    private var titleTV: TextView? = null
    private var modelTv: TextView? = null
    private var upgradeTypeTv: TextView? = null
    private var toVersionTv: TextView? = null
    private var fileNameTv: TextView? = null
    private var timeTv: TextView? = null
    private var progressList: RecyclerView? = null
    private var upgradeResultDialog: CupertinoDialog? = null
    private val adapter: B4EAndB4EBroadcastUpgradeFragment.ProgressListAdapter =
        B4EAndB4EBroadcastUpgradeFragment.ProgressListAdapter()

    /**
     * Row 0 always belongs to the file-send step: it is added when the list is empty and redrawn
     * in place after that.
     */
    private fun showFileUpdateStatus(progress: UpgradeProgress) {
        if (adapter.data.isEmpty()) {
            adapter.addData(progress)
        } else {
            (adapter.getViewByPosition(0, R.id.progress_view) as? HorProgressView)?.apply {
                this.setProgress(progress.progress)
                this.setShowInfo(progress.content)
            }
        }
    }

    /**
     * One CupertinoDialog is reused; while it is showing, any later result or error message is
     * dropped.
     */
    private fun showUpgradeResultDialog(iconResource: Int, msg: String) {
        activity?.apply {
            var dialog = upgradeResultDialog
            if (dialog == null) {
                dialog = CupertinoDialog(this).also { upgradeResultDialog = it }
            }
            if (dialog.isShowing()) return
            dialog.setIconResource(iconResource).setMessage(msg)
            val ok = resources.getString(R.string.common_ok)
            // OK and cancel both leave the screen: with no previous fragment, the activity
            // finishes and the hardware disconnects; otherwise the fragment pops.
            dialog.setLeftButton(ok) {
                if (preFragment == null) {
                    activity?.finish()
                    HardwareDataSource.disconnect()
                } else pop()
            }
            dialog.setOnCancelListener {
                if (preFragment == null) {
                    activity?.finish()
                    HardwareDataSource.disconnect()
                } else pop()
            }
            dialog.show()
        }
    }

    /**
     * Always consumes the back press, so leaving has to go through the confirmation dialog.
     */
    override fun onBackPressedSupport(): Boolean {
        clickBack()
        return true
    }

    private fun clickBack() {
        val dialog = LinkitDialog(_mActivity)
        dialog.setOnCancelListener()
        dialog.setContent(getString(R.string.lcd_upgrade_exit))
        dialog.setTitleIcon(getString(R.string.fa_link))
        dialog.setOnOkClickListener(object : LinkitDialog.OkOnClickListener {
            override fun onClick() {
                // Confirming exit follows the same rule as the result dialog: finish and
                // disconnect when there is no previous fragment, otherwise pop.
                if (preFragment == null) {
                    activity?.finish()
                    HardwareDataSource.disconnect()
                } else pop()
            }

            override fun onCancel() {

            }
        })
        dialog.showMyDialog()
    }

    /**
     * Null when the host activity does not implement Connecter; every caller uses a safe call.
     */
    val mainActivity: Connecter?
        get() {
            val activity = activity
            return (if (activity is Connecter) activity else null)
        }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Clears the host's queued commands, then registers for replies each time the fragment
        // becomes visible.
        mainActivity?.clearCommndQueue()
        mainActivity?.addReceiveListener(mReceiver)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Unregistering stops replies from reaching the view model while the fragment is hidden.
        mainActivity?.removeReceiveListener(mReceiver)
    }

    /**
     * Forwards Modbus replies and timeouts to the view model; agent replies are ignored.
     */
    private val mReceiver = object : TcpReceiveInterface {
        override fun receiveModbus(lastSendCommand: ByteArray?, retData: ByteArray?) {
            viewModel?.receiveModbus(lastSendCommand, retData)
        }

        override fun commandTimeOut(lastSendCommand: ByteArray?, errStr: String?) {
            viewModel?.commandTimeOut(lastSendCommand, errStr)
        }

        override fun receiveAgent(lastSendCommand: ByteArray?, retData: ByteArray?) {

        }
    }

    companion object {
        /**
         * A null or blank firmwareId makes the screen offer a firmware download instead of
         * upgrading.
         */
        @JvmStatic
        fun newInstance(
            firmwareId: String?,
            version: String?,
            dspVerRegisterAddress: Int = 0x2901
        ): DirectConnectedInverterUpgradeFragment {
            return DirectConnectedInverterUpgradeFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "FIRMWARE_ID",
                        firmwareId
                    )
                    putString(VER, version)
                    putInt(DSP_VER_REGISTER_ADDRESS, dspVerRegisterAddress)
                }
            }
        }
    }
}
