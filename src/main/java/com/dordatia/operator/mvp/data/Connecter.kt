/*
 * Declares a link that exchanges LinkitCommand values. Its command queue is filled singly or from
 * raw byte arrays, then started, checked and cleared. It also has receive listeners, heartbeat
 * stop, disconnect, and accessors for role, upgrade id and start type.
 */
package com.dordatia.operator.mvp.data

import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface

interface Connecter {
    fun getRoleType(): Int

    fun getUpgradeId(): String?

    fun setDisconnectByUser(isDisconnectByUser: Boolean)

    fun setLinkitStartType(type: String)

    fun getLinkitStartType(): String?

    fun isConnected(): Boolean

    fun sendCommand(linkitCommand: LinkitCommand)

    fun sendCommandList(byteList: List<ByteArray>)

    fun startSendCommand()

    fun isCommandEmpty(): Boolean

    fun addReceiveListener(tcpReceiveListener: TcpReceiveInterface)

    fun removeReceiveListener(tcpReceiveListener: TcpReceiveInterface)

    fun clearCommndQueue()

    fun stopHeartbeat()

    fun disconnect()

    fun popCommand(): LinkitCommand

    
}
