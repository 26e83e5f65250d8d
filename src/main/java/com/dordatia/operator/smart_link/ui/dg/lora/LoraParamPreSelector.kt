/*
 * Applies a pick from the pre option list the same way: if its integer differs from the stored
 * pre, saving is enabled, the screen is marked unsaved, quick-setup entries are cleared, and the
 * row and model are updated.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.android.material.button.MaterialButton

class LoraParamPreSelector(
    private val activity: LoraParamSettingActivity,
    private val rowItem: OptionItem<String>,
    private val adapterPosition: Int,
    private val itemPosition: Int
): (OptionItem<String>?) -> Unit {

    override fun invoke(selector: OptionItem<String>?) {
        val newPre = selector?.value?.toString()?.toIntOrNull()
        if (newPre != activity.viewModel.loraParam?.setLoraParas?.pre) {
            activity.findViewById<MaterialButton>(R.id.saveBtn)?.isEnabled = true
            activity.isSave = false
            activity.viewModel.clearQuickSetupList()
            rowItem.value = selector?.value
            activity.viewModel.loraParam?.setLoraParas?.pre = newPre
            // Only the item at itemPosition inside the nested adapter at adapterPosition is
            // redrawn; if that adapter is null, nothing is redrawn.
            activity.adapter.getAdapter(adapterPosition)?.notifyItemChanged(itemPosition)
        }
    }
}
