/*
 * Configuration contract with a key/value rate display, two argument-free command triggers and a
 * list of NewConfigurationMoreBean.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.base.NewConfigurationMoreBean

interface NewConfigurationView : MvpView {
    fun onShowRate(key: String, value: String)

    fun sendResetCommand()

    fun sendFactoryCommand()

    fun onList(list: ArrayList<NewConfigurationMoreBean>)
}
