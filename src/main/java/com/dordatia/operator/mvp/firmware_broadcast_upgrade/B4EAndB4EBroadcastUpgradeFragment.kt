/*
 * Runs a broadcast firmware upgrade screen. It reads a firmware id, a device model and an optional
 * id list from its arguments, decides whether the upgrade may start, and then binds a
 * BroadcastUpgradeViewModel's LiveData to the header texts and a progress list. Row 0 of that list
 * is the file-transfer bar, and later rows are per-device bars matched by id. While the fragment
 * is visible, the Connecter's agent replies and timeouts go to the view model. That model exists
 * only after start(), so earlier replies are dropped. Errors and completion show dialogs that
 * disconnect or finish the activity.
 */
package com.dordatia.operator.mvp.firmware_broadcast_upgrade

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

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareActivity
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface
import com.dordatia.operator.ui.widget.HorProgressView
import com.dordatia.operator.ui.widget.LinkitDialog
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.linkitanalysis.Analysis

/**
 * Default device model for newInstance; only this value triggers the old-firmware version check in
 * onActivityCreated.
 */
const val CPS_FG4E_US = "CPS-FG4E-US"
/**
 * InvLCD and InvDSP make the header show the generic broadcast-upgrade label instead of the
 * "upgrade from" version text.
 */
const val INV_LCD = "InvLCD"
const val INV_DSP = "InvDSP"


class B4EAndB4EBroadcastUpgradeFragment : BaseSupportFragment() {
    companion object {
        private const val DEVICE_MODEL = "DEVICE_MODEL"
        private const val ID_LIST = "ID_LIST"
        /**
         * Packs the arguments read back in onCreateView, onActivityCreated and start. A null
         * deviceModel leaves upgradeType null, which takes the non-inverter header branch and
         * skips the version check.
         */
        @JvmStatic
        fun newInstance(
            firmwareId: String?,
            from: String?,
            deviceModel: String? = CPS_FG4E_US,
            idListStr: String? = null
        ): B4EAndB4EBroadcastUpgradeFragment {
            return B4EAndB4EBroadcastUpgradeFragment().apply {
                arguments = Bundle().apply {
                    putString("FIRMWARE_ID", firmwareId)
                    putString(DEVICE_MODEL, deviceModel)
                    // Handed unchanged to specifyUpgradeTargetAndFileInfo each time basic firmware
                    // info arrives.
                    putString(ID_LIST, idListStr)    //optional
                    putString("FROM", from)
                }
            }
        }
    }


    private var titleTV: TextView? = null
    private var modelTv: TextView? = null
    private var upgradeTypeTv: TextView? = null
    private var toVersionTv: TextView? = null
    private var fileNameTv: TextView? = null
    private var timeTv: TextView? = null
    private var progressList: RecyclerView? = null
    /**
     * Null until start() runs, and every use is null-safe. Before an upgrade starts, the back
     * dialog uses the non-transfer message and received data is ignored.
     */
    private var viewModel: BroadcastUpgradeViewModel? = null

    /**
     * Set in onCreateView from DEVICE_MODEL, so it is already available in onActivityCreated and
     * in the basic-info observer.
     */
    private var upgradeType: String? = null // CPS_FG4E_US:  用户选择的是 CPS_FG4E_US,
    //InvDSP, InvLCD:  用户选择的是变频器的DSP 或 LCD升级,
    private val adapter = ProgressListAdapter() //显示上传文件的进度条，以及每台机器的升级进度


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.broadcast_upgrade_fragment, container, false)

        upgradeType = arguments?.getString(DEVICE_MODEL)

        view?.run {
            titleTV = findViewById(R.id.titleTV)
            modelTv = findViewById(R.id.modelTv)
            upgradeTypeTv = findViewById(R.id.upgradeTypeTv)
            if (upgradeType == INV_LCD || upgradeType == INV_DSP) {
                upgradeTypeTv?.text = getString(R.string.firmware_broadcast_upgrade)
            } else {
                // The current version comes from the "Firmware Ver" entry of Analysis.infoList; if
                // that entry is absent, the header text stays as the layout defines it.
                val oldFirmwareVersion = Analysis.getInstance().let {
                    val infolist: MutableMap<String, String> = it.infoList
                    infolist.get("Firmware Ver")
                }

                if (oldFirmwareVersion != null) {
                    upgradeTypeTv?.text = String.format(
                        "%s %s",
                        getString(R.string.lcd_upgrade_from),
                        oldFirmwareVersion
                    )
                }
            }
            toVersionTv = findViewById(R.id.toVersionTv)
            fileNameTv = findViewById(R.id.fileNameTv)
            timeTv = findViewById(R.id.timeTv)
            progressList = findViewById<RecyclerView>(R.id.progressList)?.apply {
                adapter = this@B4EAndB4EBroadcastUpgradeFragment.adapter
            }
            val fileSendStr = getString(R.string.upgrade_send_firmware)
            // Seeds row 0 with a 0% bar so the file-transfer row always exists before any device
            // row is appended; later file progress replaces this row instead of adding one.
            showFileUpdateStatus(UpgradeProgress(fileSendStr + " 0%", 0.0f))
            findViewById<ImageView>(R.id.backTV).setOnClickListener {
                clickBack()
            }
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val firmwareId = arguments?.getString("FIRMWARE_ID")
        // Whitespace-only ids also count as missing. Both buttons disconnect, mark the disconnect
        // as user-initiated and finish the activity; the download button also opens
        // FirmwareActivity.
        if (firmwareId.isNullOrBlank()) {  // empty 包括 null 和 ""
            context?.run {
                AlertDialog.Builder(this)
                    .setMessage(R.string.invupgrade_no_firmware_aletr)
                    .setPositiveButton(R.string.common_download_str) { _, _ ->
                        getMainActivity()?.run {
                            disconnect()
                            setDisconnectByUser(true)
                            activity?.finish()
                            // finish() only requests closing, so the fragment is still attached
                            // here and can launch FirmwareActivity.
                            this@B4EAndB4EBroadcastUpgradeFragment.startActivity(Intent(context, FirmwareActivity::class.java))
                        }
                    }
                    .setNegativeButton(R.string.common_cancel) { _, _ ->
                        getMainActivity()?.run {
                            disconnect()
                            setDisconnectByUser(true)
                            activity?.finish()
                        }
                    }
                    .show()
            }
        } else { //3 有升级包
            if (upgradeType == CPS_FG4E_US
            ) {
                val oldFirmwareVersion = Analysis.getInstance().let {
                    //it--->Analysis对象
                    val infolist: MutableMap<String, String> = it.infoList
                    infolist.get("Firmware Ver")
                }
                //当老固件版本较低时，升级固件需要中断洛坎达到N2的链接
                val oldVersionInt = oldFirmwareVersion?.replace(".", "")?.replace("V", "")
                    ?.toIntOrNull() ?: Int.MAX_VALUE
                if (oldVersionInt < 16160) {//When the old firmware version is lower, the Lokanda needs to be disconnected with the N2 during firmware upgrade
                    val myAlertDialog = LinkitDialog(activity)

                    // For this exact version both dialog buttons leave the page, so no upgrade is
                    // started.
                    if ("V01.5251" == oldFirmwareVersion) {
                        myAlertDialog.setContent(getString(R.string.not_app_support_upgrade))
                        myAlertDialog.setOnOkClickListener(object : LinkitDialog.OkOnClickListener {
                            override fun onCancel() {
                                exit()
                            }

                            override fun onClick() {
                                exit()
                            }
                        })
                    } else {
                        // For other old versions, OK starts the upgrade and cancel leaves the
                        // page.
                        myAlertDialog.setContent(getString(R.string.disconnect_ethernet_cable))
                        myAlertDialog.setOnOkClickListener(object : LinkitDialog.OkOnClickListener {
                            override fun onCancel() {
                                exit()
                            }

                            override fun onClick() {
                                start(firmwareId)
                            }
                        })
                        myAlertDialog.setOnCancelListener()
                    }
                    myAlertDialog.showMyDialog()
                } else {
                    start(firmwareId)
                }
            } else {
                start(firmwareId)
            }
        }
    }

    /**
     * Returning true consumes the back key; the page is left only through the confirmation dialog.
     */
    override fun onBackPressedSupport(): Boolean {
        clickBack()
        return true
    }

    /**
     * A fileUpdateStatus of 1 selects the quit-file-transfer message. Any other value, including a
     * null view model, selects the message about quitting while the upgrade keeps going. OK pops
     * the fragment, and cancel does nothing.
     */
    private fun clickBack() {
        val infoDialog = LinkitDialog(_mActivity)
        infoDialog.setOnCancelListener()
        if (viewModel?.fileUpdateStatus != 1) {
            infoDialog.setContent(getString(R.string.invupgrade_confirm_quit_upgrade_keep))
        } else {
            infoDialog.setContent(getString(R.string.invupgrade_quit_file_transfer))
        }
        infoDialog.setTitleIcon(getString(R.string.fa_link))
        infoDialog.setOnOkClickListener(object : LinkitDialog.OkOnClickListener {
            override fun onCancel() {

            }

            override fun onClick() {
                exit()
            }
        })
        infoDialog.showMyDialog()
    }

    private fun exit() {
        pop()
    }

    /**
     * Callers reach this only in the branch where firmwareId is not blank, so the !! below has a
     * value. The provider is scoped to this fragment, and the factory hands the id to the view
     * model.
     */
    private fun start(firmwareId: String?) {// 1 加载固件信息
        //model创建时，就传入了上级页面传入的参数
        viewModel = ViewModelProviders.of(
            this,
            BroadcastUpgradeSelectModelViewModelFactory(firmwareId!!)
        ).get(BroadcastUpgradeViewModel::class.java)
        viewModel?.run {
            // The view model gets the Connecter here; it is null if the hosting activity does not
            // implement Connecter.
            mainActivity = getMainActivity() //添加主连接器
            // Upgrade targets are chosen only after basic info has arrived, and again on each new
            // emission of that info.
            showBasicInfo().observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                titleTV?.text = it.hardwareModel
                modelTv?.text = it.hardwareModel
                toVersionTv?.text = it.firmwareVersion
                fileNameTv?.text = it.fileName
                // If parsing uploadAt with this pattern throws, the time field shows an empty
                // string.
                timeTv?.text = kotlin.runCatching {
                    CommApi.myStrToDate(it.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                }.getOrNull() ?: ""
                //2.根据升级类型指定升级目标和文件信息，
                //  InvDSP 和 InvLCD 代表变频器的DSP和LCD升级
                specifyUpgradeTargetAndFileInfo(upgradeType, arguments?.getString(ID_LIST))
            })
            getFileUpdateProgress().observe(viewLifecycleOwner, Observer { progress ->
                progress ?: return@Observer
                val fileSendStr = getString(R.string.upgrade_send_firmware)
                // Two decimals in the default locale, e.g. 37.5 shows as "37.50%".
                val s = fileSendStr + " " + String.format("%.2f", progress) + "%"
                showFileUpdateStatus(UpgradeProgress(s, progress))
            })
            // An already-present file arrives as a complete UpgradeProgress and goes straight into
            // row 0.
            fileAlreadyExistsLiveData().observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                showFileUpdateStatus(it)
            })

            getUpgradeProgress().observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                // Device rows are matched by id. An existing row replaces its stored item in
                // adapter.data and is updated through its bound view.
                val index = adapter.data.indexOfFirst { progress ->
                    it.id == progress.id
                }
                // The view may be null for a row that is not laid out on screen. In that case only
                // the stored item changes, and convert shows it when the row is next bound.
                if (index != -1) {
                    adapter.data[index] = it
                    adapter.getViewByPosition(index, R.id.progress_view)?.run {
                        (this as? HorProgressView)?.apply {
                            setProgress(it.progress)
                            setShowInfo(it.content)
                        }
                    }
                } else {
                    // New device ids are appended after the file-transfer row.
                    adapter.addData(it)
                }

            })

            // The emitted value is the completion message, and OK closes the whole activity.
            getAllDeviceUpgradeFinishedLiveData().observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                context?.run {
                    AlertDialog.Builder((this))
                        .setMessage(it)
                        .setPositiveButton(R.string.common_ok) { _, _ ->
                            //所有机器升级完成，关闭页面
                            activity?.finish()
                        }
                        .show()
                }
            })
            // Both error streams end the same way: a dialog whose OK marks the disconnect as
            // user-initiated and disconnects.
            errorStringRes_2.observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                //出错后提示并断开连接
                context?.run {
                    AlertDialog.Builder((this))
                        .setMessage(it)
                        .setPositiveButton(R.string.common_ok) { _, _ ->
                            getMainActivity()?.run {
                                setDisconnectByUser(true) //用户主动退出
                                disconnect()
                            }
                        }
                        .show()
                }
            })
            // Unlike the other observers there is no null return; a null or blank message falls
            // back to the generic upgrade-failed text.
            error_2.observe(viewLifecycleOwner, Observer {
                //出错后提示并断开连接
                context?.run {
                    AlertDialog.Builder((this))
                        .setMessage(if (!it.isNullOrBlank()) it else getString(R.string.common_firmware_upgrade_fail))
                        .setPositiveButton(R.string.common_ok) { _, _ ->
                            getMainActivity()?.run {
                                setDisconnectByUser(true) //用户主动退出
                                disconnect()
                            }
                        }
                        .show()
                }
            })
        }
    }

    /**
     * Row 0 is the file-transfer row, because onCreateView seeds it before any device row exists.
     * An update replaces the stored item and writes to the bound view directly, without notifying
     * the adapter.
     */
    private fun showFileUpdateStatus(it: UpgradeProgress) {
        if (adapter.data.isEmpty()) {
            adapter.addData(it)
        } else {
            // 直接更新第一个进度条视图
            adapter.data[0] = it
            adapter.getViewByPosition(0, R.id.progress_view)?.run {
                (this as? HorProgressView)?.apply {
                    setProgress(it.progress)
                    setShowInfo(it.content)
                }
            }
        }
    }

    /**
     * Returns the hosting activity as a Connecter, or null when it is not one or the fragment is
     * detached; every caller uses ?. so nothing happens in that case.
     */
    private fun getMainActivity(): Connecter? {
        return when {
            activity is Connecter -> {
                (activity as Connecter)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Binds each row's bar from its item; it runs on first bind and whenever a row is rebound,
     * which shows items that were changed while their view was off screen.
     */
    class ProgressListAdapter :
        BaseQuickAdapter<UpgradeProgress, BaseViewHolder>(R.layout.item_progress) {
        override fun convert(holder: BaseViewHolder, item: UpgradeProgress) {
            val progressView = holder.getViewOrNull<HorProgressView>(R.id.progress_view)
            progressView?.setProgress(item.progress)
            progressView?.setShowInfo(item.content)
        }
    }

    //离开页面时移除数据接收监听
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Stops forwarding replies once the page is hidden.
        getMainActivity()?.removeReceiveListener(mReceiveDataListener)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The Connecter's pending command queue is cleared before this page's listener is
        // registered.
        getMainActivity()?.clearCommndQueue()
        getMainActivity()?.addReceiveListener(mReceiveDataListener)
    }

    /**
     * Agent replies and command timeouts go to the view model, and Modbus replies are ignored.
     * Before start() the view model is null, so both are dropped.
     */
    private val mReceiveDataListener: TcpReceiveInterface = object : TcpReceiveInterface {
        override fun receiveAgent(lastSendCommand: ByteArray?, retData: ByteArray?) {
            viewModel?.receiveAgent(lastSendCommand, retData)
        }

        override fun receiveModbus(lastSendCommand: ByteArray, retData: ByteArray) {
            //do nothing
        }

        override fun commandTimeOut(lastSendCommand: ByteArray, errStr: String?) {
            viewModel?.commandTimeOut(lastSendCommand, errStr)
        }
    }
}
