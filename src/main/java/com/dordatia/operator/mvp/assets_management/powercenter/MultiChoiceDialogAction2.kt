/*
 * Closes the BottomListDialog it is called with; it holds no state, so every caller shares the
 * single object instance.
 */
package com.dordatia.operator.mvp.assets_management.powercenter

import com.dordatia.operator.smart_link.ui.widget.BottomListDialog

internal object MultiChoiceDialogAction2 :  Function1<BottomListDialog, Unit> {

    override fun invoke(dialog: BottomListDialog) {
        dialog.dismiss()
    }
}
