/*
 * Reports the onRegister outcome as a boolean status plus a message string.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface NewRegisterView : MvpView {
    fun onRegister(status: Boolean, msg: String)
}
