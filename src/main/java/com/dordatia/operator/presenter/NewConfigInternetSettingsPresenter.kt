/*
 * Presenter for the internet settings view; it only passes attach and detach on to BasePresenter
 * and adds no behaviour of its own.
 */
package com.dordatia.operator.presenter

import android.content.Context

import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.view.NewConfigInternetSettingsView

class NewConfigInternetSettingsPresenter(context: Context) : BasePresenter<NewConfigInternetSettingsView>(context) {
    override fun attachView(mvpView: NewConfigInternetSettingsView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }
}
