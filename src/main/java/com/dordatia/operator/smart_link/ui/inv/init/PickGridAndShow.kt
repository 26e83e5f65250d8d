/*
 * Looks up the register for a numeric key, reads the grid list from the view model, and opens the
 * grid choice dialog on the main thread with the matching grid preselected.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.ui.inv.setting.InvParamSettingViewModel
import com.dordatia.operator.smart_link.ui.item.OptionItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.pickGridAndShow(
        key: Any,
        model: InvParamSettingViewModel,
        activity: InvInitActivity,
        item: OptionItem<Any>,
        position: Int
) {
    // The key must be a Number, or the cast throws. registerBean is null when no protocol map is
    // loaded or the key is absent.
    val registerBean = ProtocolManager.currentProtocolRegisterMap?.get((key as Number).toInt())
    val gridList = model.readGridList(false)
    // Preselect the grid whose value matches the register's current hex value, -1 if none does
    val checkedItem = Ref.IntRef().apply {
        // For example, an originalValue of "1A" parses as 26, so the grid whose gridValue is 26 is
        // preselected.
        element = gridList.indexOfFirst { it.gridValue == ProtocolManager.currentProtocolRegisterMap?.get((key as Number).toInt())?.originalValue?.toIntOrNull(16) }
    }
    // Builds the dialog on the main thread. The call returns once the dialog is shown, not after
    // the user picks.
    withContext(Dispatchers.Main) {
        showGridChoiceDialog(
                activity,
                item,
                gridList,
                checkedItem,
                registerBean,
                model,
                position
        )
    }
}
