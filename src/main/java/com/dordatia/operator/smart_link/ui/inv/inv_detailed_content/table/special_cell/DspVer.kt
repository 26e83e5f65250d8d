/*
 * Reads three registers the same way as CommunicationParam but keeps each originalValue. It
 * renders the first two values as one dotted version and the third as a string prefixed with 0x.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell

import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

/**
 * 协议版本 DSP版本 ATD版本
 */
class DspVer(
    private val firstAddress: Int,
    private val secondAddress: Int,
    private val thirdAddress: Int
) : SpecialRegisterCell,
    IHandleRegister by HandleRegister() {

    override suspend fun getValue(): String {
        var firstSpeedList: String? = null
        var secondSpeedList: String? = null
        var thirdSpeedList: String? = null
        // Each lookup is independent. A register absent from the map, a read that throws or
        // returns null, or a false formatRegister result leaves its value null.
        ProtocolManager.currentProtocolRegisterMap?.get(firstAddress)?.apply {
            runCatching {
                InvRepository.repository?.readRegister(this)
            }.getOrNull()?.also {
                if (formatRegister(it)) {
                    firstSpeedList = it.originalValue
                }
            }
        }

        ProtocolManager.currentProtocolRegisterMap?.get(secondAddress)?.apply {
            runCatching {
                InvRepository.repository?.readRegister(this)
            }.getOrNull()?.also {
                if (formatRegister(it)) {
                    secondSpeedList = it.originalValue
                }
            }
        }
        ProtocolManager.currentProtocolRegisterMap?.get(thirdAddress)?.apply {
            runCatching {
                InvRepository.repository?.readRegister(this)
            }.getOrNull()?.also {
                if (formatRegister(it)) {
                    thirdSpeedList = it.originalValue
                }
            }
        }
        // The originalValue is parsed as hex and zero-padded to at least four hex digits, so null
        // or unparseable text becomes 0000.
        val protocolVersion = "%04x".format(
            firstSpeedList?.toIntOrNull(16) ?: 0
        )

        val dspVersion = "%04x".format(
            secondSpeedList?.toIntOrNull(16) ?: 0
        )

        // Takes the last two digits of the first value and both halves of the second value. For
        // example, 0102 and 0315 give 02.03.15.
        val version = runCatching {
            "${
                protocolVersion.substring(2..3)
            }.${
                dspVersion.substring(0..1)
            }.${
                dspVersion.substring(2..3)
            }"
        }.getOrDefault("--")

        // The third value is shown as read after 0x, or as -- when it could not be read.
        val atdVersion =
            thirdSpeedList?.run {
                "0x${this}"
            } ?: "--"

        return "$version  $atdVersion"
    }

}
