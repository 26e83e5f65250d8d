/*
 * Chart parameter selection contract whose callbacks hand back lists of gateway and inverter
 * entries, parameter groups, parameter values and chart devices. onParamsList and onItemList also
 * carry a pair of int positions, position0 and position1, next to their list.
 */
package com.dordatia.operator.view

import com.dordatia.g3.bean.MySiteInfoAllDataGatewaysInvertersBean
import com.dordatia.g3.bean.MySiteInfoAllDataParamsBean
import com.dordatia.g3.bean.MySiteInfoAllDataParamsValueBean
import com.dordatia.g3.bean.MySiteInfoChartDeviceBean
import com.dordatia.operator.base.MvpView

/**
 * onCheckClickList and onStatus each pass two lists in a single call, so the implementer gets the
 * selected entries together with the gateway or device list at the same time.
 */
interface MySiteInfoChartSelectTypeView : MvpView {
    /**
     * 点击list
     */
    fun onParamsList(
        list: ArrayList<MySiteInfoAllDataGatewaysInvertersBean>,
        position0: Int,
        position1: Int
    )

    /**
     * 选中的item
     */
    fun onRefreshItem(list: ArrayList<MySiteInfoAllDataParamsBean>)

    /**
     * 点击选中item
     */
    fun onCheckClickList(
        params: ArrayList<MySiteInfoAllDataParamsBean>,
        list: ArrayList<MySiteInfoAllDataGatewaysInvertersBean>
    )

    /**
     * 点击添加
     */
    fun onItemList(
        list: ArrayList<MySiteInfoAllDataParamsValueBean>,
        position0: Int,
        position1: Int
    )

    /**
     * 设备 点击状态 选中的数据
     */
    fun onStatus(
        deviceList: ArrayList<MySiteInfoChartDeviceBean>,
        paramsList: ArrayList<MySiteInfoAllDataParamsValueBean>
    )
}
