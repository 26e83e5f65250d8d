/*
 * Adds no state or behaviour of its own to BaseViewModel.
 */
package com.dordatia.operator.smart_link.ui.scan_ble

import com.dordatia.operator.mvp.base.BaseViewModel

class CheckBeforeConnectViewModel : BaseViewModel() {
}
