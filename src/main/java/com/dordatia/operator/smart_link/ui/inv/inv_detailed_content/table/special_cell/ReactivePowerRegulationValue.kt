/*
 * Turns two protocol registers into one cell's display text. The first register's hex reading
 * decides which case applies. Any value other than 0xAAAA is shown as its decimal number. A
 * reading of 0xAAAA switches the cell to the second register's value, or to "1.000" when
 * isCorrectValue rejects that value. Both registers are looked up in ProtocolManager's current map
 * and fetched through readRegisterValue. A missing map, register or reading yields "- -".
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

/**
 * 无功调节值，满足条件的才显示输出
 */
class ReactivePowerRegulationValue(private val firstAddress: Int, private val secondAddress: Int) :
    SpecialRegisterCell,
    IHandleRegister by HandleRegister() {

    override suspend fun getValue(): String {
        val protocolRegisterMap = ProtocolManager.currentProtocolRegisterMap ?: return "- -"
        val first = protocolRegisterMap[firstAddress] ?: return "- -"
        val firstValue = readRegisterValue(first)
        //检查第一个值是否满足条件

        val firstValueInt: Int? = firstValue?.toIntOrNull(16)
        // Example: a reading of "0010" parses to 16 and returns "16", while "AAAA" parses to
        // 43690, which equals 0xAAAA, so the code goes on to the second register.
        if (firstValueInt == null || firstValueInt != 0xAAAA) {/*满足条件才输出*/
            return firstValueInt?.toString() ?: "- -"
        }

        val second = ProtocolManager.currentProtocolRegisterMap?.let {
            val secondReg = it[secondAddress]
            if (secondReg != null) {
                readRegisterValue(secondReg)
                // The check uses secondReg.value, not the string that readRegisterValue returns.
                if (isCorrectValue(secondReg.value, secondReg)) {
                    secondReg.value
                } else {
                    "1.000"
                }
            } else {
                null
            }
        }

        return second ?: "- -"
    }

    /**
     * Returns originalValue when the register already holds a non-blank value. Otherwise it reads
     * the register through InvRepository, with any exception turned into null, and returns the
     * read's originalValue only when formatRegister reports true.
     */
    private suspend fun readRegisterValue(register: RegisterBean): String? {
        return if (!register.value.isNullOrBlank()) {
            register.originalValue
        } else {
            val format: RegisterBean? = runCatching { InvRepository.repository?.readRegister(register) }.getOrNull()
            if (format != null) {
                val formatRegister = formatRegister(format)
                return if (formatRegister) {
                    format.originalValue
                } else {
                    null
                }
            } else {
                return null
            }
        }
    }

}
