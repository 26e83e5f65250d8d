/*
 * One callback that passes a list of strings for time selection.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface MySiteSettingDetailHttpsView : MvpView {
    fun onShowSelectTime(list: ArrayList<String>)
}
