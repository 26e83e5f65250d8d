/*
 * One callback that hands over a list of NewConfigFlexGatewayIndexBean entries.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.bean.NewConfigFlexGatewayIndexBean

interface NewConfigFlexGatewayIndexView : MvpView {
    fun onContentList(list: ArrayList<NewConfigFlexGatewayIndexBean>)

}
