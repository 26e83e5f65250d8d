/*
 * Reuses the downloaded-firmware list screen for online firmware. Here, delete and download do
 * nothing. showList shows the fragment's list through the model and refreshes the download adapter
 * whenever downloadList changes. Choosing upgrade opens UpgradeStatusActivity with the device id
 * and the chosen FirmwareInfo.
 */
package com.dordatia.operator.mvp.firmware_online_upgrade

import android.content.Intent
import android.os.Bundle
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.download_upgrade_firmware.DownloadedFirmwareListFragment
import com.dordatia.operator.mvp.download_upgrade_firmware.Firmware
import com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareViewModel

class OnlineUpgradeFirmwareListFragment : DownloadedFirmwareListFragment() {

    override fun deleteFirmware(id: String) {}
    override fun startDownload(firmware: Firmware, position: Int) {
    }

    override fun FirmwareViewModel.showList() {
        // The label makes list refer to this fragment's property. Inside this extension function,
        // the FirmwareViewModel receiver is searched first.
        showOnlineFirmwareList(this@OnlineUpgradeFirmwareListFragment.list)
        downloadList.observe(viewLifecycleOwner) {
            toBeDownloadedListAdapter.notifyDataSetChanged()
        }
    }

    override fun upgrade(position: Int, firmwareInfo: FirmwareInfo?) {
        // Nothing starts if the arguments or the activity are missing. The forwarded device id can
        // still be null.
        arguments?.let { bd ->
            activity?.let { ac ->
                val intent = Intent(ac, UpgradeStatusActivity::class.java)
                intent.putExtra("DEVICE_ID", bd.getString("DEVICE_ID"))
                intent.putExtra(FIRMWARE_INFO, firmwareInfo)
                ac.startActivity(intent)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceId: String?) = OnlineUpgradeFirmwareListFragment().apply {
            arguments = Bundle().apply { putString("DEVICE_ID", deviceId) }
        }
    }
}
