/*
 * Reports a grid write: a read-back grid updates its list row and shows a success dialog, while
 * null shows a write-fail tip.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.Grid

class ShowWriteResultAction(
    private val gridValue: Grid?,
    private val activity: InvParamSettingActivity,
    private val position: Int
) {
    operator fun invoke() {
        if (gridValue != null) {
            // position is not range-checked here, so it must index the adapter data.
            activity.listAdapter.data[position].value = gridValue.gridName
            activity.listAdapter.notifyItemChanged(position)
            with(activity) { showTipsByDialog(activity.getString(R.string.set_successfully),
                R.drawable.ic_success_1
            ) }
        } else {
            with(activity) { showTipsWillUserClose(activity.getString(R.string.write_fail)) }
        }
    }
}
