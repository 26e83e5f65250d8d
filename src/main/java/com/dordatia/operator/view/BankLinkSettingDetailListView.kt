package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

/**
 * View of one bank link setting's detail list.
 */
interface BankLinkSettingDetailListView : MvpView {
    /**
     * 发送命令
     */
    fun onSendCommand()
}
