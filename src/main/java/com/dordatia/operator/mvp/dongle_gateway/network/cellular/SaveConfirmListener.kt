/*
 * Runs when the user confirms the save prompt. In custom APN mode it first checks for a non-empty
 * name and non-null user, password and auth values. It then shows a loading tip and sends the APN
 * command over the BLE connection. The reply reaches the fragment's view model through its receive
 * listener.
 */
package com.dordatia.operator.mvp.dongle_gateway.network.cellular

import com.dordatia.operator.R
import com.dordatia.operator.bean.ble.BleCommand
import com.dordatia.operator.ui.widget.LinkitDialog
import com.dordatia.g3.utils.BleAnalysis
import com.dordatia.operator.util.bleanalysis.BleProtocol

class SaveConfirmListener(private val fragment: DongleCellularFragment) : LinkitDialog.OkOnClickListener {


    override fun onClick() {

        val gatewayStatusInfo = BleAnalysis.getInstance().gatewayStatusInfo
        gatewayStatusInfo ?: return
        // With autoApn 1 the APN fields are not checked. In custom mode an empty user or password
        // passes, and only a null one is refused.
        if (gatewayStatusInfo.autoApn == 0 && (gatewayStatusInfo.getsApnn().isNullOrEmpty() || gatewayStatusInfo.getsApnu() == null || gatewayStatusInfo.getsApnp() == null || gatewayStatusInfo.getsApna() == null)) {
            fragment.context ?: return
            with(fragment) { fragment.context!!.showTipsWillUserClose(fragment.getString(R.string.cannot_be_empty)) }
            return
        }

       fragment  .showLoading(fragment.getString(R.string.common_save))
        val bleCommand = BleCommand()
        // The command body comes from BleProtocol.getApnInfo(), not from the fragment's rows.
        bleCommand.body = BleProtocol.getApnInfo()
        fragment .mainActivity?.sendCommand(bleCommand)
    }

    override fun onCancel() {
        //nothing
    }

}
