/*
 * Shows firmware that has already been downloaded, reusing the base list fragment. showList asks
 * the view model to fill the list, passing whether the host is InstallerFirmwareActivity. It then
 * refreshes the adapter whenever downloadList changes, and appends each firmware reported as newly
 * completed.
 */
package com.dordatia.operator.mvp.download_upgrade_firmware

import android.os.Bundle
import com.dordatia.operator.mvp.installer_upgrade_firmware.InstallerFirmwareActivity
import kotlin.jvm.JvmStatic

/**
 * @desc : 已下载
 *
 */
class AlreadyDownloadedFragment : DownloadedFirmwareListFragment() {

    override fun FirmwareViewModel.showList() {
        this.showAlreadyDownloadedList(list, activity is InstallerFirmwareActivity)
        // Observers use viewLifecycleOwner, so they stop when the fragment's view is destroyed.
        downloadList.observe(viewLifecycleOwner) {
            toBeDownloadedListAdapter.notifyDataSetChanged()
        }
        downloadCompletedNotifyLiveData.observe(viewLifecycleOwner) {
            // Null notifications are ignored.
            it?.let { firmware -> toBeDownloadedListAdapter.addData(firmware) }
        }
    }

    override fun deleteFirmware(id: String) {
        // Only the first entry with this id is affected; if none matches, nothing happens.
        toBeDownloadedListAdapter.data.firstOrNull { it.id == id }?.let {
            // Progress and state are zeroed on the entry object itself before it is removed.
            it.process = 0
            it.state = 0
            toBeDownloadedListAdapter.remove(it)
        }
    }

    override fun startDownload(firmware: Firmware, position: Int) {

    }

    companion object {
        @JvmStatic
        fun newInstance(): AlreadyDownloadedFragment {
            // The bundle stays empty, because the fragment takes no arguments.
            val args = Bundle()

            val fragment = AlreadyDownloadedFragment().apply {
                arguments = args
            }
            return fragment
        }

    }

}
