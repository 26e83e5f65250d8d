/*
 * Mode settings contract with a string list of modes, a read-all result as a string map, and a
 * write at a given position.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface NewInverterSettingModeSettingListView : MvpView {
    fun onSelectSettingModeList(list: ArrayList<String>)

    fun newReadAllRegister(maps: Map<String, String>)

    fun writeRegister(position: Int, value: String)
}
