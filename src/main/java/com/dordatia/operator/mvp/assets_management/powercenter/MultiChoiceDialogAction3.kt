/*
 * Takes a CupertinoDialog and does nothing with it, so it acts as a no-op callback.
 */
package com.dordatia.operator.mvp.assets_management.powercenter

import com.dordatia.operator.cupertino.CupertinoDialog

internal object MultiChoiceDialogAction3 : Function1<CupertinoDialog, Unit> {
    override fun invoke(dialog: CupertinoDialog){
    }
}
