/*
 * Test-step contract that takes a LinkStatusBean for status, plus content and success callbacks
 * that both carry NewConfigFlexGatewayIndexBean lists.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.bean.LinkStatusBean
import com.dordatia.operator.bean.NewConfigFlexGatewayIndexBean

interface NewConfigFlexGatewayTestView : MvpView {
    fun onCheckStatus(bean: LinkStatusBean)

    fun onContentList(list: ArrayList<NewConfigFlexGatewayIndexBean>)

    fun onTestSuccess(list: ArrayList<NewConfigFlexGatewayIndexBean>)

}
