/*
 * Ties a FirmwareReleasedAPPView to the base presenter; both lifecycle overrides only delegate to
 * the base class, with no requests or state.
 */
package com.dordatia.operator.presenter

import android.content.Context
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.view.FirmwareReleasedAPPView

class FirmwareReleasedAPPPresenter(context: Context) : BasePresenter<FirmwareReleasedAPPView>(context) {

    override fun attachView(mvpView: FirmwareReleasedAPPView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()

    }
}
