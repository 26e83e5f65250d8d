/*
 * Declares what a dongle gateway handler adds to HardwareDataHandle: success checks on a frame,
 * its content bytes or its string content; detection and extraction of transparent packets; Modbus
 * RTU conversions; and splicing of received data, which is passed on through a callback.
 */
package com.dordatia.operator.util.lin_kit

interface DongleGwDataHandle : HardwareDataHandle {
    fun isSuccess(byteArray: ByteArray?): Boolean

    fun isSuccessByStrDataContent(strDataContent: String?): Boolean

    fun isSuccessByDataContent(dataContent: ByteArray?): Boolean

    fun isTransparentPacket(byteArray: ByteArray?): Boolean

    fun getTransparentContent(byteArray: ByteArray?): ByteArray?

    fun getDataContentByRtuModbus(retData: ByteArray?): ByteArray?

    fun forgeryLinKITReturnData(byteArray: ByteArray?): ByteArray?

    fun modbusContentRtu2Ascii(byteArray: ByteArray?): String?

    fun linKITPacket2DGPacket(byteArray: ByteArray?, modbusId: Byte): ByteArray?

    fun splicingData(
        data: ByteArray?,
        callback: (ByteArray) -> Unit,
        isSplicing: Boolean = false,
    )
}
