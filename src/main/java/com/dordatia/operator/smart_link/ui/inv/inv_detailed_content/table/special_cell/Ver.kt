/*
 * Reads one firmware-version register from ProtocolManager's current map and shows it as four hex
 * digits split by a dot. It fetches the register through InvRepository on every call and never
 * reuses a cached value. A missing map or register, a failed or unformatted read, or a reading
 * that is not hex all give "--".
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell

import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

/**
 * 固件版本,读取后按4位十六进制显示为 xx.xx
 * 示例 0x0022 显示为 00.22
 */
class Ver(private val firstAddress: Int) : SpecialRegisterCell,
    IHandleRegister by HandleRegister() {

    override suspend fun getValue(): String {
        val firstValue = ProtocolManager.currentProtocolRegisterMap?.let { protocolRegisterMap ->
            val first = protocolRegisterMap[firstAddress]
            if (first != null) {
                val runCatching = runCatching {
                    InvRepository.repository?.readRegister(first)
                }
                val readResult = runCatching.getOrNull()
                if (readResult != null) {
                    val formatRegister = formatRegister(readResult)
                    // Only a read that formatRegister accepts supplies its originalValue.
                    if (formatRegister) {
                        readResult.originalValue
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } ?: return "--"

        val versionInt: Int = firstValue.toIntOrNull(16) ?: return "--"

        //0022转换成00.22
        val format = String.format("%04x", versionInt)

        // %04x pads to at least four digits, so 0x22 becomes "0022" and then "00.22". A value
        // above 0xFFFF, such as 0x12345, prints five digits and only the first four appear, as
        // "12.34".
        return try {
            format.substring(0, 2) + "." + format.substring(2, 4)
        } catch (t: Throwable) {
            "--"
        }
    }


}
