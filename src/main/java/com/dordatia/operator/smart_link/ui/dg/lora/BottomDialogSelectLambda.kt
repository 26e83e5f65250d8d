/*
 * Passes the item picked in a list dialog on to a handler for one value, then closes the dialog;
 * the index is ignored.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog2

class BottomDialogSelectLambda(
    private val handlerValue: (item: OptionItem<String>?) -> Unit,
    private val dialog: BottomListDialog2,
) : ((OptionItem<String>?, Int) -> Unit) {

    override fun invoke(item: OptionItem<String>?, index: Int) {
        handlerValue.invoke(item)
        dialog.dismiss()
    }

}
