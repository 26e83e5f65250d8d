/*
 * Applies a pick from the cr option list: if its integer differs from the stored cr, it enables
 * saving, marks the screen unsaved, clears the quick-setup list, and then updates the row, the
 * model and one list item.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.android.material.button.MaterialButton

class LoraParamCrSelector(
    private val activity: LoraParamSettingActivity,
    private val rowItem: OptionItem<String>,
    private val adapterPosition: Int,
    private val itemPosition: Int
): (OptionItem<String>?) -> Unit {

    override fun invoke(selector: OptionItem<String>?) {
        // A null selector or non-numeric text parses to null, which counts as a change whenever cr
        // is set, so cr is cleared.
        val newCr = selector?.value?.toString()?.toIntOrNull()
        if (newCr != activity.viewModel.loraParam?.setLoraParas?.cr) {
            activity.findViewById<MaterialButton>(R.id.saveBtn)?.isEnabled = true
            activity.isSave = false
            activity.viewModel.clearQuickSetupList()
            rowItem.value = selector?.value
            activity.viewModel.loraParam?.setLoraParas?.cr = newCr
            activity.adapter.getAdapter(adapterPosition)?.notifyItemChanged(itemPosition)
        }
    }
}
