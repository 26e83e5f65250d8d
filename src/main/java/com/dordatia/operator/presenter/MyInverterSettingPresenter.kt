/*
 * Drives an inverter settings screen. The request methods show the loading indicator, run a
 * MyHttpClient call off the main thread, and return the result or an error message to the attached
 * view on the main thread. getAppRegisterSetting loads register setting groups, onCheckSettingList
 * narrows a group list to one type without any network call, writeRegister sends one register
 * value, and newReadAllRegister reads a register group. mvpView must be attached through
 * attachView before any of these run, because they all call it directly.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils

import com.dordatia.g3.bean.NewRegisterGroupBean
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.httpclient.postparam.WriteRegisterPost
import com.dordatia.operator.view.MyInverterSettingView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyInverterSettingPresenter : BasePresenter<MyInverterSettingView> {
    constructor(context: Context) : super(context)

    override fun attachView(mvpView: MyInverterSettingView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * 获取设置列表信息
     */
    fun getAppRegisterSetting(protocolNumber: String, deviceid: String) {
        mvpView.showLoading()
        // The request runs on a thread from Schedulers.newThread(), and both callbacks are
        // delivered on the Android main thread so the view is updated on the UI thread.
        MyHttpClient.getInstance(context).getNewAppRegisterSetting(protocolNumber, deviceid, userToken).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ getAppRegisterSetting ->
                    mvpView.hideLoading()
                    mvpView.getAppRegisterSetting(getAppRegisterSetting)
                }) { throwable ->
                    mvpView.hideLoading()
                    // A null or empty exception message falls back to the localized network error
                    // string; otherwise the raw message is shown.
                    if (TextUtils.isEmpty(throwable.message)) {
                        mvpView.showToast(context.getString(R.string.error_network))
                    } else {
                        mvpView.showToast(throwable.message)
                    }
                    mvpView.hideLoading()
                }
    }

    /**
     * Keeps only the beans whose type equals position, in their input order; e.g. types [0, 1, 0]
     * with position 0 keep the first and third items. The input list is not modified, and an empty
     * result is still passed to the view.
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

    /**
     * Only hides the loading indicator; no message is shown.
     */
    fun onCheckSettingListError() {
        mvpView.hideLoading()

    }

    /**
     * 写寄存器
     */
    fun writeRegister(position: Int, registerPost: WriteRegisterPost) {
        mvpView.showLoading()
        // The write runs on the IO scheduler, and the Boolean result chooses between the success
        // and failure toasts.
        MyHttpClient.getInstance(context).writeRegister(registerPost, userToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aBoolean ->
                    mvpView.hideLoading()
                    if (aBoolean) {
                        mvpView.showToast(context.getString(R.string.common_write_success))
                        // On success the view gets the position passed in, unchanged, and the
                        // written value converted with toString().
                        mvpView.writeRegister(position, registerPost.value.toString())
                    } else {
                        mvpView.showToast(context.getString(R.string.write_fail))
                    }
                }) { mvpView.hideLoading(); mvpView.showToast(context.getString(R.string.write_fail)) }
    }


    /**
     * 读取全部寄存器
     */
    fun newReadAllRegister(id: String, gatewayLocationId: String, modbusId: String) {
        mvpView.showLoading()
        // modbusId is parsed with toInt() while the request is being built, so a non-numeric
        // string throws NumberFormatException here, before subscribe, and the error callback never
        // sees it.
        MyHttpClient.getInstance(context).newReadGroupRegister(id, gatewayLocationId, modbusId.toInt(), userToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Here the data reaches the view before loading is hidden, the reverse of the
                    // order in getAppRegisterSetting.
                    mvpView.newReadAllRegister(it)
                    mvpView.hideLoading()
                }, {
                    // Read failures hide loading and show the error message, or the generic network error text.
                    mvpView.hideLoading()
                    if (TextUtils.isEmpty(it.message)) {
                        mvpView.showToast(context.getString(R.string.error_network))
                    } else {
                        mvpView.showToast(it.message)
                    }

                })
    }
}
