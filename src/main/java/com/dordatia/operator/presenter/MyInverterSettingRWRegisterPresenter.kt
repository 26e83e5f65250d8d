/*
 * Presents the read/write register settings screen. getAppRegisterSetting fetches the register
 * setting groups through MyHttpClient on a background thread and returns them to the view on the
 * main thread. onCheckSettingList filters a group list by type locally. Loading is shown before
 * the request and hidden on both success and failure.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils

import com.dordatia.g3.bean.NewRegisterGroupBean
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.view.MyInverterSettingRWRegisterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyInverterSettingRWRegisterPresenter : BasePresenter<MyInverterSettingRWRegisterView> {
    constructor(context: Context) : super(context)

    override fun attachView(mvpView: MyInverterSettingRWRegisterView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * 获取读写寄存器设置列表信息
     */
    fun getAppRegisterSetting(protocolNumber: String, deviceid: String) {
        mvpView.showLoading()
        // Each call gets a new thread from Schedulers.newThread(); results and errors come back on
        // the Android main thread.
        MyHttpClient.getInstance(context).getNewAppRegisterSetting(protocolNumber, deviceid, userToken).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ getAppRegisterSetting ->
                    mvpView.getAppRegisterSetting(getAppRegisterSetting)
                    // The view receives the data before the loading indicator is hidden.
                    mvpView.hideLoading()
                }) { throwable ->
                    mvpView.hideLoading()
                    // A null or empty exception message falls back to the localized network error
                    // text.
                    if (TextUtils.isEmpty(throwable.message)) {
                        mvpView.showToast(context.getString(R.string.error_network))
                    } else {
                        mvpView.showToast(throwable.message)
                    }
                    mvpView.hideLoading()
                }
    }

    /**
     * Builds a new list of the beans whose type equals position, in their original order. Empty
     * input, or input with no match, still reaches the view as an empty list.
     */
    fun onCheckSettingList(list: java.util.ArrayList<NewRegisterGroupBean>, position: Int) {
        val newData = java.util.ArrayList<NewRegisterGroupBean>()
        list.forEach {
            if (it.type == position) {
                newData.add(it)
            }
        }
        mvpView.onCheckSettingList(newData)
    }
}
