/*
 * Lets the user pick a site's country from a single-choice dialog and saves the choice.
 * loadCountryChoices starts a delayed loading job and observes the country info. onCountryInfo
 * cancels that job, builds parallel label and value lists, and preselects the site's current
 * country. Pressing OK launches saveSiteProfile, which sends the site id and the chosen value.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.mvp.data.model.CountryAndTimezoneInfo
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ProfileSettingsFragment {
    // Shows the loading dialog only if the job is still active after a short delay.
    private fun CoroutineScope.showLoadingJob() = launch {
        // If the job is cancelled within these 50 ms, the loading dialog is never shown.
        delay(50)
        if (isActive) activity?.let { it -> showLoading(it, getString(R.string.common_loading)) }
    }
    private suspend fun CoroutineScope.loadCountryChoices(item: OptionItem<String>) {
        val job = showLoadingJob()
        viewModel?.getCountryInfo()?.observe(viewLifecycleOwner) { onCountryInfo(job, item, it) }
    }
    private fun onCountryInfo(job: Job, item: OptionItem<String>, info: CountryAndTimezoneInfo?) {
        // Cancelling first means a fast response skips the loading dialog entirely.
        job.cancel()
        // Null info or null country data ends here without showing any dialog.
        val countryInfoList = info?.countryData ?: return
        val list = countryInfoList.mapNotNull { data ->
            val name = if (StaticCache.isChinese()) data.countryCN else data.countryEN
            val value = data.countryValue ?: return@mapNotNull null
            // Entries missing a name or a value are dropped together, so index i in array and
            // itemList always refers to the same country.
            if (name != null) Pair(name, value) else null
        }
        editTextDialog?.run {
            if (isShowing == true) dismiss()
        }
        val array = list.map { it.second }
        val itemList = list.map { it.first }.toTypedArray()
        // The value is -1 when the site's country is not in the list, so nothing is preselected
        // and OK falls to the error tip.
        var which = array.indexOfFirst { it == siteInfo.country }
        activity?.let { cancelTips(it) }
        val context = activity ?: return
        AlertDialog.Builder(context)
            .setTitle(item.name)
            .setSingleChoiceItems(itemList, which) { dialog, value ->
                which = value
            }
            .setPositiveButton(getString(R.string.common_ok)) { dialog, i ->
                if (which >= 0 && which < array.size) {
                    lifecycleScope.launchWhenCreated { saveSiteProfile(item, array, which) }
                } else {
                    showTipsByDialog(context, getString(R.string.dg_r_returnStatus_2))
                }
            }
            .setNegativeButton(getString(R.string.common_cancel), null)
            .show()
    }
    /**
     * The payload is {"id": siteInfo.id, item.key: array[which]}, with which already range-checked
     * by the caller.
     */
    private suspend fun saveSiteProfile(item: OptionItem<String>, array: List<Int>, which: Int) {
        val json = JsonObject()
        json.addProperty("id", siteInfo.id)
        json.addProperty(item.key, array[which])
        activity?.let {
            showLoading(it, getString(R.string.saving))
        }
        // The success tip appears whenever the observer fires, without inspecting the emitted
        // value.
        viewModel?.updateSiteProfile(json)?.observe(viewLifecycleOwner) {
            activity?.let {
                showTipsByDialog(it, getString(R.string.common_save_success), R.drawable.ic_success_1)
            }
        }
    }
}
