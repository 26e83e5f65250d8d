/*
 * Site setting detail contract with a detail bean, a baud-rate list bean and string callbacks for
 * baud rate and HTTPS text.
 */
package com.dordatia.operator.view

import com.dordatia.g3.bean.MySiteSettingDetailBean
import com.dordatia.g3.bean.SelectBaudRateListBean
import com.dordatia.operator.base.MvpView

interface MySiteSettingDetailView : MvpView {
    fun onSiteSettingDetailInfo(bean: MySiteSettingDetailBean)

    fun onSelectBaudRateList(bean: SelectBaudRateListBean)

    fun onSiteBaudRate(text: String)

    /**
     * Baud rate, check type and end location arrive as three separate unparsed strings.
     */
    fun onEditBaudRate(baudRate: String, checkType: String, endLocation: String)

    fun onSendRebootCmd()

    fun onSiteHttps(text: String)
}
