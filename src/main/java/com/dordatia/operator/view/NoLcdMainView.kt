/*
 * One callback that delivers register groups as a read-only List rather than an ArrayList.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.bean.protocol.RegisterGroup

interface NoLcdMainView : MvpView {
    fun getList(list: List<RegisterGroup>)

}
