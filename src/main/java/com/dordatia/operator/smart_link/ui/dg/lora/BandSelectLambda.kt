/*
 * Handles a band picked from a list: if its name differs from the one shown, it updates the band
 * row, blanks every CHANNEL row in the same sub-list, and records the band key in the view model
 * while clearing its channel there.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import com.dordatia.operator.smart_link.ui.item.OptionItem

class BandSelectLambda(
    private val targetItem: OptionItem<String>,
    private val activity: LoraParamSettingActivity,
    private val position1: Int,
    private val position2: Int,
) : (OptionItem<String>?) -> Unit {

    override fun invoke(item: OptionItem<String>?) {
        // The check is by display name, so picking the same band again changes nothing.
        if (targetItem.value != item?.name) {
            targetItem.value = item?.name ?: ""
            activity.adapter.getAdapter(position1)?.notifyItemChanged(position2)

            activity.adapter.getAdapter(position1)?.data?.forEachIndexed { index, node ->
                val nKey = node.key
                when {
                    nKey == "CHANNEL" -> {
                        node.value = ""
                        activity.adapter.getAdapter(position1)?.notifyItemChanged(index)
                    }
                }
            }

            activity.viewModel.setCurrentSelectBand(item?.key)
            activity.viewModel.setCurrentSelectChannel("")
        }
    }

}
