/*
 * One callback that hands the implementer a list of AndroidX Fragment instances.
 */
package com.dordatia.operator.view

import androidx.fragment.app.Fragment

import com.dordatia.operator.base.MvpView

interface UpgradeFirmwareInfoView : MvpView{
    fun onAddFragment(list: ArrayList<Fragment>)
}
