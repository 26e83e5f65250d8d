/*
 * Reloads the site's details by its id. Each emission that carries site info replaces siteInfo,
 * redraws the list and stops the refresh spinner.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

suspend fun ProfileSettingsFragment.RefreshSiteCoroutine(viewModel: ProfileSettingsViewModel){
    if (siteInfo.id == null) {
        return
    }
    val detailsLD = viewModel.getSiteDetails(siteInfo.id!!)
    detailsLD.observe(viewLifecycleOwner) { details ->
        details?.siteInfo?.let {
            siteInfo = it
            showList()
            refreshLayout?.isRefreshing = false
        }
    }
}
