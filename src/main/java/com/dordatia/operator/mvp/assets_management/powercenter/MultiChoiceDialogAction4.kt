/*
 * When called with a CupertinoDialog, asks the activity's powerCenterViewModel to remove the site
 * with manageBean's id; the dialog argument itself is not used.
 */
package com.dordatia.operator.mvp.assets_management.powercenter

import com.dordatia.operator.cupertino.CupertinoDialog

internal class MultiChoiceDialogAction4 : Function1<CupertinoDialog, Unit> {
    val activity: PowerCenterActivity

    constructor(activity: PowerCenterActivity) {
        this.activity = activity
    }

    override fun invoke(dialog: CupertinoDialog){
        // manageBean is read when the callback runs, not when it is built, so the id removed is
        // whatever the activity holds at that moment.
        activity.powerCenterViewModel.removeSite(activity.manageBean.id)
    }
}
