/*
 * Reports the outcome of a list-choice register write, doing nothing once the calling scope is
 * inactive.
 */
package com.dordatia.operator.smart_link.ui.inv

import android.content.Context
import com.dordatia.operator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal fun CoroutineScope.showListChooseResultTips(
    written: Boolean?,
    activity: InvMainActivity,
    context: Context
) {
    if (isActive) {
        // Only true counts as success; false and null both show the user-closed write-fail tip.
        if (written == true) {
            with(activity) { context.showTipsByDialog(context.getString(R.string.set_successfully),
                R.drawable.ic_success_1
            ) }
        } else {
            with(activity) { context.showTipsWillUserClose(context.getString(R.string.write_fail)) }
        }
    }
}
