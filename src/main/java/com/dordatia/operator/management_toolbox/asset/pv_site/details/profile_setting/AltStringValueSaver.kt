/*
 * Saves one text setting of the site profile: invoking it with the new value builds a JSON update
 * of the site id plus the item's key, shows a saving indicator, and sends it through the
 * fragment's view model.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import androidx.lifecycle.lifecycleScope
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.gson.JsonObject

class AltStringValueSaver(
    private val fragment: ProfileSettingsFragment,
    private val item: OptionItem<String>,
) : (String) -> Unit {

    override fun invoke(value: String) {
        // The block waits until the fragment is at least CREATED, so the fragment's view and
        // activity are read only after that.
        fragment.lifecycleScope.launchWhenCreated {
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", fragment.siteInfo.id)
            jsonObject.addProperty(item.key, value)

            fragment.activity?.let {
                with(fragment) { it.showLoading(fragment.getString(R.string.saving)) }
            }
            // Nothing is sent when the view model is null, and the success dialog shows on each
            // emission, whatever its value.
            fragment.viewModel?.updateSiteProfile(jsonObject)
                ?.observe(fragment.viewLifecycleOwner) { showSaveSuccess() }
        }
    }

    private fun showSaveSuccess() {
        fragment.activity?.let {
            with(fragment) { it.showTipsByDialog(
                fragment.getString(R.string.common_save_success),
                R.drawable.ic_success_1
            ) }
        }
    }
}
