/*
 * Builds the text for one table cell from two registers. It reads each register through
 * InvRepository and joins the two formatted values into a single bps string.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell

import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

class CommunicationParam(
    private val firstAddress: Int,
    private val secondAddress: Int
) : SpecialRegisterCell,
    IHandleRegister by HandleRegister() {

    override suspend fun getValue(): String {
        var firstSpeedList: String? = null
        var secondSpeedList: String? = null
        // A register missing from the current protocol map, a read that throws or returns null, or
        // a false formatRegister result leaves that side null.
        ProtocolManager.currentProtocolRegisterMap?.get(firstAddress)?.apply {
            runCatching {
                InvRepository.repository?.readRegister(this)
            }.getOrNull()?.also {
                if (formatRegister(it)) {
                    firstSpeedList = it.value
                }
            }
        }

        ProtocolManager.currentProtocolRegisterMap?.get(secondAddress)?.apply {
            runCatching {
                InvRepository.repository?.readRegister(this)
            }.getOrNull()?.also {
                if (formatRegister(it)) {
                    secondSpeedList = it.value
                }
            }
        }
        // Each null side prints as a dash. For example, an unread first register and a second
        // value of 9600 give "- / 9600bps".
        return "${firstSpeedList ?: "-"} / ${secondSpeedList ?: "-"}bps"
    }
}
