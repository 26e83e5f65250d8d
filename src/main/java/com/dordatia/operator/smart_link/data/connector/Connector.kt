/*
 * Declares the contract for a device link: connect, reconnect with an optional new MTU, send a
 * hardware packet and suspend for its typed reply, and register data and disconnect listeners.
 */
package com.dordatia.operator.smart_link.data.connector

import com.dordatia.operator.smart_link.data.data_packet.HardwarePacket

interface Connector {
    val connectStatus: Boolean
    val lastSendTime:Long
    fun setDataListener(needMissData: Boolean = true, dataListener: ((data: ByteArray) -> Unit)?)
    fun setDisconnectedListener(connectStatusCallback: ((connectStatus: Boolean) -> Unit)?)
    fun disconnect()
    suspend fun connect(): Boolean
    suspend fun reconnection(reconnectionNewMtu: Int? = null): Boolean
    suspend fun <T: HardwarePacket>sendWaitingResults(packet:T):T?
}
