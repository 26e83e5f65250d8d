/*
 * Saves a minute option of the site profile, converted to seconds, then shows a saving indicator
 * and, once the update LiveData emits, a success dialog.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.gson.JsonObject

/**
 * 保存minute 结果并展示
 */
internal suspend fun ProfileSettingsFragment.saveMinuteSetting(
    item: OptionItem<String>,
    minutes: Array<Int>,
    checkedItem: Int
) {
    val params = JsonObject().apply {
        addProperty("id", siteInfo.id)
        // The value is sent in seconds, so a pick of 5 minutes is sent as 300; checkedItem must be
        // a valid index of minutes.
        addProperty(item.key, minutes[checkedItem] * 60)
    }
    getActivity()?.run {
        this.showLoading(getString(R.string.saving))
    }
    viewModel?.updateSiteProfile(params)
        ?.observe(viewLifecycleOwner) {
            getActivity()?.run {
                this.showTipsByDialog(
                    getString(com.dordatia.operator.R.string.common_save_success),
                    com.dordatia.operator.R.drawable.ic_success_1
                )
            }
        }
}
