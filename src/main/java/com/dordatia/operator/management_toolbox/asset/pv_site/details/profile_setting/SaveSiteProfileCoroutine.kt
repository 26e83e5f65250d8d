/*
 * Sends a profile update holding the site id and the item's key set from the chosen index. A
 * saving indicator is shown first. A success tip appears on every emission of the update LiveData.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.gson.JsonObject

suspend fun ProfileSettingsFragment.SaveSiteProfileCoroutine(item: OptionItem<String>, selectedIndex: Int) {
    val params = JsonObject()
    params.addProperty("id", siteInfo.id)
    params.addProperty(
            item.key, when (selectedIndex) {
        0 -> {
            1
        }
        1 -> {
            5
        }
        else -> {
            null
        }
    }
    )

    activity?.let { it.showLoading(getString(R.string.saving)) }
    viewModel ?: return
    val updateLiveData = viewModel!!.updateSiteProfile(params) ?: return
    updateLiveData.observe(viewLifecycleOwner) { info ->
        activity?.let {
            it.showTipsByDialog(
                    getString(R.string.common_save_success),
                    R.drawable.ic_success_1
            )
        }
    }
}
