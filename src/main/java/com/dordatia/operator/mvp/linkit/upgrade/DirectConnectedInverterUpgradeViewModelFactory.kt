/*
 * Builds the upgrade view model with its firmware id and DSP version register address, which
 * ViewModelProvider cannot pass by itself; any requested class the view model cannot be assigned
 * to throws InstantiationException.
 */
package com.dordatia.operator.mvp.linkit.upgrade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DirectConnectedInverterUpgradeViewModelFactory(
    val id: String,
    val dspVerRegisterAddress: Int = 0x2901
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (DirectConnectedInverterUpgradeViewModel::class.java.isAssignableFrom(
                modelClass
            )
        ) {
            return DirectConnectedInverterUpgradeViewModel(
                id,
                dspVerRegisterAddress
            ) as T
        }
        throw InstantiationException()
    }
}
