/*
 * Receives device replies and timeouts, each with its sent command, for history lists.
 */
package com.dordatia.operator.mvp.linkit

import com.dordatia.operator.mvp.data.Connecter

interface BaseHistoryListViewModel {

    fun dataResult(lastSendData: ByteArray, resultData: ByteArray)
    var mainActivity: Connecter?
    fun timeOut(lastSendData: ByteArray)

}
