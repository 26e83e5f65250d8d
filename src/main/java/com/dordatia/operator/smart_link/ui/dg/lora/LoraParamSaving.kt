/*
 * Saves the LoRa parameters from the setting activity and tells the user the outcome in a closable
 * tip. A successful save also disables the save button and marks the activity as saved.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import com.dordatia.operator.R
import com.google.android.material.button.MaterialButton

suspend fun saveLoraParams(activity: LoraParamSettingActivity) {
    val model = activity.viewModel
    val adapter = activity.adapter.getAdapter(1)
    // The group name is the itemType of the first entry of the adapter at position 1; it is null
    // when that adapter or its data is missing.
    val groupName = adapter?.data?.get(0)?.itemType
    val result = model.save(groupName)
    // The activity is the lifecycle owner here, so the tips only appear while it is active.
    result.observe(activity) {
        when(it) {
            true -> {
                val title = activity.getString(R.string.common_save_success)
                with(activity) { showTipsWillUserClose(title, iconRes = R.drawable.ic_success_1) }
                activity.findViewById<MaterialButton>(R.id.saveBtn)?.isEnabled = false
                activity.isSave = true
            }
            false -> {
                val title = activity.getString(R.string.common_save_faild)
                with(activity) { showTipsWillUserClose(title) }
            }
            else -> {
                val title = activity.getString(R.string.cannot_be_empty)
                with(activity) { showTipsWillUserClose(title) }
            }
        }
    }
}
