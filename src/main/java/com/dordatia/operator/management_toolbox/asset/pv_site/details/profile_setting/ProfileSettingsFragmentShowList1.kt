/*
 * Fills ProfileSettingsFragment's site profile list once the view model delivers country and
 * time-zone reference data. run() subscribes to getCountryInfo() on the fragment's view lifecycle.
 * Each emission reloads the site picture into the header image views, rebuilds every option row
 * from the fragment's siteInfo, siteTypeArray and gridArray, and then stops the refresh spinner.
 * The reference data is used only to turn the stored country and time-zone values into display
 * names in the current language.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.smart_link.ui.item.OptionItem

internal class ProfileSettingsFragmentShowList1(
    private val fragment: ProfileSettingsFragment
) {
    /**
     * Only registers an observer; the list is built later, when data arrives. If viewModel is
     * null, no observer is attached, so neither the list nor the refresh state is changed here.
     */
    suspend fun run() {
        fragment.also { f ->
            f.viewModel?.getCountryInfo()?.observe(f.viewLifecycleOwner) {
                with(f) {
                    // Load the site picture into every image view of the header
                    adapter.headerLayout?.apply {
                        // Only the header's direct children are scanned, so image views nested
                        // inside other groups are not reached.
                        if (childCount > 0) {
                            for (i in 0 until childCount) {
                                val item = getChildAt(i)
                                if (item is AppCompatImageView) {
                                    // With no context, for example when the fragment is detached,
                                    // the image load is skipped.
                                    f.context?.let {
                                        // If loading fails, Glide shows site_default_image,
                                        // cropped to fill the view without a transition.
                                        Glide.with(it).load(siteInfo.config?.picture)
                                            .error(R.mipmap.site_default_image).dontAnimate()
                                            .centerCrop().into(item)
                                    }
                                }
                            }
                        }
                    }
                    // Replaces the whole list on each emission, and every missing value falls back
                    // to an empty string. Country and time zone show the first reference entry
                    // whose value matches the site's, in Chinese or English per
                    // StaticCache.isChinese(). The price row joins price, unit and "/kWh", e.g.
                    // 0.5 and "EUR" give "0.5 EUR/kWh". Site type 5 picks index 1 of
                    // siteTypeArray, and any other type picks index 0. Grid type n maps to
                    // gridArray[n - 1], so 1 gives index 0, and a null type becomes -2, index -3,
                    // which getOrNull turns into an empty string.
                    adapter.setList(
                        listOf(
                            OptionItem(
                                "siteName",
                                getString(R.string.common_site_name),
                                siteInfo.name ?: "",
                                0,
                                true
                            ),
                            OptionItem(
                                "INSTALL_TIME",
                                getString(R.string.sitedetail_launched),
                                siteInfo.createdAtStr ?: "",
                                0,
                                false
                            ),
                            OptionItem(
                                "country",
                                getString(R.string.siteEdit_country),
                                it?.countryData?.find { i -> i.countryValue == siteInfo.country }
                                    ?.let { i -> if (StaticCache.isChinese()) i.countryCN else i.countryEN }
                                    ?: "",
                                0,
                                true
                            ),
                            OptionItem(
                                "timeZone",
                                getString(R.string.siteEdit_time_zone),
                                it?.timeZoneData?.find { i -> i.value == siteInfo.timeZone }
                                    ?.let { i -> if (StaticCache.isChinese()) i.keyCN else i.keyEN }
                                    ?: "",
                                0,
                                true
                            ),
                            OptionItem(
                                "electricityPrice",
                                getString(R.string.siteEdit_benchmark_tariff),
                                (siteInfo.electricityPrice?.toString() ?: "") + " " + (siteInfo.currencyUnit
                                    ?: "") + "/kWh",
                                0,
                                true
                            ),
                            OptionItem(
                                "rateUnit",
                                getString(R.string.siteEdit_currency_unit),
                                siteInfo.currencyUnit ?: "",
                                0,
                                true
                            ),
                            OptionItem(
                                "address",
                                getString(R.string.siteEdit_site_address),
                                siteInfo.address ?: "",
                                0,
                                true
                            ),
                            OptionItem(
                                "gatewayInterval",
                                getString(R.string.common_upload_interval),
                                (siteInfo.uploadInterval?.let { i -> (i / 60).toString() }
                                    ?: "") + " " + getString(R.string.common_unit_minute),
                                0,
                                true
                            ),
                            OptionItem(
                                "installedCapacity",
                                getString(R.string.common_rated_power) + "(kWp)",
                                "" + (siteInfo.installedCapacity ?: ""),
                                0,
                                true
                            ),
                            OptionItem(
                                "siteType",
                                getString(R.string.siteEdit_type),
                                siteTypeArray.getOrNull(if (siteInfo.type == 5) 1 else 0),
                                0,
                                true
                            ),
                            OptionItem(
                                "gridType",
                                getString(R.string.my_site_setting_net),
                                gridArray.getOrNull(((siteInfo.gridType ?: -2) - 1)) ?: "",
                                0,
                                true
                            ),
                        )
                    )
                    // The spinner is cleared after the list has been rebuilt from the latest
                    // emission.
                    refreshLayout?.isRefreshing = false
                }
            }
        }
    }
}
