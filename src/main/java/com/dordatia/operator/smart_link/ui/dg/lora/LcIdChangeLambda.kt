/*
 * Parses the entered LoRa lcId as an integer and, if it differs from the stored lcId, stores it in
 * loraParam, shows it in the row, enables saving and marks the activity unsaved.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.android.material.button.MaterialButton

class LcIdChangeLambda(
    private val activity: LoraParamSettingActivity,
    private val targetItem: OptionItem<String>,
    private val position1: Int,
    private val position2: Int
) : ((OptionItem<String>?) -> Unit) {

    override fun invoke(item: OptionItem<String>?) {
        // Empty or non-numeric text gives null, so "abc" against a stored null counts as no
        // change.
        val id = item?.value?.toString()?.toIntOrNull()

        val oldValue = activity.viewModel.loraParam?.setLoraId?.lcId

        if (oldValue != id) {
            activity.findViewById<MaterialButton>(R.id.saveBtn)?.isEnabled = true
            activity.isSave = false
            targetItem.value = item?.value
            activity.viewModel.loraParam?.setLoraId?.lcId = id
            activity.adapter.getAdapter(position1)?.notifyItemChanged(position2)
        }
    }

}
