/*
 * Shows a paged list of events filtered by site, event type, date range and a search key, all kept
 * in fields that every reload passes to the presenter. Each filter change sets page back to 1
 * before requesting. Pulling from the top also resets page, and pulling from the bottom advances
 * it. The presenter answers through getSiteChartData, which replaces the rows on page 1 and
 * appends them otherwise. It also answers through getEventSiteList, which fills the choices for
 * the site dialog. Date range changes arrive as bus events.
 */
package com.dordatia.g3.ui.fragment

import com.dordatia.operator.ui.fragment.BaseSupportFragment
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordatia.g3.Event.MyEventListEventBus
import com.dordatia.g3.adapter.MyEventListAdapter
import com.dordatia.g3.bean.EventSiteBean
import com.dordatia.g3.bean.MyEventInfoBean
import com.dordatia.operator.R
import com.dordatia.operator.dialog.SelectEventListDialog
import com.dordatia.operator.presenter.MyEventListPresenter
import com.dordatia.operator.util.AppUtils
import com.dordatia.operator.util.refresh.SwipyRefreshLayout
import com.dordatia.operator.util.refresh.SwipyRefreshLayoutDirection
import com.dordatia.operator.view.MyEventListView
import com.hwangjr.rxbus.annotation.Subscribe
import kotlinx.android.synthetic.main.fragment_my_event_list.*

class MyEventListFragment : BaseSupportFragment(), View.OnClickListener, MyEventListView, RadioGroup.OnCheckedChangeListener {
    override fun setLayoutId(): Int = R.layout.fragment_my_event_list
    var presenter: MyEventListPresenter? = null
    var adapter: MyEventListAdapter? = null
    // The adapter holds this same list object, so clearing or adding here and then calling
    // notifyDataSetChanged updates the rows.
    var list: ArrayList<MyEventInfoBean>? = null
    var siteList: ArrayList<EventSiteBean>? = null
    // The page of the latest request, counted from 1; getSiteChartData reads it to choose between
    // replacing and appending.
    var page = 1
    // Empty for the all button; the warning, fault, protect and notice buttons set "0", "1", "2"
    // and "3".
    var errorType = ""
    var siteID = ""
    var key = ""
    var startDate = ""
    var endDate = ""
    override fun myInitView() {
        list = ArrayList()
        siteList = ArrayList()
        selectTV.setOnClickListener(this)
        radioGroup.setOnCheckedChangeListener(this)
        searchSiteNameET.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard(searchSiteNameET)
                    key = searchSiteNameET.text.toString()
                    // The search restarts at page 1, so the result replaces the list.
                    page = 1
                    // The fourth argument is an empty string in every request this fragment makes.
                    presenter!!.getSiteChartData(siteID, startDate, endDate, "", page, errorType, key)
                    return true
                }
                return false
            }
        })
        swipyRefreshLayout.direction = SwipyRefreshLayoutDirection.BOTH
        swipyRefreshLayout.setOnRefreshListener {
            if (it == SwipyRefreshLayoutDirection.TOP) {
                page = 1
            } else {
                // A pull from the bottom while on page 1 asks for page 2, and the reply is added
                // after the existing rows.
                page++
            }
            presenter!!.getSiteChartData(siteID, startDate, endDate, "", page, errorType, key)
        }
        recyclerView.layoutManager = LinearLayoutManager(onContext())
        adapter = MyEventListAdapter()
        // Both the fragment and the adapter share one list, so there is no copy to keep in sync.
        adapter!!.list = list
        recyclerView.adapter = adapter
        adapter!!.notifyDataSetChanged()
        // The listeners set above call the presenter with !!; that is safe only because they fire
        // after myInitView has finished.
        presenter = MyEventListPresenter(onContext())
        presenter!!.attachView(this)
        presenter!!.getSiteChartData(siteID, startDate, endDate, "", page, errorType, key)
        // The site list is loaded once here and feeds the select dialog.
        presenter!!.getEventSiteList()
    }

    override fun onClick(v: View) {
        when (v.id) {
            selectTV.id -> {
                /**
                 * 选择站点
                 */
                SelectEventListDialog(SelectEventListDialog.SelectEventListDialogBuilder(onContext(), siteList, {
                    selectTV.text = it.siteName
                    // page is reset before the request so that the reply replaces the list rather
                    // than extending it.
                    page = 1
                    siteID = it.siteId
                    presenter!!.getSiteChartData(siteID, startDate, endDate, "", page, errorType, key)
                }))
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            allRB.id -> {
                errorType = ""
            }
            warningRB.id -> {
                errorType = "0"
            }
            faultRB.id -> {
                errorType = "1"
            }
            protectRB.id -> {
                errorType = "2"
            }
            noticeRB.id -> {
                errorType = "3"
            }
        }
        // Any type change reloads from page 1, and the site, dates and key stay as they were.
        page = 1
        presenter!!.getSiteChartData(siteID, startDate, endDate, "", page, errorType, key)
    }

    override fun getSiteChartData(list: ArrayList<MyEventInfoBean>) {
        // The spinner is stopped for both pull directions before the rows change.
        swipyRefreshLayout.isRefreshing = false
        // When the request was for page 1, the old rows are dropped; for page 3, the new rows
        // follow the first two pages.
        if (page == 1) {
            this.list!!.clear()
        }
        this.list!!.addAll(list)
        adapter!!.notifyDataSetChanged()
    }

    override fun getEventSiteList(list: ArrayList<EventSiteBean>) {
        // Cleared first, so a repeat reply does not duplicate the site choices.
        siteList!!.clear()
        val tempList = ArrayList<EventSiteBean>()
        // A leading entry with an empty site id and the all-sites label; picking it in the dialog
        // puts siteID back to its starting value.
        val bean=EventSiteBean()
        bean.setSiteId("")
        bean.setSiteName(onContext().getString(com.dordatia.common.R.string.leftevent_all_site))
        tempList.add(bean)
        tempList.addAll(list)
        siteList!!.addAll(tempList)
    }

    @Subscribe
    fun onEventMainThread(eventBus: MyEventListEventBus) {
        // Both dates are taken from the bus event and then kept for every later request.
        startDate = eventBus.startDate
        endDate = eventBus.endDate
        // A date change restarts at page 1, so the result replaces the list.
        page = 1
        presenter!!.getSiteChartData(siteID, startDate, endDate, "", page, errorType, key)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending request is cancelled before the view is detached.
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
