/*
 * Saves the integer picked from a single-choice list: checkedItem holds the picked index into
 * values, and the value at that index is sent with the site id.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref

suspend fun ProfileSettingsFragment.saveSiteIntegerValue(
    item: OptionItem<String>,
    values: Array<Int>,
    checkedItem: Ref.IntRef,
) {
    val jsonObject = JsonObject()
    jsonObject.addProperty("id", siteInfo.id)
    // The index must lie within values, or this throws; e.g. element 2 with values [0, 5, 10]
    // sends 10.
    jsonObject.addProperty(item.key, values[checkedItem.element])

    activity?.let {
        it.showLoading(getString(R.string.saving))
    }
    // The success dialog shows on each emission of the returned LiveData, whatever its value.
    viewModel?.updateSiteProfile(jsonObject)
        ?.observe(viewLifecycleOwner) { showSaveSuccess() }
}

private fun ProfileSettingsFragment.showSaveSuccess() {
    activity?.let {
        it.showTipsByDialog(
            getString(R.string.common_save_success),
            R.drawable.ic_success_1
        )
    }
}
