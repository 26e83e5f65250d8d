/*
 * Wraps a byte payload for transparent transfer by putting four fixed header bytes in front of it
 * and passing the result to BleProtocol.getCommandByContent with command byte 0x30.
 */
package com.dordatia.operator.mvp.dongle_gateway.main

import com.dordatia.operator.util.bleanalysis.BleProtocol

class DGTransparentPacket(private val transferContent: ByteArray) {

    /**
     * 获取package byte数组格式
     */
    fun getByteArray(): ByteArray {
        // The buffer is four bytes longer than the payload, so an empty payload still gives a
        // four-byte header that then goes to getCommandByContent.
        val dgTransparentPacket = ByteArray(transferContent.size + 4)
        System.arraycopy(transferContent, 0, dgTransparentPacket, 4, transferContent.size)
        dgTransparentPacket[0] = 0x00.toByte()
        dgTransparentPacket[1] = 0xFF.toByte()
        dgTransparentPacket[2] = 0xFF.toByte()
        dgTransparentPacket[3] = 0xFF.toByte()
        return BleProtocol.getCommandByContent(dgTransparentPacket, 0x30.toByte())
    }


}
