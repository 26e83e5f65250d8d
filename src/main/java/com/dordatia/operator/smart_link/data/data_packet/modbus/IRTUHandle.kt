package com.dordatia.operator.smart_link.data.data_packet.modbus

/**
 * Converts between raw RTU bytes and their text form, two hex characters per byte.
 */
interface IRTUHandle {

    /**
     * RTU内容转ASCII内容
     * @param        rtuByteArray RTU内容
     * @return       ASCII内容
     */
    fun rtu2Ascii(rtuByteArray: ByteArray): String

    /**
     * ASCII内容转RTU内容
     * @param        asciiStr ASCII内容，长度为偶数
     * @return       RTU内容
     */
    fun ascii2RTU(asciiStr: String): ByteArray?
}
