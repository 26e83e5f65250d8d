/*
 * Lets the user pick the site's currency from the rate names in the view model's country info,
 * then saves the pick. The country-info LiveData is observed, so the dialog is rebuilt on each
 * emission, after any open edit-text dialog is dismissed. The current currency unit is preselected
 * when it appears among the names. Confirming without a valid choice shows a tip. Otherwise
 * saveItemSetting runs in the fragment's lifecycle scope.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.annotation.SuppressLint
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem

@SuppressLint("CheckResult")
internal suspend fun ProfileSettingsFragment.CurrencyDialogCoroutine(
    item: OptionItem<String>
) {

    viewModel ?: return
    // Returns quietly, with no dialog, when the view model or its country-info LiveData is null.
    val countryInfoLiveData = viewModel!!.getCountryInfo() ?: return

    countryInfoLiveData.observe(viewLifecycleOwner) { timezoneInfo ->

        // currency rate name
        val rateNames = HashSet<String>()
        timezoneInfo?.countryData?.forEach { countryData ->
            countryData.rateName?.let { rateNames.add(it) }
        }

        editTextDialog?.let {
            if (it.isShowing() == true) {
                it.dismiss()
            }
        }

        // The HashSet drops duplicate rate names, but its iteration order is not fixed, so option
        // positions may differ between emissions.
        val datas = rateNames.toTypedArray()
        // Stays -1 when the site's currency unit is not among the names; no option is then
        // preselected.
        var oldIndex = -1
        datas.forEachIndexed { index, s ->
            if (s == siteInfo.currencyUnit) {
                oldIndex = index
            }
        }

        // Keeps -1 until the user taps an option, so pressing OK with nothing chosen hits the
        // range check below.
        var selectedIndex = oldIndex
        activity?.let { it.cancelTips() }

        activity?.let {
            AlertDialog.Builder(it)
                    .setTitle(item.name)
                    .setSingleChoiceItems(
                            datas, oldIndex
                    ) { _: DialogInterface?, current: Int -> selectedIndex = current }
                    .setPositiveButton(getString(R.string.common_ok)) { _, _ ->
                        if (selectedIndex < 0 || selectedIndex >= datas.size) {
                            activity?.let { activity ->
                                activity.showTipsByDialog(
                                        getString(R.string.dg_r_returnStatus_2)
                                )
                            }
                            return@setPositiveButton
                        }
                        lifecycleScope.launchWhenCreated {
                            saveItemSetting(item, datas, selectedIndex)
                        }
                    }
                    .setNegativeButton(getString(R.string.common_cancel), null)
                    .show()
        }

    }
}
