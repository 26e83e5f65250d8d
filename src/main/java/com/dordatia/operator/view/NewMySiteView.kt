/*
 * One callback that delivers the site list wrapped in a NewSiteListBean.
 */
package com.dordatia.operator.view

import com.dordatia.g3.bean.site.NewSiteListBean
import com.dordatia.operator.base.MvpView

interface NewMySiteView:MvpView {
    fun getSiteList(bean: NewSiteListBean)
}
