package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

/**
 * View of the bank link settings list. It needs no callbacks beyond MvpView.
 */
interface BankLinkSettingListView : MvpView
