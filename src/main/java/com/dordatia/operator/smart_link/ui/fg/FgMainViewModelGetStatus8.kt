/*
 * Copies whatever the Ref cell holds at call time, null included, into the view model's
 * _statusLiveData.
 */
package com.dordatia.operator.smart_link.ui.fg

import com.dordatia.operator.smart_link.ui.fg.FgMainViewModel.MqttConnectStatus
import kotlin.jvm.internal.Ref

internal fun FgMainViewModel.getStatusLambda8(status: Ref.ObjectRef<MqttConnectStatus?>) {
    this._statusLiveData.value = status.element
}
