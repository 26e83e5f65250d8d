/*
 * Same single callback as UpgradeFirmwareInfoView: a list of Fragment instances.
 */
package com.dordatia.operator.view

import androidx.fragment.app.Fragment

import com.dordatia.operator.base.MvpView

interface UpgradeFirmwareView : MvpView {
    fun onAddFragment(list: ArrayList<Fragment>)
}
