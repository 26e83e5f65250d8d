/*
 * Saves one chosen string profile option: builds a JSON body with the site id and the selected
 * value, shows a saving indicator, then shows a success dialog when the update LiveData emits.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.gson.JsonObject

/**
 * 保存结果并展示
 */
internal suspend fun ProfileSettingsFragment.saveItemSetting(
    item: OptionItem<String>,
    itemList: Array<String>,
    checkedIdx: Int
) {
    val params = JsonObject().apply {
        addProperty("id", siteInfo.id)
        // checkedIdx must be a valid index of itemList or this throws; index 1 of [A, B] sends B
        // under item.key.
        addProperty(item.key, itemList[checkedIdx])
    }
    getActivity()?.run {
        this.showLoading(getString(R.string.saving))
    }
    viewModel?.updateSiteProfile(params)
        ?.observe(viewLifecycleOwner) {
            getActivity()?.run {
                this.showTipsByDialog(
                    getString(R.string.common_save_success),
                    R.drawable.ic_success_1
                )
            }
        }
}
