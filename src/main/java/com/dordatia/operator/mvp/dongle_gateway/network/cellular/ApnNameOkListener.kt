/*
 * Handles OK on the APN name dialog: it rejects an empty name or one over 64 UTF-8 bytes with a
 * closable tip, and otherwise writes the name into the shared gateway status object and into the
 * list row at the given position.
 */
package com.dordatia.operator.mvp.dongle_gateway.network.cellular

import com.dordatia.operator.R
import com.dordatia.operator.bean.ble.GatewayStatusInfo
import com.dordatia.operator.ui.widget.EditDialog

class ApnNameOkListener(private val editDialog: EditDialog, private val fragment: DongleCellularFragment, private val bean: GatewayStatusInfo?, private val position: Int) : EditDialog.OkOnClickListener {
    override fun onOkClick() {
        val name = editDialog.nameEdit.text.toString()
        // The limit counts encoded bytes, not characters. For example, 22 three-byte characters
        // make 66 bytes and are rejected.
        if (name.toByteArray().size > 64) {
            fragment.context ?: return
            with(fragment) { fragment.context!!.showTipsWillUserClose(fragment.getString(R.string.dginfo_cellular_max_64length)) }
            return
        }

        if (name.isEmpty()) {
            fragment.context ?: return
            with(fragment) { fragment.context!!.showTipsWillUserClose(fragment.getString(R.string.apn_name_cannot_be_empty)) }
            return
        }

        // The row value is changed in place and then passed back to setData so the adapter rebinds
        // that row.
        bean!!.setsApnn(name)
        val data = fragment.cellularListAdapter.data[position]
        data.value = name
        fragment.cellularListAdapter.setData(position, data)
    }

    override fun onCancelClick() {
        //nothing
    }
}
