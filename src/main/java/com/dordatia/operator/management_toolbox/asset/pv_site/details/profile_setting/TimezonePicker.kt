/*
 * Lets the user pick the site time zone from fetched country data and saves it. showLoadingJob
 * runs in a coroutine while the data loads. When the LiveData emits, that job is cancelled, tips
 * are closed, entries become label/value pairs and a single-choice dialog is shown. A confirmed
 * valid pick goes to saveItemSetting with the value list and index.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.smart_link.ui.item.OptionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

internal suspend fun ProfileSettingsFragment.showTimezonePicker(item: OptionItem<String>) {
    // Runs in the caller's coroutine so it is cancelled together with it
    val loading = CoroutineScope(coroutineContext).launch {
        showLoadingJob()
    }
    viewModel?.getCountryInfo()?.observe(viewLifecycleOwner) {
        loading.cancel()
        // Closes a loading dialog already shown, also when the reply has no time zone data.
        getActivity()?.run { this.cancelTips() }
        it?.timeZoneData?.mapNotNull { data ->
            val key = if (StaticCache.isChinese()) data.keyCN else data.keyEN
            val value = data.value
            if (key != null && value != null) {
                Pair(key, value)
            } else null
        }?.let { countryList ->
            if (editTextDialog?.isShowing() == true) {
                editTextDialog?.dismiss()
            }
            val stringArray = countryList.map { i -> i.second }
            val array = countryList.map { i -> i.first }.toTypedArray()
            // This is -1 when the site's current zone is not in the list, which leaves no item
            // preselected.
            var checkedItem = stringArray.indexOfFirst { s -> s == siteInfo.timeZone }
            getActivity()?.run {
                this.cancelTips()
            }
            getActivity()?.run {
                AlertDialog.Builder(this)
                    .setTitle(item.name)
                    .setSingleChoiceItems(array, checkedItem) { _, which ->
                        checkedItem = which
                    }
                    .setPositiveButton(getString(R.string.common_ok)) { _, _ ->
                        if (checkedItem in stringArray.indices) {
                            // saveItemSetting is a suspend function, so it needs a coroutine; the
                            // fragment's lifecycle scope provides one.
                            lifecycleScope.launchWhenCreated {
                                saveItemSetting(item, stringArray.toTypedArray(), checkedItem)
                            }
                        } else {
                            getActivity()?.run {
                                this.showTipsByDialog(
                                    getString(R.string.dg_r_returnStatus_2)
                                )
                            }
                        }
                    }
                    .setNegativeButton(getString(R.string.common_cancel), null)
                    .show()
            }
        }
    }
}
