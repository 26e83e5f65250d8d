/*
 * View contract that receives two lists, each through its own callback: event sites as
 * EventSiteBean and per-site chart entries as MyEventInfoBean.
 */
package com.dordatia.operator.view

import com.dordatia.g3.bean.EventSiteBean
import com.dordatia.g3.bean.MyEventInfoBean
import com.dordatia.operator.base.MvpView

interface MyEventListView : MvpView {
    fun getEventSiteList(list: ArrayList<EventSiteBean>)

    fun getSiteChartData(list: ArrayList<MyEventInfoBean>)
}
