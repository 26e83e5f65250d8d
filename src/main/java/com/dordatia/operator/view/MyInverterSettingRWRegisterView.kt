/*
 * View contract whose two callbacks both deliver lists of NewRegisterGroupBean, one for app
 * register settings and one for checked settings.
 */
package com.dordatia.operator.view

import com.dordatia.g3.bean.NewRegisterGroupBean
import com.dordatia.operator.base.MvpView

interface MyInverterSettingRWRegisterView : MvpView {
    fun getAppRegisterSetting(list: ArrayList<NewRegisterGroupBean>)

    fun onCheckSettingList(list: ArrayList<NewRegisterGroupBean>)
}
