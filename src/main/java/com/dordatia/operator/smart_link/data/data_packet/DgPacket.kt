/*
 * Models one framed message: header byte 0x50, a type byte, a big-endian 16-bit length, payload
 * bytes and a two-byte CRC, where the length counts the payload plus the CRC. Outgoing packets are
 * built with Create and serialized by packet(), which computes the CRC and also stores it in the
 * CRC fields. Incoming bytes can arrive in any chunking through appendValidData: it first reads
 * the 4-byte header, then fills data and the CRC fields, and hands back whatever it did not
 * consume so the caller can start the next packet. isComplete and isCorrect then check the
 * assembled result.
 */
package com.dordatia.operator.smart_link.data.data_packet

import com.dordatia.operator.common.Crc16Until
import java.util.LinkedList

open class DgPacket : HardwarePacket {
    var header: Byte = 0x50
    var type: Byte? = null
    /**
     * Payload size plus the two CRC bytes. It stays null until a header has been parsed, and
     * appendValidData uses that to tell a header chunk from a body chunk.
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
        // Gives null until type and dataLength are set. The length bytes come from the field as it
        // stands, not from data.size.
        if ((type != null) && (dataLength != null)) {
            result[1] = (type!!)
            result[2] = (dataLength!! shr 8 and 0xFF).toByte()
            result[3] = (dataLength!! and 0xFF).toByte()
        } else
            return null
        data.toByteArray().copyInto(result, 4)
        // The CRC covers the header through the payload, that is every byte except the last two.
        // It is written high byte first and kept in the fields, which is what lets a Create-built
        // packet pass isComplete.
        val crc_val = Crc16Until.calcCrc16(result, 0, length - 2)
        result[length - 2] = ((crc_val shr 8) and 0xFF).toByte()
        result[length - 1] = (crc_val and 0xFF).toByte()
        crcHigh8Bit = result[length - 2]
        crcLow8Bit = result[length - 1]
        return result
    }

    override fun getData() = data.toByteArray()

    override fun copy(): DgPacket {
        val newPacket = DgPacket()
        newPacket.header = header
        newPacket.type = type
        newPacket.dataLength = dataLength
        newPacket.data.addAll(data)
        newPacket.crcHigh8Bit = crcHigh8Bit
        newPacket.crcLow8Bit = crcLow8Bit
        return newPacket
    }

    /**
     * Rebuilds the frame without its CRC and compares the recomputed CRC with the stored bytes; an
     * incomplete packet gives false.
     */
    override fun isCorrect(): Boolean {
        if (!isComplete())
            return false
        val length = 1 +    // Header
                1 +         // Type
                2 +         // Data Length
                data.size   // Data
        val result_data = ByteArray(length)
        result_data[0] = header
        if ((type != null) && (dataLength != null)) {
            result_data[1] = (type!!)
            result_data[2] = (dataLength!! shr 8 and 0xFF).toByte()
            result_data[3] = (dataLength!! and 0xFF).toByte()
        } else
            return false
        data.toByteArray().copyInto(result_data, 4)
        val crc_val = Crc16Until.calcCrc16(result_data, 0, length)
        return (crcHigh8Bit != null) &&
                (crcLow8Bit != null) &&
                (crcHigh8Bit == ((crc_val shr 8 and 0xFF).toByte())) &&
                (crcLow8Bit == ((crc_val and 0xFF).toByte()))
    }

    /**
     * Complete when the payload size plus two equals the declared length and both CRC bytes have
     * arrived; for example, dataLength 6 needs 4 data bytes.
     */
    override fun isComplete(): Boolean {
        val currentPacketLength = data.size +   // "data"
                2                               // "crc"
        return (dataLength != null) &&
                (currentPacketLength == dataLength) &&
                (crcHigh8Bit != null) && (crcLow8Bit != null)
    }

    /**
     * Chunks shorter than 4 bytes, or not starting with 0x50, are returned untouched as
     * unconsumed. Bytes after the header go back through appendValidData.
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
     * Returns the bytes this packet did not take: the whole input if it is empty or the packet is
     * already complete, the tail past this packet's end, or null when everything was consumed.
     * Locked on the packet so concurrent feeds do not interleave.
     */
    override fun appendValidData(bytes: ByteArray): ByteArray? {
        synchronized(this) {
            if (bytes.isEmpty() || isComplete())
                return bytes
            if (dataLength == null) {
                return fillFirstPacket(bytes)
            }
            // Bytes still missing, payload and CRC alike. For example, dataLength 6 with 4 data
            // bytes and crcHigh set leaves 1.
            val neededDataLength = dataLength!! -
                    data.size -
                    (if (crcHigh8Bit == null) 0 else 1) -
                    (if (crcLow8Bit == null) 0 else 1)
            if (neededDataLength > bytes.size) {
                // A short chunk that reaches past the payload ends exactly one byte into the CRC.
                // With 6 needed and 5 given, 4 bytes go to data and the last becomes crcHigh;
                // otherwise the whole chunk is payload.
                val deltaLength = Math.max(0, (neededDataLength - 2)) // 預留CRC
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
                // Only the needed prefix is consumed; the surplus belongs to the next packet and
                // goes back to the caller.
                val completePacket = bytes.copyOfRange(0, neededDataLength)
                addLastData(completePacket)
                val remainingData = bytes.copyOfRange(neededDataLength, bytes.size)
                return remainingData
            }
        }
        return null
    }

    /**
     * A lone byte is crcLow, because crcHigh came earlier. Two bytes are both CRC bytes, and
     * longer runs are payload followed by the two CRC bytes.
     */
    private fun addLastData(completePacket: ByteArray) {
        if (completePacket.size == 2) {
            crcHigh8Bit = completePacket[0]
            crcLow8Bit = completePacket[1]
        } else if (completePacket.size == 1) {
            crcLow8Bit = completePacket[0]
        } else if (completePacket.size > 2) {
            completePacket.toMutableList()
                .subList(0, completePacket.size - 2)
                .forEach { data.add(it) }
            crcHigh8Bit = completePacket[completePacket.size - 2]
            crcLow8Bit = completePacket[completePacket.size - 1]
        }
    }


    companion object {
        @JvmStatic
        fun Create(functionCode: Byte, data: ByteArray): DgPacket {
            val packet = DgPacket()
            packet.type = functionCode
            packet.dataLength = (data.size + 2)
            data.forEach { b -> packet.data.add(b) }
            return packet
        }
    }
}
