package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.db.dao.FirmwareInfo

interface NewConfigurationUpdateView : MvpView {
    /**
     * bean and mode (the model the device reported) may be null, while path is always non-null.
     */
    fun onCheckFirmwareInfo(bean: FirmwareInfo?, path: String, mode: String?)
}
