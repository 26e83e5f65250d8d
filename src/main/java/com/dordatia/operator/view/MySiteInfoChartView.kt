/*
 * View contract that takes a MySiteInfoAllDataBean for all inverters and chart data as an untyped
 * JSONObject.
 */
package com.dordatia.operator.view

import com.dordatia.g3.bean.MySiteInfoAllDataBean
import com.dordatia.operator.base.MvpView

import org.json.JSONObject

interface MySiteInfoChartView : MvpView {
    fun onAllInverters(bean: MySiteInfoAllDataBean)

    fun onChangeChartData(json: JSONObject)
}
