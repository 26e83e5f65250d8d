/*
 * Builds one cell's text from two registers of the current protocol. Each register is read through
 * the inverter repository and is used only when formatRegister accepts it. The first value is
 * shown as a dotted hex version and the second as a 0x-prefixed value, with two spaces between
 * them.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell

import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

class LcdVer(private val firstAddress: Int, private val secondAddress: Int) :
    SpecialRegisterCell,
    IHandleRegister by HandleRegister() {
    override suspend fun getValue(): String {
        val protocolRegisterMap = ProtocolManager.getCurrentProtocolRegisterMap()
        val firstRegister = protocolRegisterMap?.get(firstAddress)
        val firstValue = firstRegister?.let {
            // Exceptions from the read are swallowed, so a failed or unaccepted read gives null
            // and the cell shows "--".
            val registerBean = runCatching { InvRepository.getRepository()?.readRegister(it) }.getOrNull()
            if (registerBean != null && formatRegister(registerBean)) {
                registerBean.originalValue
            } else {
                null
            }
        }
        val secondRegister = ProtocolManager.getCurrentProtocolRegisterMap()?.get(secondAddress)
        val secondValue = secondRegister?.let {
            val registerBean = runCatching { InvRepository.getRepository()?.readRegister(it) }.getOrNull()
            if (registerBean != null && formatRegister(registerBean)) {
                registerBean.originalValue
            } else {
                null
            }
        }
        // Four hex digits shown as "xx.yy"
        val firstText = firstValue?.toIntOrNull(16)?.let {
            // Pads the number to four hex digits, so originalValue "102" parses to 258, becomes
            // "0102" and is shown as "01.02".
            val hexString = String.format("%04x", it)
            runCatching { "${hexString.substring(0..1)}.${hexString.substring(2..3)}" }.getOrNull() ?: "--"
        } ?: "--"
        // The raw string is not parsed, so "1A3" shows as "0x1A3".
        val secondText = secondValue?.let { "0x" + secondValue } ?:"--"
        return "$firstText  $secondText"
    }
}
