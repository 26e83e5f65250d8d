/*
 * Ties a ScanDevicesView to the base presenter lifecycle and adds no requests or logic of its own.
 */
package com.dordatia.operator.presenter

import android.content.Context

import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.view.ScanDevicesView

class ScanDevicesPresenter(context: Context) : BasePresenter<ScanDevicesView>(context) {
    override fun attachView(mvpView: ScanDevicesView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }
}
