/*
 * Loads register setting groups for a protocol and device, and filters them by type for the expert
 * site-info view. getAppRegisterSetting shows loading, fetches on a new thread and hands the
 * groups over on the main thread. onCheckSettingList keeps only the groups whose type equals the
 * selected position.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils

import com.dordatia.g3.bean.NewRegisterGroupBean
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.view.NewMySiteInfoExpertView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewMySiteInfoExpertPresenter(context: Context) : BasePresenter<NewMySiteInfoExpertView>(context) {

    override fun attachView(mvpView: NewMySiteInfoExpertView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * 功能：获取寄存器设置的分组数据
     */
    fun getAppRegisterSetting(protocolNumber: String, deviceid: String) {
        mvpView.showLoading()
        MyHttpClient.getInstance(context).getNewAppRegisterSetting(protocolNumber, deviceid, userToken)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    mvpView.getAppRegisterSetting(it)
                    mvpView.hideLoading()
                }, {
                    mvpView.showWaitInfo(false)
                    // The throwable's message is shown, falling back to the network error string
                    // when the message is null or empty. Loading is hidden whether the call
                    // succeeds or fails.
                    if (TextUtils.isEmpty(it.message)) {
                        mvpView.showToast(context.getString(R.string.error_network))
                    } else {
                        mvpView.showToast(it.message)
                    }
                    mvpView.hideLoading()
                })
    }

    /**
     * 功能：判断列表那几个需要被显示出来
     */
    fun onCheckSettingList(list: ArrayList<NewRegisterGroupBean>, position: Int) {
        //筛选出的符合条件的
        val tempGroupNameList = ArrayList<NewRegisterGroupBean>()
        for (registerGroupBean in list) {
            // Order is kept. For example, types [0, 1, 0] with position 0 keep the first and third
            // groups.
            if (registerGroupBean.type == position) {
                tempGroupNameList.add(registerGroupBean)
            }
        }
        mvpView.onCheckSettingList(tempGroupNameList, position)
    }


}
