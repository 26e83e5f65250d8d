/*
 * Builds the two site-type labels from the application's resources, PV at index 0 and ESS at index
 * 1.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import com.blankj.utilcode.util.Utils
import com.dordatia.operator.R

internal object ProfileSettingsFragmentSiteTypeArray {
    operator fun invoke(): Array<String> =
        Utils.getApp().run {
            arrayOf(getString(R.string.common_PV_site), getString(R.string.common_ess_site))
        }
}
