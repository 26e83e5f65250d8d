/*
 * Reads a register through the repository and returns its original value, or null if there is no
 * repository or the read returns null.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

suspend fun readOriginalValue(registerBean: RegisterBean): String? {
    return InvRepository.repository?.readRegister(registerBean)?.originalValue
}
