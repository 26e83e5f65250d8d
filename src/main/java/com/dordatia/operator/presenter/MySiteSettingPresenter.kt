/*
 * Presenter for editing a site's general settings: it loads country and time zone data, saves the
 * edited site fields, filters time zones for a chosen country, and supplies option lists for site
 * type, grid type and upload interval. The two network calls send the token stored under
 * Constant.USER_TOKEN, run on the IO scheduler and deliver on the main thread. Both pair
 * showLoading with hideLoading on every path. The option builders keep English and Chinese labels
 * in parallel lists that match a numeric status code by index.
 */
package com.dordatia.operator.presenter

import android.content.Context
import com.dordatia.g3.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.bean.EditSiteDetailBean
import com.dordatia.operator.bean.MySiteSettingCountryZoneBean
import com.dordatia.operator.bean.MySiteSettingTypeBean
import com.dordatia.operator.dialog.MySelectStringListDialog
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.view.MySiteSettingView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MySiteSettingPresenter(context: Context) : BasePresenter<MySiteSettingView>(context) {
    override fun attachView(mvpView: MySiteSettingView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * 获取国家列表
     */
    fun getSiteCountryZoneList(id: String) {
        mvpView.showLoading()
        MyHttpClient.getInstance(context)
                .getSiteCountryZoneList(id, SPUtils.get(context, Constant.USER_TOKEN, "") as String)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView.getSiteCountryZoneList(it)
                    // Loading is hidden only after the list has been handed to the view.
                    mvpView.hideLoading()
                }, {
                    mvpView.hideLoading()
                    // Unlike the detail presenters, there is no fallback text here, so the
                    // throwable's message is passed to the view as it is.
                    mvpView.showToast(it.message)
                })
    }

    /**
     * 修改站点信息
     */
    fun onEditSiteDetail(
            id: String, siteName: String, country: String, timeZone: String, address: String, siteType: String, gridType: String,
            installedCapacity: String, electricityPrice: String, contactMobile: String, gatewayInterval: String, temperatureUnit: String, remarks: String
    ) {
        mvpView.showLoading()

        // All thirteen fields are strings, so the compiler will not catch swapped arguments; they
        // must stay in the order of the EditSiteDetailBean constructor.
        MyHttpClient.getInstance(context).onEditSiteDetail(
                EditSiteDetailBean(
                        id, siteName, country, timeZone, address, siteType, gridType, installedCapacity, electricityPrice, contactMobile,
                        gatewayInterval, temperatureUnit, remarks
                ), SPUtils.get(context, Constant.USER_TOKEN, "") as String
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView.onEditSiteDetail()
                    mvpView.hideLoading()
                }, {
                    mvpView.hideLoading()
                    mvpView.showToast(it.message)
                })
    }


    /**
     * 过滤时区
     */
    fun onCheckZoneList(list: ArrayList<MySiteSettingCountryZoneBean>, select: String) {
        val zones = ArrayList<String>()
        list.forEach {
            // Every entry whose country matches adds all of its zones, so two entries for the same
            // country are merged into one list; for example, one entry with 2 zones and another
            // with 1 gives 3.
            if (it.country == select) zones.addAll(it.timeZone)
        }
        // If no country matches, an empty list is still passed to the view.
        mvpView.onCheckZoneList(zones)
    }

    fun onShowSiteTypeDialog() {
        val datas = ArrayList<MySiteSettingTypeBean>()
        val enSubject = arrayListOf("Residential", "Commercial", "Other")
        val cnSubject = arrayListOf("家用屋顶", "商业用屋顶", "其它")
        // The status codes are "1", "2" and "4", with no "3"; the loop uses this list's indices,
        // so both label lists must have at least as many items.
        val enums = arrayListOf("1", "2", "4")
        for (i in enums.indices) {
            val typeBean = MySiteSettingTypeBean()
            typeBean.valueCN = cnSubject[i]
            typeBean.valueEN = enSubject[i]
            typeBean.status = enums[i]
            datas.add(typeBean)
        }
        mvpView.onShowSiteTypeDialog(datas)
    }

    fun onShowNetTypeDialog() {
        val datas = ArrayList<MySiteSettingTypeBean>()
        val enSubject = arrayListOf(
            "Distributed and All to the Grid",
            "Distributed and Self-Consumption",
            "Off Grid",
            "All to the Grid"
        )
        val cnSubject = arrayListOf("分布式全额上网", "分布式自发自用余电上网", "离网", "地面全额上网")
        // Grid types use the codes "1" to "4" in the same order as the English and Chinese labels
        // above.
        val enums = arrayListOf("1", "2", "3", "4")
        for (i in enums.indices) {
            val typeBean = MySiteSettingTypeBean()
            typeBean.valueCN = cnSubject[i]
            typeBean.valueEN = enSubject[i]
            typeBean.status = enums[i]
            datas.add(typeBean)
        }
        mvpView.onShowNetTypeDialog(datas)
    }

    /**
     * 选择上报时间
     */
    fun onSelectUploadTime() {
        val datas = ArrayList<String>()
        // The interval choices are the fixed strings "1", "5", "10" and "20" with no unit
        // attached.
        datas.add("1")
        datas.add("5")
        datas.add("10")
        datas.add("20")
        MySelectStringListDialog(MySelectStringListDialog.MySelectStringListDialogBuilder(context,
            context.getString(R.string.fg_gw_interval), datas, {
                // The selected string is passed straight to the view.
                mvpView.onSelectUploadTime(it)
            }))
    }

}
