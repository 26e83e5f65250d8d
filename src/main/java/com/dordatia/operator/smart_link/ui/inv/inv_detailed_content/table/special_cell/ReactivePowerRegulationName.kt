/*
 * Picks the label for a reactive-power reference cell from the first register's current value. The
 * value 0xAAAA switches to the second register's name. Any other value uses the first register's
 * name with its unit. A missing protocol map or first register gives "Q Ref(%)".
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

class ReactivePowerRegulationName(private val firstAddress: Int, private val secondAddress: Int) :
    SpecialCellName,
    IHandleRegister by HandleRegister() {
    override suspend fun getName(): String {
        val protocolRegisterMap = ProtocolManager.getCurrentProtocolRegisterMap() ?: return "Q Ref(%)"

        val firstRegister = protocolRegisterMap[firstAddress]

        return firstRegister?.let { register ->
            when (readRegisterValue(register)?.toIntOrNull(16)) {
                // 0xAAAA: the label comes from the second register instead
                0xAAAA -> {
                    val secondRegisterBean = ProtocolManager.getCurrentProtocolRegisterMap()?.get(secondAddress)
                    secondRegisterBean?.name ?: "PF Ref"
                }

                else -> {
                    // This return exits getName itself, so a register without a name also yields
                    // "Q Ref(%)".
                    val name = register.name ?: return "Q Ref(%)"
                    val unit = register.formattedUnit?.takeIf { it.isNotBlank() && it != "N/A" }
                    // A unit of "kW" gives "name(kW)", while a null, blank or "N/A" unit gives
                    // "name(%)".
                    when (unit) {
                        null -> "$name(%)"
                        else -> "$name($unit)"
                    }
                }
            }
        } ?: "Q Ref(%)"
    }

    /**
     * Uses the stored originalValue when the register already has a non-blank value, and otherwise
     * reads it through the repository. A thrown read or a rejection by formatRegister returns
     * null, which makes getName take the else branch.
     */
    private suspend fun readRegisterValue(register: RegisterBean): String? {
        register.value?.takeIf { it.isNotBlank() }?.let {
            return register.originalValue
        } ?: run {
            val registerBean = runCatching { InvRepository.getRepository()?.readRegister(register) }.getOrNull()
            return registerBean?.takeIf { formatRegister(it) }?.originalValue
        }
    }
}
