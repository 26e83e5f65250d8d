/*
 * Shows a single-choice dialog of grid names and, on OK, starts saveGridValue on the IO
 * dispatcher. The shared IntRef carries the selected index from the list's click callback to the
 * OK handler, which reads it later. Cancel only dismisses the dialog.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import androidx.appcompat.app.AlertDialog
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.data.model.Grid
import com.dordatia.operator.smart_link.ui.inv.setting.InvParamSettingViewModel
import com.dordatia.operator.smart_link.ui.item.OptionItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal fun CoroutineScope.showGridChoiceDialog(
        activity: InvInitActivity,
        item: OptionItem<Any>,
        gridList: List<Grid>,
        checkedItem: Ref.IntRef,
        registerBean: RegisterBean?,
        model: InvParamSettingViewModel,
        position: Int
) {
    // Skips the dialog if the scope was cancelled while the grid list was being read.
    if (isActive) {
        with(activity) { cancelTips() }
        AlertDialog.Builder(activity)
                .setTitle(item.name)
                .setSingleChoiceItems(gridList.mapNotNull { it.gridName }.toTypedArray(), checkedItem.element) { _, which -> checkedItem.element = which }
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok) { _, _ ->
                    with(activity) { showLoading() }
                    // Launches in the activity's scope rather than the receiver scope, so the save
                    // runs independently of the scope that opened the dialog.
                    activity.launch(Dispatchers.IO) {
                        saveGridValue(activity, registerBean, gridList, checkedItem, model, position)
                    }
                }
                .show()
    }
}
