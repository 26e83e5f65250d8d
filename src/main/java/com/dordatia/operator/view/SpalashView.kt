/*
 * One argument-free callback, downloadDone, that passes no result value.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface SpalashView : MvpView {
    fun downloadDone()
}
