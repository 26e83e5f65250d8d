/*
 * Shows an online firmware upgrade for one device. The screen has a header with the firmware's
 * name, release time, model and target version, and a list of progress bars below it. newInstance
 * packs the device id and FirmwareInfo into the arguments. onCreateView reads them back to fill
 * the header, and onActivityCreated reads them again to ask UpgradeStatusViewModel to start the
 * upgrade task. The view model's progress list feeds ProgressAdapter, and each success or error
 * result opens a dialog whose OK button finishes the host activity.
 */
package com.dordatia.operator.mvp.firmware_online_upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.firmware_online_upgrade.bean.UpgradeLog
import com.dordatia.operator.ui.widget.HorProgressView
import com.dordatia.operator.ui.widget.MyTextView
import com.dordatia.operator.ui.widget.MyToolBar
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

class UpgradeStatusFragment :
    Fragment(), Tips by TipsDelegate() {

    companion object {

        const val DEVICE_ID = "DEVICE_ID"

        /**
         * Either argument may be null. With a null FirmwareInfo the header keeps its layout
         * defaults and no upgrade task is started.
         */
        @JvmStatic
        fun newInstance(
            fb: FirmwareInfo?,
            siteid: String?
        ) =
            UpgradeStatusFragment().apply {
                arguments = Bundle().apply {
                    putString(DEVICE_ID, siteid)
                    putSerializable(
                        "FIRMWARE_INFO",
                        fb
                    )
                }
            }
    }

    private var viewModel: UpgradeStatusViewModel? = null

    /**
     * Draws each UpgradeLog as a labelled progress bar. A null step shows as an empty name and a
     * null process as 0, so step "Download" with process 40 gives the label "Download 40%" and a
     * bar at 40.
     */
    class ProgressAdapter : BaseQuickAdapter<UpgradeLog, BaseViewHolder>(R.layout.item_progress) {
        override fun convert(
            holder: BaseViewHolder,
            item: UpgradeLog
        ) {
            holder.getView<HorProgressView>(R.id.progress_view).apply {
                setShowInfo("${item.step ?: ""} ${item.process ?: 0}%")
                setProgress(item.process?.toFloat() ?: 0f)
            }
        }
    }

    /**
     * Created with the fragment and attached to each new view's RecyclerView, so its rows come
     * only from progressLiveData.
     */
    private val progressAdapter = ProgressAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.upgrade_online, container, false)
        val toolBar = view.findViewById<MyToolBar>(R.id.toolbar).apply {
            setTvCenter(getString(R.string.common_upgrade_firware))
            setLeftText(getString(R.string.common_quit))
            // The left toolbar icon leaves the whole screen by finishing the host activity.
            tvLeftIcon.setOnClickListener {
                activity?.finish()
            }
        }
        arguments?.run {
           (getSerializable("FIRMWARE_INFO") as? FirmwareInfo)?.let {f->
               view.findViewById<MyTextView>(R.id.firmware_name_tv).text = f.fileName
               // Any exception from parsing uploadAt, or a null result, gives an empty date, so
               // the line then holds only a space and the upload label.
               view.findViewById<MyTextView>(R.id.release_time_tv).text = (runCatching { CommApi.myStrToDate(f.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ") }.getOrNull()?:"")+" ${getString(R.string.fgmain_upload_back)}"
               view.findViewById<MyTextView>(R.id.modelTv).text = "${f.hardwareModel}:${f.module}"
               view.findViewById<MyTextView>(R.id.to_tv).text = "To:${f.firmwareVersion}"
               view.findViewById<MyTextView>(R.id.from_tv).text = getString(R.string.firmware_online_upgrade)
           }

        }
        view.findViewById<RecyclerView>(R.id.progressRv).apply {
            adapter = progressAdapter
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(UpgradeStatusViewModel::class.java).apply {
            // The task is requested only on a first creation; with saved state the request is
            // skipped, because the retained view model may already be polling.
            if (savedInstanceState == null) arguments?.run {
                (getSerializable("FIRMWARE_INFO") as? FirmwareInfo)?.let {f->
                   val deviceId = getString(DEVICE_ID)
                    addBroadcastUpgradeTask(deviceId,f.deviceType,f.module,f.templateId,false,f.hardwareModel,f.firmwareVersion)
                }
            }
            // Observers are bound to the view's lifecycle, so they stop with the view and are
            // added again for the next one.
            progressLiveData.observe(viewLifecycleOwner, Observer {
                progressAdapter.setList(it)

            })
            upgradeSuccess.observe(viewLifecycleOwner, Observer {
                // Without a context the fragment is detached, so the result is dropped and no
                // dialog is shown.
                context?:return@Observer
              androidx.appcompat.app.AlertDialog.Builder(context!!).setMessage(R.string.common_firmware_upgrade_success).setNegativeButton(R.string.common_ok
              ){_,_-> activity?.finish() }.show()
            })
            // Errors end the screen the same way success does: the dialog's OK finishes the host
            // activity.
            error_2.observe(viewLifecycleOwner, Observer {
                context?:return@Observer
                androidx.appcompat.app.AlertDialog.Builder(context!!).setMessage(it).setNegativeButton(R.string.common_ok
                ){_,_-> activity?.finish() }.show()
            })
            errorStringRes_2.observe(viewLifecycleOwner, Observer {
                context?:return@Observer
                androidx.appcompat.app.AlertDialog.Builder(context!!).setMessage(it).setNegativeButton(R.string.common_ok
                ){_,_-> activity?.finish() }.show()
            })
        }

    }
}
