/*
 * Models a framed message with the same header as the CRC packet: header 0x50, a type byte and a
 * big-endian 16-bit length. Here, though, the length counts only the payload, and packet() writes
 * the two trailing bytes as zeros rather than a checksum. Bytes are fed in chunks through
 * appendValidData, which parses the header, then fills the payload and trailer and returns the
 * unconsumed bytes. isCorrect accepts a complete packet only when both trailer bytes are zero. A
 * complete packet can absorb further payload through mergeLinKIT0x30Type.
 */
package com.dordatia.operator.smart_link.data.data_packet

import java.util.LinkedList
import kotlin.math.max

class LinKITPacket : HardwarePacket {
    var header: Byte = 0x50
    var type: Byte? = null
    /**
     * Payload size only, without the two trailer bytes; null until a header has been parsed.
     */
    var dataLength: Int? = null
    var data: MutableList<Byte> = LinkedList()
    var crcHigh8Bit: Byte? = null
    var crcLow8Bit: Byte? = null

    override fun packet(): ByteArray? {
        val length = 1 +    // Header
                1 +         // Type
                2 +         // Data Length
                data.size + // Data
                2           // Crc
        val result = ByteArray(length)
        result[0] = header
        if ((type != null) && (dataLength != null)) {
            result[1] = (type!!)
            result[2] = (dataLength!! shr 8 and 0xFF).toByte()
            result[3] = (dataLength!! and 0xFF).toByte()
        } else
            return null
        data.toByteArray().copyInto(result, 4)
        // The trailer is fixed at two zero bytes. Storing them in the fields makes a Create-built
        // packet complete.
        result[length - 2] = (0).toByte()
        result[length - 1] = (0).toByte()
        crcHigh8Bit = result[length - 2]
        crcLow8Bit = result[length - 1]
        return result
    }

    override fun getData() = data.toByteArray()

    override fun copy(): LinKITPacket {
        val newPacket = LinKITPacket()
        newPacket.header = header
        newPacket.type = type
        newPacket.dataLength = dataLength
        newPacket.data.addAll(data)
        newPacket.crcHigh8Bit = crcHigh8Bit
        newPacket.crcLow8Bit = crcLow8Bit
        return newPacket
    }

    override fun isCorrect(): Boolean {
        if (!isComplete())
            return false
        return (crcHigh8Bit != null && crcHigh8Bit == (0).toByte()) &&
               (crcLow8Bit != null && crcLow8Bit == (0).toByte())
    }

    override fun isComplete(): Boolean {
        val currentPacketLength = data.size
        return (dataLength != null) &&
                (currentPacketLength == dataLength) &&
                (crcHigh8Bit != null) && (crcLow8Bit != null)
    }

    /**
     * Same header parsing as the CRC packet: short or non-0x50 chunks come back unconsumed, and
     * bytes after the 4-byte header go on to appendValidData.
     */
    private fun fillFirstPacket(firstPacketData: ByteArray?): ByteArray? {
        if (firstPacketData != null) {
            if (firstPacketData.size < 4)
                return firstPacketData // 如果長度過小, 視為錯誤封包直接返回
            if (firstPacketData[0] == 0x50.toByte()) {
                type = firstPacketData[1]
                dataLength = ((firstPacketData[2].toInt() and 0xFF) shl 8) or
                        (firstPacketData[3].toInt() and 0xFF)
                if (firstPacketData.size > 4) {
                    return appendValidData(firstPacketData.copyOfRange(4, firstPacketData.size))
                }
            } else
                return firstPacketData
        }
        return null
    }


    /**
     * Does nothing unless this packet is complete. Otherwise it appends the other packet's payload
     * and sets dataLength to the new payload size, so this packet stays complete. The trailer
     * fields are left unchanged.
     */
    fun mergeLinKIT0x30Type(linKITPacket: LinKITPacket) {
        if (!isComplete()) return
        this.data.addAll(linKITPacket.data)
        this.dataLength = this.data.size
    }


    override fun appendValidData(bytes: ByteArray): ByteArray? {
        synchronized(this) {
            if (bytes.isEmpty() || isComplete())
                return bytes
            if (dataLength == null) {
                return fillFirstPacket(bytes)
            }
            // Remaining payload plus each trailer byte not yet seen. For example, dataLength 4
            // with nothing received needs 6; after 4 payload bytes and crcHigh it needs 1.
            val neededDataLength = dataLength!! -
                                   data.size +
                    (if (crcHigh8Bit == null) 1 else 0) +
                    (if (crcLow8Bit == null) 1 else 0)
            // A short chunk that overruns the payload ends one byte into the trailer, and its last
            // byte becomes crcHigh; otherwise the whole chunk is payload.
            if (neededDataLength > bytes.size) {
                val deltaLength = max(0, (neededDataLength - 2)) // 預留CRC
                if (deltaLength < bytes.size) {
                    bytes.toMutableList().subList(0, bytes.size - 1).forEach {
                        data.add(it)
                    }
                    crcHigh8Bit = bytes[bytes.size - 1]
                } else
                    bytes.forEach { data.add(it) }
            } else if (neededDataLength == bytes.size) {
                addLastData(bytes)
            } else {
                // Only the needed prefix is consumed; the surplus is returned for the next packet.
                val completePacket = bytes.copyOfRange(0, neededDataLength)
                addLastData(completePacket)
                val remainingData = bytes.copyOfRange(neededDataLength, bytes.size)
                return remainingData
            }
        }
        return null
    }

    /**
     * A single byte completes the trailer and two bytes are the whole trailer. Longer runs are
     * payload followed by the two trailer bytes.
     */
    private fun addLastData(completePacket: ByteArray) {
        if (completePacket.size == 2) {
            crcHigh8Bit = completePacket[0]
            crcLow8Bit = completePacket[1]
        } else if (completePacket.size == 1) {
            crcLow8Bit = completePacket[0]
        } else if (completePacket.size > 2) {
            completePacket.toMutableList()
                .subList(0, completePacket.size-2)
                .forEach {  data.add(it)  }
            crcHigh8Bit = completePacket[completePacket.size - 2]
            crcLow8Bit = completePacket[completePacket.size - 1]
        }
    }

    companion object {
        @JvmStatic
        fun Create(type: Byte, data: ByteArray): LinKITPacket {
            val packet = LinKITPacket()
            packet.type = type
            packet.dataLength = data.size
            data.forEach { b -> packet.data.add(b) }
            return packet
        }
    }
}
