/*
 * Common contract of the packet types: serialize, feed incoming bytes, verify, read the payload,
 * copy.
 */
package com.dordatia.operator.smart_link.data.data_packet

interface HardwarePacket {
    fun packet(): ByteArray?
    fun appendValidData(bytes: ByteArray): ByteArray?
    fun isCorrect(): Boolean
    fun isComplete(): Boolean
    fun getData(): ByteArray
    fun copy(): HardwarePacket
}
