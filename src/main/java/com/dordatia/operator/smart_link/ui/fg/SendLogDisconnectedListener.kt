/*
 * Dialog callback that finds the activity's connectStatusLayout and calls
 * registerDisconnectedListener on it when invoked, ignoring the dialog passed in.
 */
package com.dordatia.operator.smart_link.ui.fg

import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout

class SendLogDisconnectedListener(private val activity:FgMainActivity): (CupertinoDialog)->Unit {
    override fun invoke(dialog: CupertinoDialog) {
        activity.findViewById<ConnectStatusLayout>(R.id.connectStatusLayout)
            .registerDisconnectedListener()
    }
}
