/*
 * onAddress delivers five network strings together, while onSureAddress and onSettingEdit each
 * deliver a single value.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface NewConfigFlexGatewaySettingAddressView : MvpView {
    fun onAddress(address: String, mask: String, gateway: String, dns1: String, dns2: String)

    fun onSureAddress(key: String, value: String)

    fun onSettingEdit(value: String, position: Int)
}
