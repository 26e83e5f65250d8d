/*
 * Presenter for the inverter setting mode list view; it only passes attach and detach on to
 * BasePresenter and adds nothing else.
 */
package com.dordatia.operator.presenter

import android.content.Context

import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.view.NewInverterSettingModeListView

 class NewInverterSettingModeListPresenter(context: Context) : BasePresenter <NewInverterSettingModeListView>(context) {
    override fun attachView(mvpView: NewInverterSettingModeListView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }
}
