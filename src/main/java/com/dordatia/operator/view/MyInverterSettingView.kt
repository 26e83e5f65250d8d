/*
 * Has the same two group-list callbacks as MyInverterSettingRWRegisterView, plus a read-all result
 * as a string map and a write of a string value at a given position.
 */
package com.dordatia.operator.view

import com.dordatia.g3.bean.NewRegisterGroupBean
import com.dordatia.operator.base.MvpView

interface MyInverterSettingView : MvpView {
    fun getAppRegisterSetting(list: ArrayList<NewRegisterGroupBean>)

    fun onCheckSettingList(list: ArrayList<NewRegisterGroupBean>)

    fun newReadAllRegister(maps: Map<String, String>)

    fun writeRegister(position: Int, value: String)
}
