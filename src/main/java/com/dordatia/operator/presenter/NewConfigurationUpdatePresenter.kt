/*
 * Looks for a downloaded firmware that matches the connected device's model, using the device info
 * parsed by Analysis. When there is a match, it hands the firmware record, its local file path and
 * the model to the view.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils

import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.util.linkitanalysis.Analysis
import com.dordatia.operator.view.NewConfigurationUpdateView

class NewConfigurationUpdatePresenter(context: Context) : BasePresenter<NewConfigurationUpdateView>(context) {
    override fun attachView(mvpView: NewConfigurationUpdateView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * 功能：检查是否是服务里下载的固件
     */
    fun onCheckFirmwareInfo() {
        val infoList = Analysis.getInstance().infoList
        // The repository is queried only when the parsed info holds a non-empty "Firmware Ver".
        // Otherwise, and when no firmware matches the model, the view is not called.
        if (!TextUtils.isEmpty(infoList["Firmware Ver"])) {
            val firmwareInfo = FirmwareRepository.takeLastFirmwareInfoByHardwareModel(infoList["Model"])
            if (firmwareInfo != null) {
                // The record is flagged as checked before it reaches the view.
                firmwareInfo.setCheck(true)
                val filePath = firmwareInfo.getLocalPath()
                mvpView.onCheckFirmwareInfo(firmwareInfo, filePath, infoList["Model"])
            }
        }
    }


}
