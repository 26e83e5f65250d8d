/*
 * Parses the entered power as an integer and, if it differs from setLoraParas.pwr, stores it,
 * enables saving, marks the activity unsaved, updates the row and clears the view model's
 * quick-setup list.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.android.material.button.MaterialButton

class PowerChangeLambda(
    private val activity: LoraParamSettingActivity,
    private val targetItem: OptionItem<String>,
    private val position1: Int,
    private val position2: Int
) : (OptionItem<String>?) -> Unit {

    override fun invoke(item: OptionItem<String>?) {
        val power = item?.value?.toString()?.toIntOrNull()

        val oldPower = activity.viewModel.loraParam?.setLoraParas?.pwr

        if (oldPower != power) {
            activity.findViewById<MaterialButton>(R.id.saveBtn)?.isEnabled = true
            activity.isSave = false
            activity.viewModel.loraParam?.setLoraParas?.pwr = power
            // The list is cleared only when the power really changes: entering "20" over a stored
            // 20 keeps it.
            activity.viewModel.clearQuickSetupList()
            targetItem.value = item?.value
            activity.adapter.getAdapter(position1)?.notifyItemChanged(position2)
        }
    }

}
