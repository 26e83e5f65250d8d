/*
 * Scan contract built on NewConfigFlexGatewayIndexBean. Full lists come through onContentList and
 * onClearScanList, single entries through onAddScanData, and scan results as ScanDaisyChainBean
 * lists.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.bean.NewConfigFlexGatewayIndexBean
import com.dordatia.operator.bean.ScanDaisyChainBean

interface NewConfigFlexGatewayScanView : MvpView {
    fun onContentList(list: ArrayList<NewConfigFlexGatewayIndexBean>)

    fun onAddScanData(bean: NewConfigFlexGatewayIndexBean)

    fun onCheckScanList(list: ArrayList<ScanDaisyChainBean>)

    fun onClearScanList(list: ArrayList<NewConfigFlexGatewayIndexBean>)

}
