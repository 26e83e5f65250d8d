/*
 * Same shape as the read variant: one string result through onExpertRead.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface NewMySiteInfoExpertWriteRegisterView : MvpView {
    fun onExpertRead(result: String)
}
