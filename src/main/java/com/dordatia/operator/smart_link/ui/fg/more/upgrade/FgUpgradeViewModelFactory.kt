/*
 * Builds both upgrade view models with the same firmware id. The first class test that matches
 * wins, and any other class throws InstantiationException.
 */
package com.dordatia.operator.smart_link.ui.fg.more.upgrade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FgUpgradeViewModelFactory(val id: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // This holds when modelClass is this class or a subclass of it.
            FgStartUpgradeViewModel::class.java.isAssignableFrom(modelClass) -> {
                FgStartUpgradeViewModel(id) as T
            }
            FgUpgradeSelectModelViewModel::class.java.isAssignableFrom(modelClass) -> {
                FgUpgradeSelectModelViewModel(id) as T
            }
            else -> throw InstantiationException()
        }
    }
}
