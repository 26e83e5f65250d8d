/*
 * Menu contract with a string list of setting modes, a RegisterGroup list for checked types, and
 * an argument-free onSendCommand.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.bean.protocol.RegisterGroup

interface ScanDaisyChainLCDMenuView : MvpView {
    fun onSelectSettingModeList(list: ArrayList<String>)

    /**
     * 点击应用
     */
    fun onCheckTypeList(list: ArrayList<RegisterGroup>)

    fun onSendCommand()


}
