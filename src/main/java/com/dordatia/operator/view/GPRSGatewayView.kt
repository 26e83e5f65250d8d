/*
 * View contract with two callbacks: one takes chart data as a raw JSONObject, the other takes a
 * scanned GPRSGatewayBean.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.bean.GPRSGatewayBean

import org.json.JSONObject

interface GPRSGatewayView : MvpView {
    fun onChangeChartData(json: JSONObject)

    fun getScanInfo(bean: GPRSGatewayBean)
}
