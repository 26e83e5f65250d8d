/*
 * Forwards attaching and detaching its view to BasePresenter unchanged and adds no logic of its
 * own.
 */
package com.dordatia.operator.presenter

import android.content.Context

import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.view.NewConfigInternetSettingWifiView

class NewConfigInternetSettingWifiPresenter(context: Context) : BasePresenter<NewConfigInternetSettingWifiView>(context) {
    override fun attachView(mvpView: NewConfigInternetSettingWifiView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }
}
