/*
 * View contract with one callback, onChangeTime, that receives an integer time value.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface ForgotPasswordView : MvpView {
    fun onChangeTime(time: Int)
}
