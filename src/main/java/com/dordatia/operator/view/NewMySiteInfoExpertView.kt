/*
 * Unlike MyInverterSettingView, onCheckSettingList here also passes the position along with the
 * group list.
 */
package com.dordatia.operator.view

import com.dordatia.g3.bean.NewRegisterGroupBean
import com.dordatia.operator.base.MvpView

interface NewMySiteInfoExpertView : MvpView {
    fun getAppRegisterSetting(list: ArrayList<NewRegisterGroupBean>)

    fun onCheckSettingList(list: ArrayList<NewRegisterGroupBean>, position: Int)
}
