/*
 * One argument-free callback, onSaveEditLog, that carries no data to the implementer.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface SendEditLogErrorView : MvpView {
    fun onSaveEditLog()
}
