/*
 * Dialog confirm callback that finishes the given activity, ignoring which dialog fired it.
 */
package com.dordatia.operator.smart_link.ui.inv

import com.dordatia.operator.cupertino.CupertinoDialog

internal class CloseActivityOnConfirm(private val activity: InvMainActivity) :
    (CupertinoDialog) -> Unit {
    override fun invoke(it: CupertinoDialog) {
        activity.finish()
    }
}
