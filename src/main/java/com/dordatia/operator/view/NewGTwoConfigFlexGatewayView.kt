/*
 * Has the same callback set as NewConfigFlexGatewayView, with these differences: onCheckStatus
 * also takes isHandle, sendScanCommand also takes the scanning flag, onSendCommmand is added, and
 * there is no onNextFail.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.bean.LinkStatusBean
import com.dordatia.operator.bean.NewConfigFlexGatewayIndexBean
import com.dordatia.operator.bean.ScanDaisyChainBean
import com.dordatia.operator.bean.SendHandleLogBean
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface

interface NewGTwoConfigFlexGatewayView : MvpView {
    fun onCheckStatus(bean: LinkStatusBean, isHandle: Boolean)

    fun onScan(mIsScaning: Boolean)

    fun onEditHandleLog(bean: SendHandleLogBean)

    fun onContentList(list: ArrayList<NewConfigFlexGatewayIndexBean>)

    fun onTestSuccess(list: ArrayList<NewConfigFlexGatewayIndexBean>)

    fun onCheckScanList(list: ArrayList<ScanDaisyChainBean>)

    fun onScanDone()

    fun onContentConnectStatus(status: String)

    fun onClearTCP(isClear: Boolean, tcp: TcpReceiveInterface)

    fun onAddScanData(id: Int?, value: String)

    fun onAddCommand(key: String, value: String)

    fun onAddScanBean(bean: NewConfigFlexGatewayIndexBean)

    fun getCurrentModbusId(mIsScaning: Boolean, mCurrentId: Int)

    fun onNotModbusId()

    fun onNextSuccess()

    /**
     * The HashMap is passed by reference, so any change the implementer makes to it is visible to
     * the caller.
     */
    fun sendScanCommand(mIsScaning: Boolean, mCacheRegisterMap: HashMap<Int, RegisterBean>)

    /**
     * Takes the scan flag and an int id, the same pair of arguments that getCurrentModbusId takes.
     */
    fun onSendCommmand(isScan: Boolean, id: Int)

    fun onLinkitQuit()

}
