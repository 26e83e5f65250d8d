package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.db.dao.FirmwareInfo

interface NewConfigurationUpdateView : MvpView {
    /**
     * bean may be null, while path and mode are always non-null.
     */
    fun onCheckFirmwareInfo(bean: FirmwareInfo?, path: String, mode: String)
}
