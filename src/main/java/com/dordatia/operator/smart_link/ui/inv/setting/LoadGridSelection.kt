/*
 * Reads the grid list for the current authority level, preselects the grid matching the register's
 * current value and opens the grid dialog on the main thread.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.ui.inv.AuthorityManagement
import com.dordatia.operator.smart_link.ui.item.OptionItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadGridSelection(
    key: Any,
    viewModel: InvParamSettingViewModel,
    activity: InvParamSettingActivity,
    item: OptionItem<Any>,
    position: Int
) {
    // key must be a Number or the cast throws; bean is null when no register is mapped at that
    // address.
    val bean = ProtocolManager.currentProtocolRegisterMap?.get((key as Number).toInt())
    val list = viewModel.readGridList(AuthorityManagement.isSuperAdministrator() == true)
    // Example: originalValue "1A" parses to 26; no match or unparsable text gives -1, leaving
    // nothing checked.
    val checkedItem = Ref.IntRef()
    // The register's original value is a hex string; pre-select the grid with that value
    checkedItem.element = list.indexOfFirst {
        it.gridValue == ProtocolManager.currentProtocolRegisterMap?.get((key as Number).toInt())
            ?.originalValue?.toIntOrNull(16)
    }
    withContext(Dispatchers.Main) {
        showGridDialog(activity, item, list, checkedItem, bean, viewModel, position)
    }
}
