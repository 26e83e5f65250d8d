/*
 * Builds ToBeDownloadedViewModel for a ViewModelProvider, passing on the firmware info and
 * installer flag; a request for any other class throws InstantiationException.
 */
package com.dordatia.operator.mvp.download_upgrade_firmware

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dordatia.operator.mvp.data.model.UserFirmwareInfo

class ToBeDownloadedViewModelFactory(val currentFirmwareInfo: UserFirmwareInfo?,
                                     private val isInstaller: Boolean = false) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for any supertype of ToBeDownloadedViewModel.
        if (ToBeDownloadedViewModel::class.java.isAssignableFrom(modelClass)) {
            @Suppress("UNCHECKED_CAST")
            return ToBeDownloadedViewModel(currentFirmwareInfo, isInstaller) as T
        }

        throw InstantiationException()
    }
}
