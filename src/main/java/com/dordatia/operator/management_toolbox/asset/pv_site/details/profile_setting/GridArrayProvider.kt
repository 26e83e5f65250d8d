/*
 * Builds a new array of four grid option labels from the app's string resources each time it is
 * invoked.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import com.blankj.utilcode.util.Utils
import com.dordatia.operator.R

internal object GridArrayProvider : () -> Array<String> {
    override fun invoke(): Array<String> {
        // Each label's place in this array is fixed, so reordering the entries changes which label
        // sits at each index.
        return arrayOf(
            Utils.getApp().getString(R.string.site_info_d_all_g),
            Utils.getApp().getString(R.string.site_info_d_self_c),
            Utils.getApp().getString(R.string.site_info_offline_grid),
            Utils.getApp().getString(R.string.site_info_all_grid)
        )
    }
}
