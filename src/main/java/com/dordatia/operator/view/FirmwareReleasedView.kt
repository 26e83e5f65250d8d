/*
 * View contract with one callback that hands over a list of FirmwareInfo records.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.db.dao.FirmwareInfo

interface FirmwareReleasedView : MvpView {
    fun getReleasedList(list: ArrayList<FirmwareInfo>)
}
