package com.dordatia.operator.base

import android.content.Context
import android.text.TextUtils

import com.dordatia.operator.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.httpservice.OperatorHttpClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds at most one view; detachView clears it so a finished view is not kept.
 */
open class BasePresenter<mvp : MvpView>(var context: Context) : Presenter<mvp> {
    var mMvpView: mvp? = null

    override fun attachView(mvpView: mvp) {
        mMvpView = mvpView
    }

    override fun detachView() {
        mMvpView = null
    }

    fun cancleRequest() {}

    val isViewAttached: Boolean
        get() = mMvpView != null

    /**
     * Throws when no view is attached; check isViewAttached first.
     */
    val mvpView: mvp
        get() = mMvpView!!

    fun getUserToken(): String {
       return  SPUtils.get(context,Constant.USER_TOKEN,"") as String
    }

     fun getMqttServer(){
        // Fetched on the io scheduler, stored on the main thread. The whole response is ignored
        // when host is empty.
        OperatorHttpClient.getInstance(context).serverConfig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { config ->
                val host = config.host
                if(!TextUtils.isEmpty(config.host)){
                    if(!TextUtils.isEmpty(config.host)){
                        SPUtils.put(context, Constant.MQTT_SERVER, config.host)
                    }

                    if(!TextUtils.isEmpty(config.sunsURL)){
                        SPUtils.put(context, Constant.SUNS_URL, config.sunsURL)
                    }

                    if(!TextUtils.isEmpty(config.sunsPwd)) {
                        SPUtils.put(context, Constant.SUNS_PSD, config.sunsPwd)
                    }

                    if(!TextUtils.isEmpty(config.sunsUser)) {
                        SPUtils.put(context, Constant.SUNS_USER, config.sunsUser)
                    }
                    // An interval of zero counts as absent and keeps the stored value, as empty
                    // strings do above.
                    if(config.sunsIntv!=0){
                        SPUtils.put(context, Constant.SUNS_INTV, config.sunsIntv)
                    }
                    // Always written once host is present, so false replaces a stored true.
                    SPUtils.put(context, Constant.SUNS_ENA, config.isSunsEn)
                }
            }
    }
}
