/*
 * Names register setting groups in the app's language, and reads or writes inverter registers
 * through MyHttpClient for the view. Each network call first shows the view's wait indicator and
 * clears it on both success and error. The work runs on the IO scheduler and the results are
 * handled on the main thread.
 */
package com.dordatia.operator.presenter

import android.content.Context

import com.dordatia.g3.bean.NewRegisterGroupBean
import com.dordatia.g3.common.CommonUtil
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.httpclient.postparam.WriteRegisterPost
import com.dordatia.operator.view.NewInverterSettingModeSettingListView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

 class NewInverterSettingModeSettingListPresenter(context: Context) : BasePresenter <NewInverterSettingModeSettingListView>(context) {
    override fun attachView(mvpView: NewInverterSettingModeSettingListView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    fun onSelectSettingModeList(list: ArrayList<NewRegisterGroupBean>) {
        val nameList = ArrayList<String>()
        for (bean in list) {
            // When the language is Chinese, groupName is shown; every other language gets enName.
            // The names keep the same order as the beans, so list positions still line up.
            val groupName: String = if (CommonUtil.getLanguage() == "zh") {
                bean.groupName
            } else {
                bean.enName
            }
            nameList.add(groupName)
        }
        mvpView.onSelectSettingModeList(nameList)
    }

    /**
     * 功能：写寄存器
     */
    fun writeRegister(position: Int, registerPost: WriteRegisterPost) {
        mvpView.showWaitInfo(true)
        MyHttpClient.getInstance(this.context)
                .writeRegister(registerPost, this.userToken)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aBoolean ->
                    mvpView.showWaitInfo(false)
                    if (aBoolean) {
                        mvpView.showToast("Write Success")
                        // Only a true result sends the written value back to the view as text for
                        // this position. A false result only shows a failure toast.
                        mvpView.writeRegister(position, registerPost.value.toString())
                    } else {
                        mvpView.showToast("Write Fail")
                    }
                }, { throwable ->
                    mvpView.showWaitInfo(false)
                    mvpView.showToast("write fail")
                })
    }

    /**
     * 功能：读取对应组的寄存器
     */
    fun newReadAllRegister(id: String, gatewayLocationId: String, modbusId: String) {
        mvpView.showWaitInfo(true)
        // modbusId must be a decimal integer string. Integer.valueOf throws NumberFormatException
        // otherwise, and it does so before any request is made.
        MyHttpClient.getInstance(context).newReadGroupRegister(id, gatewayLocationId, Integer.valueOf(modbusId), userToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // The view receives the read result before the wait indicator is hidden.
            mvpView.newReadAllRegister(it)
            mvpView.showWaitInfo(false)

        }, {
            // Errors clear the wait indicator and show a failure message.
            mvpView.showWaitInfo(false)
            mvpView.showToast("read fail")
        })
    }


}
