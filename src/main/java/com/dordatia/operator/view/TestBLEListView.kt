package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.bean.ble.BleCommand
import java.util.UUID

/**
 * View of the gateway test over Bluetooth: it owns the link, the presenter tells it what to send.
 */
interface TestBLEListView : MvpView {
    /**
     * 连接成功后设置 MTU, with the service and characteristics found on the gateway
     */
    fun requestMtu(mac: String, service: UUID?, writeCharacter: UUID?, notifyCharacter: UUID?)

    /**
     * 发送心跳
     */
    fun sendKeepAlive()

    /**
     * 登录成功后保存 SSID
     */
    fun onSaveSSID()

    /**
     * 发送登录信息
     */
    fun sendLoginMsg()

    fun disconnect(mac: String)

    fun sendCommand(command: BleCommand)
}
