/*
 * Dialog confirm callback that starts the init screen for a result, so its outcome returns to the
 * given activity's onActivityResult tagged with GOTO_INIT_REQUEST_CODE.
 */
package com.dordatia.operator.smart_link.ui.inv

import android.content.Intent
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.ui.inv.init.InvInitActivity

internal class OpenInvInitOnConfirm(private val activity: InvMainActivity) :
    (CupertinoDialog) -> Unit {
    override fun invoke(it: CupertinoDialog) {
        // request code for the inverter init screen result
        activity.startActivityForResult(
            Intent(
                activity,
                InvInitActivity::class.java
            ), GOTO_INIT_REQUEST_CODE
        )
    }
}
