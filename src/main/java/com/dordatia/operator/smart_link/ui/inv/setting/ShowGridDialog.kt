/*
 * Shows a single-choice dialog of grid names with the given index preselected. Each tap updates
 * the shared index holder. Confirming shows a loading indicator and runs WriteRegisterAction in an
 * IO coroutine. The shown dialog is stored on the activity.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import androidx.appcompat.app.AlertDialog
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.data.model.Grid
import com.dordatia.operator.smart_link.ui.item.OptionItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.showGridDialog(
    activity: InvParamSettingActivity,
    item: OptionItem<Any>,
    gridList: List<Grid>,
    checkedItem: Ref.IntRef,
    registerBean: RegisterBean?,
    viewModel: InvParamSettingViewModel,
    position: Int
) {
    // Skips when cancelled, before any UI change.
    if (!isActive) return
    with(activity) { cancelTips() }
    AlertDialog.Builder(activity)
        .setTitle(item.name)
        .setSingleChoiceItems(
            gridList.map { it.gridName ?: "" }.toTypedArray(),
            checkedItem.element
        ) { _, which -> checkedItem.element = which }
        .setNegativeButton(R.string.common_cancel, null)
        .setPositiveButton(R.string.common_ok) { _, _ ->
            with(activity) { showLoading() }
            // Launched on the activity's scope rather than this receiver scope, so the write is
            // tied to the activity.
            activity.launch(Dispatchers.IO) {
                WriteRegisterAction(
                    registerBean,
                    gridList,
                    checkedItem,
                    viewModel,
                    activity,
                    position
                )(this)
            }
        }
        .show().apply {
            activity.gridDialog = this
        }
}
