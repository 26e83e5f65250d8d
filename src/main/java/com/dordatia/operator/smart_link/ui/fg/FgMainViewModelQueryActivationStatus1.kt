/*
 * Sends the "activated" query through FgInfo, caches the reply, then emits true only when the
 * cached entry is exactly "true".
 */
package com.dordatia.operator.smart_link.ui.fg

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.queryActivationStatusLambda1() {
    // The as-cast throws if send returns null or a non-String reply, so nothing is cached or
    // emitted then.
    val availiability = FgInfo.send("activated") as String
    FgInfo.cacheG2ActivationInfo(availiability)
    // A null g2ActivationInfo or a missing "activated" key compares unequal to "true", so false is
    // emitted.
    val ret = FgInfo.g2ActivationInfo?.get("activated") == "true"
    emit(ret)
}
