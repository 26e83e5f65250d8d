/*
 * Applies a rate pick: if its integer differs from the view model's currentSelectRate rather than
 * a loraParam field, it enables saving, marks the screen unsaved, clears quick-setup entries, and
 * updates the row and the rate.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.android.material.button.MaterialButton

class LoraParamRateSelector(
    private val activity: LoraParamSettingActivity,
    private val rowItem: OptionItem<String>,
    private val adapterPosition: Int,
    private val itemPosition: Int
): (OptionItem<String>?) -> Unit {

    override fun invoke(selector: OptionItem<String>?) {
        val newRate = selector?.value?.toString()?.toIntOrNull()
        if (newRate != activity.viewModel.currentSelectRate) {
            activity.findViewById<MaterialButton>(R.id.saveBtn)?.isEnabled = true
            activity.isSave = false
            activity.viewModel.clearQuickSetupList()
            // The row shows the option's name, while the model keeps the parsed value; the cr and
            // pre selectors store the value in both.
            rowItem.value = selector?.name
            activity.viewModel.currentSelectRate = newRate
            activity.adapter.getAdapter(adapterPosition)?.notifyItemChanged(itemPosition)
        }
    }
}
