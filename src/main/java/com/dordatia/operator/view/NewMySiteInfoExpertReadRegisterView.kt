/*
 * One callback that receives the expert read result as a single string.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface NewMySiteInfoExpertReadRegisterView : MvpView {
    fun onExpertRead(result: String)
}
