/*
 * Collects the picker's current selections for a site chart and hands them to the attached view.
 * Each method walks gateway inverters or parameter lists and keeps entries whose click flag is
 * set; the generation variants also require brand type "0". The results, along with any positions,
 * go straight to the matching view callback. No state is kept between calls, and every method ends
 * with a callback on mvpView, so calls belong between attachView and detachView.
 */
package com.dordatia.operator.presenter

import android.content.Context

import com.dordatia.g3.bean.MySiteInfoAllDataGatewaysBean
import com.dordatia.g3.bean.MySiteInfoAllDataGatewaysInvertersBean
import com.dordatia.g3.bean.MySiteInfoAllDataParamsBean
import com.dordatia.g3.bean.MySiteInfoAllDataParamsValueBean
import com.dordatia.g3.bean.MySiteInfoChartDeviceBean
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.view.MySiteInfoChartSelectTypeView

class MySiteInfoChartSelectTypePresenter(context: Context) :
    BasePresenter<MySiteInfoChartSelectTypeView>(context) {


    override fun attachView(mvpView: MySiteInfoChartSelectTypeView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * Flattens the inverters of every gateway in gateway order and keeps the clicked ones;
     * position0 and position1 pass through untouched for the view to use.
     */
    fun onParamsList(gateways: java.util.ArrayList<MySiteInfoAllDataGatewaysBean>, position0: Int, position1: Int) {
        val list = ArrayList<MySiteInfoAllDataGatewaysInvertersBean>()
        gateways.forEach {
            it.inverters.forEach {
                if (it.click){
                    list.add(it)
                }
            }
        }
        mvpView.onParamsList(list,position0,position1)
    }

    /**
     * Builds the same flattened selection as onParamsList, but delivers it together with the
     * unchanged params list.
     */
    fun onCheckClickList(gateways: java.util.ArrayList<MySiteInfoAllDataGatewaysBean>, params: java.util.ArrayList<MySiteInfoAllDataParamsBean>) {
        val list = ArrayList<MySiteInfoAllDataGatewaysInvertersBean>()
        gateways.forEach {
            it.inverters.forEach {
                if (it.click){
                    list.add(it)
                }
            }
        }
        mvpView.onCheckClickList(params, list)
    }

    // Keeps the params whose brand type matches a selected inverter and titles their first value with its model
    fun onRefreshItem(params: java.util.ArrayList<MySiteInfoAllDataParamsBean>, list: java.util.ArrayList<MySiteInfoAllDataGatewaysInvertersBean>) {
        val list1 = java.util.ArrayList<MySiteInfoAllDataParamsBean>()
        params.forEach {
            var boo = false
            list.forEach { its ->
                if (its.productBrandType== it.productBrandType){
                    // Changes the param bean in place. paramValue must be non-empty, and when
                    // several selected inverters share a brand type, the last one's model becomes
                    // the title.
                    it.paramValue[0].title = its.model
                    boo = true
                }
            }
            if (boo){
                list1.add(it)
            }
        }
        mvpView.onRefreshItem(list1)
    }

    /**
     * Keeps only params with brand type "0", in their original order, and reports them through the
     * same onRefreshItem callback as the brand-matched path.
     */
    fun onGenerationRefreshItem(params: java.util.ArrayList<MySiteInfoAllDataParamsBean>, list: java.util.ArrayList<MySiteInfoAllDataGatewaysInvertersBean>) {
        val list1 = java.util.ArrayList<MySiteInfoAllDataParamsBean>()
        for (i in params.indices){
            if(params[i].productBrandType== "0"){
                list1.add(params[i])
            }
        }
        mvpView.onRefreshItem(list1)
    }

    fun onItemList(myParams: java.util.ArrayList<MySiteInfoAllDataParamsBean>, position0: Int, position1: Int) {
        val list = ArrayList<MySiteInfoAllDataParamsValueBean>()
         myParams.forEach {item->
            item.paramValue.forEach {
                if (it.click){
                    list.add(it)
                }
            }
        }

        mvpView.onItemList(list, position0,position1)
    }

    fun onGenerationItemList(myParams: java.util.ArrayList<MySiteInfoAllDataParamsBean>, position0: Int, position1: Int) {
        val list = ArrayList<MySiteInfoAllDataParamsValueBean>()
        myParams.forEach {item->
            item.paramValue.forEach {
                // Values from params of any other brand type are skipped even when clicked.
                if (it.click&& item.productBrandType == "0"){
                    list.add(it)
                }
            }
        }

        mvpView.onItemList(list, position0,position1)
    }
    /**
     * Turns each clicked inverter into a chart device entry and collects the clicked values of all
     * params, whatever their brand type, for one onStatus call.
     */
    fun onStatus(gateway: java.util.ArrayList<MySiteInfoAllDataGatewaysInvertersBean>, params: java.util.ArrayList<MySiteInfoAllDataParamsBean>) {
        val list = ArrayList<MySiteInfoChartDeviceBean>()
        gateway.forEach {
            if (it.click){
                val bean = MySiteInfoChartDeviceBean()
                // With gatewayLocationId L, modbusId 3 and sn S, this gives locationId "L-3" and
                // name "3:S".
                bean.locationId = it.gatewayLocationId+"-"+it.modbusId
                bean.name = ""+it.modbusId+":"+it.sn
                list.add(bean)
            }
        }
        val list1 = ArrayList<MySiteInfoAllDataParamsValueBean>()
        params.forEach { item->
            item.paramValue.forEach {
                if (it.click ){
                    list1.add(it)
                }
            }
        }

        mvpView.onStatus(list,list1)
    }

}
