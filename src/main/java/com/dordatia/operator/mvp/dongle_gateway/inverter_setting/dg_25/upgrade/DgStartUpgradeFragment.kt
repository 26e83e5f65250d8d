/*
 * Runs the screen for one firmware upgrade. It reads the MAC, firmware id and current version from
 * its arguments, then builds a DgStartUpgradeViewModel through DgStartUpgradeViewModelFactory,
 * starts it and renders its LiveData. Firmware details fill the header text views. File-transfer
 * status and per-item upgrade progress both go into one RecyclerView of UpgradeProgress rows, and
 * showFileUpdateStatus treats row 0 as the transfer row. A finished result or any error ends in a
 * dialog that finishes the activity, while leaving by the back button or back key first asks for
 * confirmation.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress
import com.dordatia.operator.ui.widget.HorProgressView
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

const val CURRENT_VER="CURRENT_VER"
const val UPGRADE_USER_EXIT = 20210

class DgStartUpgradeFragment : Fragment(), Tips by TipsDelegate() {
    /**
     * Holds only the most recent exit or finished dialog so onDestroy can dismiss it. Each new
     * dialog replaces the reference.
     */
    private var cupertinoDialog: CupertinoDialog? = null
    private var fileNameTv: TextView? = null
    private var modelTv: TextView? = null
    private var timeTv: TextView? = null
    private var titleTV: TextView? = null
    private var toVersionTv: TextView? = null
    private var upgradeTypeTv: TextView? = null
    private var viewModel: DgStartUpgradeViewModel? = null

    private var adapter = ProgressListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The loading indicator appears as soon as the view inflates. It is cleared only by the
        // first file-transfer progress or "already exists" event, or by onDestroy.
        return inflater.inflate(R.layout.broadcast_upgrade_fragment, container, false)
            ?.also { v ->
                activity?.showLoading("")
                v.findViewById<RecyclerView>(R.id.progressList).adapter = adapter
                v.findViewById<ImageView>(R.id.backTV).setOnClickListener { exit() }
                titleTV = v.findViewById(R.id.titleTV)
                modelTv = v.findViewById(R.id.modelTv)
                upgradeTypeTv = v.findViewById(R.id.upgradeTypeTv)
                upgradeTypeTv?.text = arguments?.getString("CURRENT_VER") ?: ""
                toVersionTv = v.findViewById(R.id.toVersionTv)
                fileNameTv = v.findViewById(R.id.fileNameTv)
                timeTv = v.findViewById(R.id.timeTv)
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The root view has to be focusable in touch mode and hold focus, otherwise its key
        // listener does not receive the back key.
        view?.apply {
            isFocusableInTouchMode = true
            requestFocus()

            val onKeyListener = View.OnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    exit()
                    true
                } else
                    false
            }
            setOnKeyListener(onKeyListener)
        }

        // With no arguments or no MAC, no view model is made, so the loading indicator stays and
        // the views stay empty.
        if (arguments == null)
            return
        val mac = arguments?.getString("BLE_MAC") ?: return
        // Scoped to this fragment. The factory receives the MAC and the firmware id, and the
        // firmware id may be null.
        viewModel = ViewModelProviders.of(
            this,
            DgStartUpgradeViewModelFactory(
                mac,
                arguments?.getString("FIRMWARE_ID")
            )
        )
            .get(DgStartUpgradeViewModel::class.java).apply dgUpgrade@{
                currentVer = arguments?.getString("CURRENT_VER") ?: ""
                start()
                showBasicInfo().observe(viewLifecycleOwner, Observer {
                    if (it != null) {
                        titleTV?.text = it.hardwareModel
                        modelTv?.text = "${it.hardwareModel} : ${it.module}"
                        toVersionTv?.text = it.firmwareVersion
                        fileNameTv?.text = it.fileName
                        // If myStrToDate throws, the time field is left blank instead of failing
                        // the observer.
                        timeTv?.text = kotlin.runCatching {
                            CommApi.myStrToDate(it.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        }.getOrNull() ?: ""
                    }
                })
                // Fills the same header views as the basic info and also replaces upgradeTypeTv
                // with cVer, so whichever of the two LiveData posts last is what is shown.
                showBackupInfoLiveData.observe(viewLifecycleOwner, Observer {
                    if (it != null) {
                        titleTV?.text = it.hardwareModel
                        modelTv?.text = "${it.hardwareModel} : ${it.module}"
                        toVersionTv?.text = it.toVer
                        fileNameTv?.text = it.fileName
                        timeTv?.text = kotlin.runCatching {
                            CommApi.myStrToDate(it.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        }.getOrNull() ?: ""
                        upgradeTypeTv?.text = it.cVer
                    }
                })

                fileUpdateProgressLiveData.observe(viewLifecycleOwner, Observer {
                    activity?.cancelTips()
                    if (it != null) {
                        // For example, progress 37.5 shows the prefix followed by "37.50%".
                        // String.format uses the default locale, so some locales show a comma as
                        // the decimal separator.
                        val str = getString(R.string.upgrade_send_firmware).let { prefix ->
                            prefix + " " + String.format(
                                "%.2f",
                                it
                            ) + "%"
                        }
                        showFileUpdateStatus(UpgradeProgress(str, it))
                    }
                })
                fileAlreadyExistsLiveData.observe(viewLifecycleOwner, Observer {
                    activity?.cancelTips()
                    if (it != null)
                        showFileUpdateStatus(it)
                })
                upgradeProgressLiveData.observe(viewLifecycleOwner, Observer {
                    if (it != null) {
                        // Rows are matched by id: an unknown id appends a row, and a known id
                        // updates its progress view in place. getViewByPosition gives null for
                        // rows that are not laid out, so such updates are skipped and the stored
                        // item keeps its old values.
                        val index = adapter.data.indexOfFirst { progress -> progress.id == it.id }
                        if (index != -1) {
                            adapter.getViewByPosition(index, R.id.progress_view)?.let { v ->
                                if (v !is HorProgressView)
                                    return@let

                                v.setProgress(it.progress)
                                v.setShowInfo(it.content)
                            }
                        } else {
                            adapter.addData(it)
                        }
                    }
                })

                // Registered once here. The view model posts the result only after its progress
                // rows, so no finished dialog appears before any progress has been shown.
                allDeviceUpgradeFinishedLiveData.observe(viewLifecycleOwner, Observer { result ->
                    // 升级完成提示
                    val str = when (result) {
                        is String -> result
                        is Int -> runCatching { getString(result) }.getOrDefault(getString(R.string.common_firmware_upgrade_success))
                        else -> getString(R.string.common_firmware_upgrade_success)
                    }
                    // The result may be a ready message or a string resource id. An id that
                    // getString rejects, or any other type, falls back to the success text. Both
                    // OK and cancel finish the activity without setting a result code.
                    activity?.also { act ->
                        cupertinoDialog = CupertinoDialog(act).apply {
                            setIconResource(R.drawable.ic_success_1)
                            setMessage(str)
                            setLeftButton(act.getString(R.string.common_ok)) {
                                act.finish()
                            }
                            setOnCancelListener { act.finish() }
                            show()
                        }
                    }
                })

                errorStringRes_2.observe(viewLifecycleOwner, Observer {
                    activity?.apply {
                        // A null resource id falls back to the generic failure text, and closing
                        // the tip finishes the activity.
                        val msg = getString(it ?: R.string.common_firmware_upgrade_fail)
                        showTipsWillUserClose(
                            msg = msg
                        ) {
                            finish()
                        }
                    }
                })
                error_2.observe(viewLifecycleOwner, Observer {
                    activity?.apply {
                        // A null or blank message falls back to the generic failure text.
                        showTipsWillUserClose(
                            msg = if (it.isNullOrBlank()) getString(R.string.common_firmware_upgrade_fail) else it
                        ) {
                            finish()
                        }
                    }
                })
            }
    }

    /**
     * The first call adds a row. Later calls only update row 0's view, and only while it is on
     * screen and is a HorProgressView, so the stored item itself is never replaced.
     */
    private fun showFileUpdateStatus(item: UpgradeProgress) {
        when {
            adapter.data.isEmpty() ->
                adapter.addData(item)
            else -> adapter.getViewByPosition(0, R.id.progress_view)?.also { v ->
                if (v !is HorProgressView)
                    return@also

                v.setProgress(item.progress)
                v.setShowInfo(item.content)
            }
        }
    }


    fun exit() {
        activity?.also {
            cupertinoDialog = CupertinoDialog(it).apply {
                setIconResource(R.drawable.ic_login_error_hint)
                setMessage(getString(R.string.lcd_upgrade_exit))
                setLeftButton(getString(R.string.common_ok)) {
                    activity?.apply {
                        // The caller receives UPGRADE_USER_EXIT only when the user confirms leaving.
                        setResult(UPGRADE_USER_EXIT)
                        finish()
                    }
                }
                setRightButton(getString(R.string.common_cancel))
                show()
            }
        }
    }

    /**
     * Clears the loading tips and the last dialog so that neither stays on screen after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.cancelTips()
        cupertinoDialog?.dismiss()
    }

    class ProgressListAdapter : BaseQuickAdapter<UpgradeProgress, BaseViewHolder>(
        R.layout.item_progress
    ) {
        /**
         * Binds a row from its stored item, which is also what a row shows when it is rebound
         * after scrolling.
         */
        override fun convert(holder: BaseViewHolder, item: UpgradeProgress) {
            holder.getViewOrNull<HorProgressView>(R.id.progress_view)?.also { v ->
                v.setProgress(item.progress)
            }?.setShowInfo(item.content)
        }

    }

    /**
     * These keys must match the ones read in onCreateView and onActivityCreated. firmwareId and
     * currentVer may be null, and a null currentVer displays as an empty string.
     */
    companion object {
        /**
         * 参数1: mac
         * 参数2: fw id
         * 参数3: 当前版本
         */
        @JvmStatic
        fun newInstance(mac: String, firmwareId: String?, currentVer: String? = null) =
            DgStartUpgradeFragment().apply {
                arguments = Bundle().apply {
                    putString("BLE_MAC", mac)
                    putString("FIRMWARE_ID", firmwareId)
                    putString("CURRENT_VER", currentVer)
                }
            }
    }
}
