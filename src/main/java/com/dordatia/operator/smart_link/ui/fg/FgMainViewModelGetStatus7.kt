/*
 * Publishes the current status from the shared Ref cell, null included, by assigning it to
 * _statusLiveData.
 */
package com.dordatia.operator.smart_link.ui.fg

import com.dordatia.operator.smart_link.ui.fg.FgMainViewModel.MqttConnectStatus
import kotlin.jvm.internal.Ref

internal fun FgMainViewModel.getStatusLambda7(status: Ref.ObjectRef<MqttConnectStatus?>) {
    this._statusLiveData.value = status.element
}
