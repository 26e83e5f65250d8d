/*
 * Applies a country picked from a list, one level above the band handler: a new name updates the
 * country row, blanks the BAND and CHANNEL rows of the same sub-list and stores the country key in
 * the view model.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import com.dordatia.operator.smart_link.ui.item.OptionItem

class CountrySelectLambda(
    private val targetItem: OptionItem<String>,
    private val activity: LoraParamSettingActivity,
    private val position1: Int,
    private val position2: Int,
) : (OptionItem<String>?) -> Unit {

    override fun invoke(item: OptionItem<String>?) {
        val oldValue = targetItem.value

        if (oldValue != item?.name) {
            targetItem.value = item?.name ?: ""
            activity.adapter.getAdapter(position1)?.notifyItemChanged(position2)

            // Rows are found by key wherever they sit in the list, and each blanked row is
            // refreshed on its own.
            activity.adapter.getAdapter(position1)?.data?.forEachIndexed { index, node ->
                val nKey = node.key
                when {
                    nKey == "BAND" || nKey == "CHANNEL" -> {
                        node.value = ""
                        activity.adapter.getAdapter(position1)?.notifyItemChanged(index)
                    }
                }
            }


            //地区改变了，相关联的band和channel就需要清空
            activity.viewModel.setCurrentSelectCountry(item?.key)
            activity.viewModel.setCurrentSelectBand("")

        }
    }

}
