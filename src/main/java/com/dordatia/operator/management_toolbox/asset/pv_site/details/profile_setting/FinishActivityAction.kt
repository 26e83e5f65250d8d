/*
 * Dialog callback that ignores the dialog it is given and finishes the activity passed in at
 * construction.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import androidx.fragment.app.FragmentActivity
import com.dordatia.operator.cupertino.CupertinoDialog

internal class FinishActivityAction(private val activity: FragmentActivity) :
    (CupertinoDialog) -> Unit {

    override fun invoke(it: CupertinoDialog) {
        activity.finish()
    }
}
