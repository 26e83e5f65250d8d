/*
 * Handles OK on the APN password dialog: text over 32 UTF-8 bytes gets a closable tip, and
 * anything else, including an empty string, is stored through setsApnp and copied into the list
 * row at the given position.
 */
package com.dordatia.operator.mvp.dongle_gateway.network.cellular

import com.dordatia.operator.R
import com.dordatia.operator.bean.ble.GatewayStatusInfo
import com.dordatia.operator.ui.widget.EditDialog

class ApnPasswordOkListener(private val editDialog: EditDialog, private val fragment: DongleCellularFragment, private val bean: GatewayStatusInfo?, private val position: Int) : EditDialog.OkOnClickListener {
    override fun onOkClick() {
        val name = editDialog.nameEdit.text.toString()
        if (name.toByteArray().size > 32) {
            fragment.context ?: return
            with(fragment) { fragment.context!!.showTipsWillUserClose(fragment.getString(R.string.dginfo_cellular_max_32length)) }
            return
        }
        // The row's value is updated in place and handed back to setData so the adapter rebinds
        // it.
        bean!!.setsApnp(name)
        val data = fragment.cellularListAdapter.data[position]
        data.value = name
        fragment.cellularListAdapter.setData(position, data)
    }

    override fun onCancelClick() {
        //nothing
    }
}
