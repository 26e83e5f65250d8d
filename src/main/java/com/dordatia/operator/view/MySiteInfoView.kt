/*
 * Site-info screen contract whose callbacks deliver gateway lists, the site bean, model data, page
 * views and chart data. Chart data comes either as a JSONObject or as a NewSiteChartBean.
 */
package com.dordatia.operator.view

import android.view.View

import com.dordatia.g3.bean.MySiteInfoBean
import com.dordatia.g3.bean.site.NewSiteChartBean
import com.dordatia.operator.base.MvpView
import com.dordatia.operator.bean.MySiteInfoGatewayBean
import com.dordatia.operator.bean.MySiteInfoModelsBean

import org.json.JSONObject

interface MySiteInfoView : MvpView {
    fun showSiteInfoGatewayList(list: ArrayList<MySiteInfoGatewayBean>)

    fun showSiteInfo(bean: MySiteInfoBean)

    fun onChangeChartData(json: JSONObject)

    fun onViewPage(list: ArrayList<View>)

    fun getModelsList(bean: MySiteInfoModelsBean)

    /**
     * type is nullable, so implementers must handle a call that has no chart type.
     */
    fun refreshChart(scb: NewSiteChartBean, type: String?)
}
