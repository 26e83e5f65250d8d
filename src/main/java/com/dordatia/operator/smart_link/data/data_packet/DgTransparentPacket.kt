/*
 * Specializes the CRC packet for transparent payloads, whose data starts with a fixed prefix
 * before the carried content. Create builds an outgoing packet of type 0x30 whose data is the
 * modbus address byte, three 0xFF bytes and the content. Received packets skip the first five data
 * bytes instead. The result code is read from the payload on every access.
 */
package com.dordatia.operator.smart_link.data.data_packet

import com.google.gson.JsonParser

class DgTransparentPacket : DgPacket {
    constructor() : super()

    private constructor(
        dataLength: Int,
        resultCode: Byte?,
        modbusAddress: Int
    ) : super() {
        this.type = 0x30
        this.dataLength = dataLength
        this.resultCode = resultCode?.toInt()
        this.modbusAddress = modbusAddress
    }

    /**
     * Index in data where the carried content begins; Create lowers it to 4 to match its own
     * layout.
     */
    private var transparentContentOffset = 5

    var transparentContent = ByteArray(0)
        private set
        get() {
            // Clamped so that a payload shorter than the offset gives an empty array.
            val start_index = Math.min(data.size, transparentContentOffset)
            val end_index = data.size
            return data.toByteArray().copyOfRange(start_index, end_index)
        }

    override fun getData(): ByteArray {
        return transparentContent
    }

    // Field "r" of the JSON payload, otherwise the first data byte
    var resultCode: Int? = null
        private set
        get() {
            var resultCode_candidate: Int? = null
            // Failures such as a non-JSON payload or a non-numeric "r" are swallowed and fall back
            // to the first byte. That byte is sign-extended, so 0xFF gives -1.
            kotlin.runCatching {
                JsonParser().parse(data.toByteArray().toString(Charsets.UTF_8))
            }.getOrNull()?.apply {
                resultCode_candidate = kotlin.runCatching {
                    asJsonObject?.get("r")?.asInt
                }.getOrNull()
            }
            return resultCode_candidate ?: data.getOrNull(0)?.toInt()
        }

    var modbusAddress: Int? = null

    companion object {
        @JvmStatic
        fun Create(modbusAddress: Int, transparentContent: ByteArray): DgTransparentPacket {
            // The length counts the 4 prefix bytes, the content and 2 CRC bytes; with 3 content
            // bytes it is 9.
            val packet = DgTransparentPacket(
                4 + 2 + transparentContent.size,
                resultCode = null,
                modbusAddress = modbusAddress
            )
            val data = ByteArray(4 + transparentContent.size)
            data[0] = modbusAddress.toByte()
            data[1] = 0xFF.toByte()
            data[2] = 0xFF.toByte()
            data[3] = 0xFF.toByte()
            transparentContent.copyInto(data, 4)
            // These bytes are fewer than the length needs, so all of them go into data and the CRC
            // is left for packet().
            packet.appendValidData(data)
            packet.transparentContentOffset = 4
            return packet
        }
    }
}
