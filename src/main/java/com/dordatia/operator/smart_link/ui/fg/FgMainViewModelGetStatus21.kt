/*
 * Copies the status held in the Ref cell when called, null included, into _statusLiveData.
 */
package com.dordatia.operator.smart_link.ui.fg

import com.dordatia.operator.smart_link.ui.fg.FgMainViewModel.MqttConnectStatus
import kotlin.jvm.internal.Ref

internal fun FgMainViewModel.getStatusLambda21(status: Ref.ObjectRef<MqttConnectStatus?>) {
    this._statusLiveData.value = status.element
}
