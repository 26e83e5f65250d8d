/*
 * Callback contract for the gateway configuration flow, covering link status, scanning, handle
 * logging, test results, commands and TCP handling. Scan progress arrives through several
 * callbacks: onScan with the scanning flag, getCurrentModbusId with that flag and the current id,
 * onAddScanData for each id, and onScanDone at the end.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.bean.LinkStatusBean
import com.dordatia.operator.bean.NewConfigFlexGatewayIndexBean
import com.dordatia.operator.bean.ScanDaisyChainBean
import com.dordatia.operator.bean.SendHandleLogBean
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface

interface NewConfigFlexGatewayView : MvpView {
    fun onCheckStatus(bean: LinkStatusBean)

    fun onScan(mIsScaning: Boolean)

    fun onEditHandleLog(bean: SendHandleLogBean)

    fun onContentList(list: ArrayList<NewConfigFlexGatewayIndexBean>)

    fun onTestSuccess(list: ArrayList<NewConfigFlexGatewayIndexBean>)

    fun onCheckScanList(list: ArrayList<ScanDaisyChainBean>)

    fun onScanDone()

    fun onContentConnectStatus(status: String)

    /**
     * The TcpReceiveInterface is passed along with isClear, so the implementer gets the receiver
     * that the flag refers to.
     */
    fun onClearTCP(isClear: Boolean, tcp: TcpReceiveInterface)

    /**
     * id is nullable, so implementers must handle a value that has no id.
     */
    fun onAddScanData(id: Int?, value: String)

    fun onAddCommand(key: String, value: String)

    fun onAddScanBean(bean: NewConfigFlexGatewayIndexBean)

    fun getCurrentModbusId(mIsScaning: Boolean, mCurrentId: Int)

    fun onNotModbusId()

    fun onNextSuccess()

    fun sendScanCommand(mCacheRegisterMap: HashMap<Int, RegisterBean>)

    fun onNextFail()

    fun onLinkitQuit()

}
