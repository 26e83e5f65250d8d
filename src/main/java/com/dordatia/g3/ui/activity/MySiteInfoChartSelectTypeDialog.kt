/*
 * Shows a full-screen picker for a site chart with two columns: gateway inverters on the left and
 * the parameters they offer on the right. The site data comes in through the intent, and the
 * presenter rebuilds the right column whenever the inverter selection changes. Row taps reach the
 * presenter, and its callbacks here apply the selection limits, toggle each item's click flag and
 * refresh the lists in place. On confirm, the presenter builds the device and parameter lists that
 * are returned with result code 2001. Closing the screen returns 9999.
 */
package com.dordatia.g3.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dordatia.g3.adapter.MySiteInfoChartSelectGatewayAdapter
import com.dordatia.g3.adapter.MySiteInfoSelectParamsAdapter
import com.dordatia.g3.bean.MySiteInfoAllDataBean
import com.dordatia.g3.bean.MySiteInfoAllDataGatewaysBean
import com.dordatia.g3.bean.MySiteInfoAllDataGatewaysInvertersBean
import com.dordatia.g3.bean.MySiteInfoAllDataParamsBean
import com.dordatia.g3.bean.MySiteInfoAllDataParamsValueBean
import com.dordatia.g3.bean.MySiteInfoChartDeviceBean
import com.dordatia.operator.R
import com.dordatia.operator.presenter.MySiteInfoChartSelectTypePresenter
import com.dordatia.operator.ui.activity.BaseActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.view.OnRecyclerTypeTwoListener
import com.dordatia.operator.view.MySiteInfoChartSelectTypeView
import kotlinx.android.synthetic.main.dialog_my_site_info_chart_select_type.*

import java.util.ArrayList

/**
 * 图表信息选择参数设备界面
 */
class MySiteInfoChartSelectTypeDialog : BaseActivity(),MySiteInfoChartSelectTypeView, OnRecyclerTypeTwoListener, View.OnClickListener{
    /**
     * Created and attached in initView, and cancelled and detached in onDestroy, so every
     * presenter call in between relies on that order.
     */
    var presenter: MySiteInfoChartSelectTypePresenter? = null

    var bean :MySiteInfoAllDataBean? = null
    /**
     * On the JVM the getter is named getParams_2 instead of getParams, while Kotlin code still
     * refers to it as params.
     */
    @get:JvmName("getParams_2")
    var params:ArrayList<MySiteInfoAllDataParamsBean>? = null
    /**
     * Holds the parameters shown in the right column and starts empty. The adapter shares this
     * list instance, so it is only changed in place with clear and addAll, never reassigned.
     */
    var myParams:ArrayList<MySiteInfoAllDataParamsBean>? = null
    var gateways:ArrayList<MySiteInfoAllDataGatewaysBean>? = null
    /**
     * Holds the checked inverters last reported through onCheckClickList. The sure button sends
     * them to the presenter together with myParams.
     */
    var myGateways:ArrayList<MySiteInfoAllDataGatewaysInvertersBean>? = null

    var paramsAdapter: MySiteInfoSelectParamsAdapter? = null

    var gatewayAdapter:MySiteInfoChartSelectGatewayAdapter? = null

    var isMonitoring:Boolean=false//监控还是发电

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_my_site_info_chart_select_type)

        params= ArrayList()
        myParams= ArrayList()
        gateways= ArrayList()
        myGateways= ArrayList()
        // Casting a missing extra to this non-null type throws, so the caller must always put the
        // site bean under Constants.APP_PROJECT.
        bean = intent.getSerializableExtra(Constants.APP_PROJECT) as MySiteInfoAllDataBean
        isMonitoring=intent.getBooleanExtra("isTest",false)

        // Stretches the window to fill the screen in both directions, overriding the layout size
        // the theme would otherwise give it.
        this.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

        initView()
    }

    private fun initView() {

        sureTV.setOnClickListener(this)
        selectLL.setOnClickListener(this)

        presenter= MySiteInfoChartSelectTypePresenter(this)
        presenter!!.attachView(this)

        siteRecyclerView.layoutManager=LinearLayoutManager(this)
        valueRecyclerView.layoutManager=LinearLayoutManager(this)

        //初始化第一列数据
        params!!.addAll(bean!!.params!!)
        // Copies the gateway and parameter lists out of the bean; the !! makes onCreate fail if
        // either is null.
        gateways!!.addAll(bean!!.gateways!!)

        gatewayAdapter=MySiteInfoChartSelectGatewayAdapter()
        // The adapter keeps this same list reference, so toggling flags on its items and calling
        // notifyDataSetChanged is enough to redraw.
        gatewayAdapter!!.list = gateways
        gatewayAdapter!!.onRecyclerTypeTwoListener = this@MySiteInfoChartSelectTypeDialog
        siteRecyclerView.adapter=gatewayAdapter
        gatewayAdapter!!.notifyDataSetChanged()

        paramsAdapter= MySiteInfoSelectParamsAdapter()
        paramsAdapter!!.list = myParams
        paramsAdapter!!.onRecyclerTypeTwoListener = this@MySiteInfoChartSelectTypeDialog
        valueRecyclerView.adapter=paramsAdapter
        paramsAdapter!!.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.selectLL -> {
                setResult(9999, Intent())
                finish()
            }
            R.id.sureTV -> {
                // Only asks the presenter; the result is set later, when it calls back onStatus.
                presenter!!.onStatus(myGateways!!,myParams!!)
            }
        }
    }

    override fun onBackPressedSupport() {
        setResult(9999, Intent())
        finish()
    }

    /**
     * The adapters report type "0" for left-column taps and "1" for right-column taps. Any other
     * value is ignored.
     */
    override fun onItemClickListener(position1: Int, position2: Int,type: String) {
        if (type == "0") {//左侧的列表item
            presenter!!.onParamsList(gateways!!,position1,position2)
        }else if (type == "1") {//右侧的列表item
            presenter!!.onItemList(params!!,position1,position2)
        }
    }


    //两个列表分别点击，勾选
    override fun onParamsList(
        list: ArrayList<MySiteInfoAllDataGatewaysInvertersBean>,
        position1: Int,
        position2: Int
    ) {
        //判断勾选数据中是否有点击的item对象，无则说明是新对象（添加），有则说明是原有对象（删除）
        var alreadyChecked=false
        list.forEach {
            // Matches inverters by id. For example, if the list holds ids 5, 8 and 9 and the
            // tapped inverter has id 8, the tap counts as unchecking.
            if (it.id == gateways!![position1].inverters!![position2].id) {
                alreadyChecked=true
            }
        }
        //当勾选数据集合小于3且本次勾选是添加新对象，则允许；
        //当勾选数据集合大于等于3且本次勾选不是添加新对象,则允许;否则提示
        if (list.size < 3 || alreadyChecked) {
            // With 3 already checked, tapping a fourth new one fails both tests and only shows the
            // message. Tapping one of the 3 passes and unchecks it.
            gateways!![position1].inverters!![position2].click = !gateways!![position1].inverters!![position2].click
            gatewayAdapter!!.notifyDataSetChanged()

            // Passes the whole gateway and parameter state to the presenter, which reports the
            // checked inverters through onCheckClickList.
            presenter!!.onCheckClickList(gateways!!,params!!)
        }else {
            showMsg(getString(R.string.sitechart_choose_three_alerm))
        }
    }

    override fun onItemList(
        list: ArrayList<MySiteInfoAllDataParamsValueBean>,
        position1: Int,
        position2: Int
    ) {
        //判断勾选数据中是否有点击的item对象，无则说明是新对象（添加），有则说明是原有对象（删除）
        var alreadyChecked=false
        list.forEach {
            // Matches parameter values by field within the right column's current data in
            // myParams.
            if (it.field == myParams!![position1].paramValue!![position2].field) {
                alreadyChecked=true
            }
        }
        //当勾选数据集合小于4且本次勾选是添加新对象，则允许；
        //当勾选数据集合大于等于4且本次勾选不是添加新对象,则允许;否则提示
        if (list.size < 4 || alreadyChecked) {
            // Same rule with a limit of 4. With 4 fields checked, only an already checked field
            // can toggle, and here that always unchecks it.
            myParams!![position1].paramValue!![position2].click = !myParams!![position1].paramValue!![position2].click
            paramsAdapter!!.notifyDataSetChanged()
        }else {
            showMsg(getString(R.string.sitechart_choose_four_alerm))
        }
    }

    override fun onRefreshItem(list: ArrayList<MySiteInfoAllDataParamsBean>) {
        // Replaced in place because paramsAdapter holds this list.
        myParams!!.clear()
        myParams!!.addAll(list)
        paramsAdapter!!.notifyDataSetChanged()
    }

    override fun onCheckClickList(
        params: ArrayList<MySiteInfoAllDataParamsBean>,
        list: ArrayList<MySiteInfoAllDataGatewaysInvertersBean>
    ) {
        // Replaced in place so that onClick always sends the latest checked inverters.
        this.myGateways!!.clear()
        this.myGateways!!.addAll(list)
        // The isMonitoring flag decides whether the parameter column is rebuilt for monitoring or for
        // generation.
        if (isMonitoring) {
            presenter!!.onRefreshItem(params,list)
        }else {
            presenter!!.onGenerationRefreshItem(params,list)
        }
    }

    override fun onStatus(
        deviceList: ArrayList<MySiteInfoChartDeviceBean>,
        paramsList: ArrayList<MySiteInfoAllDataParamsValueBean>
    ) {
        // The bundle is filled before the check but only attached when both lists are non-empty.
        val bundle = Bundle()
        bundle.putSerializable("deviceList", deviceList)
        bundle.putSerializable("paramsList", paramsList)
        //deviceList和paramsList都要大于0
        if (deviceList.size > 0 && paramsList.size > 0) {
            val intent = Intent()
            intent.putExtras(bundle)
            // 2001 marks a confirmed choice; the caller reads deviceList and paramsList from the
            // extras.
            setResult(2001, intent)
            finish()
        }else {
            showMsg(getString(R.string.sitchart_atleast_one_parameter))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending requests are cancelled before the view is detached.
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
