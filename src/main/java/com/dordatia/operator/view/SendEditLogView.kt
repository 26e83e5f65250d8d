/*
 * One argument-free callback, onPostEditLog, that carries no payload.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface SendEditLogView : MvpView {
    fun onPostEditLog()
}
