/*
 * Site settings contract that delivers country-zone data, zone names, site and network type
 * choices, and a chosen upload time string.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.bean.MySiteSettingCountryZoneBean
import com.dordatia.operator.bean.MySiteSettingTypeBean

interface MySiteSettingView : MvpView {
    /**
     * 拿到国家list
     */
    fun getSiteCountryZoneList(list:ArrayList<MySiteSettingCountryZoneBean>)

    /**
     * Zones arrive here as plain strings, not as MySiteSettingCountryZoneBean.
     */
    fun onCheckZoneList(list:ArrayList<String>)

    fun onEditSiteDetail()

    fun onShowSiteTypeDialog(list: ArrayList<MySiteSettingTypeBean>)

    fun onShowNetTypeDialog(list: ArrayList<MySiteSettingTypeBean>)

    fun onSelectUploadTime(time: String)

}
