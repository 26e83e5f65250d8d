/*
 * Lets ViewModelProvider build either register view model, passing the group id given to this
 * factory to its constructor.
 */
package com.dordatia.operator.mvp.linkit.no_screen.register_rw

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ReadWriteRegisterViewModelFactory(val groupId: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            // A requested class matches a branch only if it is that view model class or a subclass
            // of it.
            CommonReadWriteRegisterViewModel::class.java.isAssignableFrom(modelClass) -> {
                return CommonReadWriteRegisterViewModel(groupId) as T
            }
            EnableReadWriteRegisterViewModel::class.java.isAssignableFrom(modelClass) -> {
                return EnableReadWriteRegisterViewModel(groupId) as T
            }
            else -> {
                // Any other requested class fails here with InstantiationException.
                throw InstantiationException()
            }
        }
    }
}
