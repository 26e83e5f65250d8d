/*
 * Applies a channel picked from a list: if its key differs from the view model's current channel,
 * it enables saving, marks the activity unsaved, shows the channel name at position2 of
 * sub-adapter position1 and stores the key.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.android.material.button.MaterialButton

class ChannelSelectLambda(
    private val activity: LoraParamSettingActivity,
    private val position1: Int,
    private val position2: Int
) : (OptionItem<String>?) -> Unit {

    override fun invoke(item: OptionItem<String>?) {
        val key = item?.key

        // The check is by key, not by name.
        if (activity.viewModel.getCurrentSelectChannel() != key) {
            activity.findViewById<MaterialButton>(R.id.saveBtn)?.isEnabled = true
            activity.isSave = false
            val target = activity.adapter.getAdapter(position1)?.getItem(position2)
            target?.value = item?.name ?: ""
            activity.adapter.getAdapter(position1)?.notifyItemChanged(position2)
            activity.viewModel.setCurrentSelectChannel(key)
        }

    }

}
