/*
 * Shows firmware waiting to be downloaded and tracks each row's download. When the inherited view
 * model runs showList, this fragment fills the adapter and creates a download view model from the
 * current firmware and whether the host is the installer activity. That model reports changed row
 * positions, which become in-place progress updates, row refreshes or completion notices.
 */
package com.dordatia.operator.mvp.download_upgrade_firmware

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.dinuscxj.progressbar.CircleProgressBar
import com.dordatia.operator.R
import com.dordatia.operator.mvp.installer_upgrade_firmware.InstallerFirmwareActivity

class ToBeDownloadedFragment : DownloadedFirmwareListFragment() {

    /**
     * Null until showList runs, so an earlier startDownload marks the row but the ?. call sends no
     * download request.
     */
    var toBeDownloadedViewModel: ToBeDownloadedViewModel? = null

    override fun FirmwareViewModel.showList() {
        showToBeDownloadedList(list, activity is InstallerFirmwareActivity)
        downloadList.observe(viewLifecycleOwner, {
            toBeDownloadedListAdapter.notifyDataSetChanged()
        })
        toBeDownloadedViewModel = ViewModelProviders.of(
            this@ToBeDownloadedFragment,
            ToBeDownloadedViewModelFactory(currentFirmwareInfo, activity is InstallerFirmwareActivity)
        ).get(ToBeDownloadedViewModel::class.java)
        // Values are adapter positions, and a null or out-of-range position is dropped so it
        // cannot index past the current data.
        toBeDownloadedViewModel?.itemChangedLiveData?.observe(viewLifecycleOwner, {
            if (it != null) {
                if (it >= 0 && it < toBeDownloadedListAdapter.data.size) {
                    val firmware = toBeDownloadedListAdapter.data[it]
                    // 2: downloading, -1: obsolete, otherwise the download has finished
                    when (firmware.state) {
                        2 -> {
                            // Progress is set on the existing circle rather than rebinding the
                            // row, so a process of 40 moves the circle to 40. The lookup is
                            // checked for null and type before use.
                            val view = toBeDownloadedListAdapter.getViewByPosition(it, R.id.upgrade_progress)
                            if (view != null && view is CircleProgressBar) {
                                view.setProgress(firmware.process)
                            }
                        }
                        -1 -> toBeDownloadedListAdapter.notifyItemChanged(it.toInt())
                        else -> {
                            toBeDownloadedListAdapter.notifyItemChanged(it.toInt())
                            // The row is refreshed first, then the shared view model is told which
                            // firmware finished.
                            this@ToBeDownloadedFragment.viewModel?.downloadCompletedNotify(firmware)
                        }
                    }
                }
            }
        })
    }

    override fun deleteFirmware(id: String) {
        // Every row is scanned, so each row with a duplicate id is reset to state 0 and progress
        // 0.
        for ((t, data) in toBeDownloadedListAdapter.data.withIndex()) {
            val firmware = data
            if (firmware.id == id) {
                firmware.process = 0
                firmware.state = 0
                toBeDownloadedListAdapter.notifyItemChanged(t)
            }
        }
    }

    override fun startDownload(firmware: Firmware, position: Int) {
        // The row shows as downloading at 0 before the request starts, and the position passed on
        // is the one later reported back through itemChangedLiveData.
        firmware.state = 2
        firmware.process = 0
        toBeDownloadedListAdapter.notifyItemChanged(position)
        toBeDownloadedViewModel?.downloadFirmware(firmware, position)
    }


    companion object {

        @JvmStatic
        fun newInstance(): ToBeDownloadedFragment {
            val fragment = ToBeDownloadedFragment()
            // An empty Bundle is attached so arguments is never null for this fragment.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
