/*
 * Shows a paged list of reports for one site, where the user can refresh it, load more pages,
 * delete or update a row, and open a screen to create a new report. Each request goes through
 * ReportViewModel, and the activity reacts only in its LiveData observers. Those observers fill
 * the adapter, settle the refresh and load-more states, show errors, or send the user back to
 * MainActivity on logout. currentAddress and totalPage are the shared paging state: listeners
 * change currentAddress before a request, and the list observer reads it to choose between
 * replacing and appending rows.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.report

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.assets_management.utils.IosTipsDialog
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

/**
 * Tips methods such as showLoading, cancelTips and showTipsByDialog are delegated to a
 * TipsDelegate instance created with the activity.
 */
class ReportActivity : BaseActivity(), Tips by TipsDelegate() {

    lateinit var reportViewModel: ReportViewModel

    private lateinit var homePageRefresh: SwipeRefreshLayout
    private var iosTipsDialog: IosTipsDialog? = null
    private lateinit var adapter: CentralListAdapter
    private lateinit var list: MutableList<Bean>
    /**
     * Number of the last page requested, starting at 1. A value of 1 or less makes the next list
     * result replace the rows instead of appending them.
     */
    private var currentAddress = 1
    /**
     * Page count from the last response's pageInfo. It stays 0 until a response carries one, so
     * until then any load-more ends at once.
     */
    private var totalPage = 0
    /**
     * Used only to judge the last page: a page shorter than 10 rows ends load-more. It is not sent
     * with the request.
     */
    private val pageSize = 10
    private var confirmDialog: CupertinoDialog? = null

    companion object {
        /**
         * Held in the companion object, so every ReportActivity instance shares it. It must be set
         * from an "id" extra before the first request or reading it throws, and a launch without
         * the extra reuses the value from an earlier launch.
         */
        private lateinit var siteId: String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        // The view model is scoped to this activity, so it and its LiveData survive configuration
        // changes.
        reportViewModel = ViewModelProviders.of(this).get(ReportViewModel::class.java)

        val id = intent.getStringExtra("id")
        if (id != null) {
            siteId = id
        }

        initView()
    }

    private fun initView() {

        val toolbar = findViewById<TitleBar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        toolbar?.setNavigationOnClickListener {
            finish()
        }
        // Shown once here; each observer below calls cancelTips, so the first response or failure
        // removes it.
        showLoading(getString(R.string.common_loading))

        iosTipsDialog = IosTipsDialog(this)
        homePageRefresh = findViewById(R.id.home_page_refresh)
        adapter = CentralListAdapter()
        adapter.addChildClickViewIds(R.id.update_tv, R.id.delete_tv)
        // item is read at tap time and captured by the dialog's OK action, so the action applies
        // to the tapped row. A row with a null id does nothing.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when(view.id){
                R.id.delete_tv ->{
                    confirmDialog?.cancel()
                    // One CupertinoDialog is reused for both actions: any dialog still open is
                    // cancelled first, then it is given the new message and handlers.
                    if (confirmDialog == null) confirmDialog = CupertinoDialog(this@ReportActivity)
                    confirmDialog!!
                        .setIconResource(R.drawable.ic_login_error_hint)
                        .setMessage(getString(R.string.common_delete))
                        .setLeftButton(getString(R.string.common_cancel)) {
                        }
                        .setRightButton(
                            getString(R.string.common_ok)
                        ) {
                            val id = item.id
                            if (id != null) {
                                reportViewModel.removeReport(id)
                            }
                        }.show()
                }
                R.id.update_tv ->{
                    confirmDialog?.cancel()
                    if (confirmDialog == null) confirmDialog = CupertinoDialog(this@ReportActivity)
                    confirmDialog!!
                        .setIconResource(R.drawable.ic_login_error_hint)
                        .setMessage(getString(R.string.leftmenu_changePw_pw_update))
                        .setLeftButton(getString(R.string.common_cancel)) {
                        }
                        .setRightButton(
                            getString(R.string.common_ok)
                        ) {
                            val id = item.id
                            if (id != null) {
                               reportViewModel.upDataReport(id)
                            }
                        }.show()
                }
            }
        }
        val rvHomepage = findViewById<RecyclerView>(R.id.rv_homepage)
        rvHomepage.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvHomepage.adapter = adapter
        list = ArrayList()
        adapter.setList(list)
        homePageRefresh.setOnRefreshListener {
            // Clears the shown rows at once and turns load-more off while page 1 loads. With
            // currentAddress at 1, the error observers do not treat a failure here as a failed
            // load-more.
            adapter.setList(null)
            adapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = 1
            reportViewModel.reportList(siteId,currentAddress)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Turning load-more off marks a page request in flight until a result or error turns
            // it back on. Example: with totalPage 3 and currentAddress 3, the page goes to 4,
            // steps back to 3 and the footer shows the end, with no request sent.
            adapter.loadMoreModule.isEnableLoadMore = false
            currentAddress++
            if (currentAddress > totalPage) {
                currentAddress -= 1
                adapter.loadMoreModule.isEnableLoadMore = true
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                reportViewModel.reportList(siteId,currentAddress)
            }
        }
        // Observers are tied to this activity's lifecycle, so results are delivered only while it
        // is started and stop after it is destroyed.
        reportViewModel.reportListLiveData.observe(this) {
            cancelTips()
            it?.let {
                val pageInfo = it.pageInfo
                // totalPage keeps its old value when the response has no pageInfo or no page
                // count.
                pageInfo?.totalPage?.let {
                    totalPage = it
                }
            }
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            it?.list?.let { siteList ->
                if (siteList.isNotEmpty()) {
                    if (currentAddress <= 1) {
                        adapter.setList(siteList.filterNotNull())
                    } else {
                        adapter.addData(siteList.filterNotNull())
                    }
                    // The size test uses the list before nulls are removed. Ten entries with one
                    // null add 9 rows yet still allow another page, while 7 entries end paging.
                    if (siteList.size < pageSize) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    // An empty page also ends paging. An empty page 1 clears the list; otherwise
                    // the rows already shown stay as they are.
                    if (currentAddress <= 1) adapter.setList(null)
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
        // First request for page 1; its result reaches the list observer above.
        reportViewModel.reportList(siteId,currentAddress)
        // After a delete or update succeeds, a short tip is shown and page 1 is requested again,
        // so the list observer replaces the rows.
        reportViewModel.deleteLiveData.observe(this) {
            iosTipsDialog?.show(getString(R.string.common_execut_success), 0)
            currentAddress = 1
            reportViewModel.reportList(siteId,currentAddress)
        }
        reportViewModel.upDataLiveData.observe(this) {
            iosTipsDialog?.show(getString(R.string.common_execut_success), 0)
            currentAddress = 1
            reportViewModel.reportList(siteId,currentAddress)
        }
        // Every failure path resets the loading tip, the refresh spinner and load-more, so the
        // user can retry. A failed load-more (load-more still off, past page 1) steps the page
        // back and marks the footer failed, so a tap on it asks for the same page again.
        reportViewModel.error_2.observe(this) {
            cancelTips()
            val loadMoreFailed = !adapter.loadMoreModule.isEnableLoadMore && currentAddress > 1
            if (loadMoreFailed) currentAddress--
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            if (loadMoreFailed) adapter.loadMoreModule.loadMoreFail()
            it?.let {
                showTipsByDialog(it, R.drawable.ic_login_error_hint)
            }
        }
        reportViewModel.errorStringRes_2.observe(this) {
            cancelTips()
            val loadMoreFailed = !adapter.loadMoreModule.isEnableLoadMore && currentAddress > 1
            if (loadMoreFailed) currentAddress--
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            if (loadMoreFailed) adapter.loadMoreModule.loadMoreFail()
            it?.let {
                showTipsByDialog(getString(it), R.drawable.ic_login_error_hint)
            }
        }
        reportViewModel.notLoggedIn.observe(this) {
            cancelTips()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            // Opens MainActivity with the logout flag in a fresh task; the two flags clear the
            // back stack so this screen cannot be reached with back, and finish closes it as well.
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("logout", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The add_menu item with id filtrate is handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.add_menu, menu)


        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filtrate) {
            val intent = Intent(this, ReportCreatActivity::class.java)
            intent.putExtra("id", siteId)
            // Request code 2021 is matched in onActivityResult, which reloads page 1 when result
            // code 1001 comes back.
            startActivityForResult(intent, 2021)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Dismisses any loading tip and both dialogs so none stays attached to the destroyed
        // activity's window.
        super.onDestroy()
        cancelTips()
        iosTipsDialog?.dismiss()
        confirmDialog?.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload from the first page after the create screen reports success
        when (requestCode) {
            2021 -> {
                when (resultCode) {
                    1001 -> {
                        currentAddress = 1
                        reportViewModel.reportList(siteId,currentAddress)
                    }
                }
            }
        }

    }

    /**
     * Binds Bean items to item_report rows. LoadMoreModule gives the adapter the loadMoreModule
     * used for paging above.
     */
    class CentralListAdapter : BaseQuickAdapter<Bean, BaseViewHolder>(R.layout.item_report),
        LoadMoreModule {


        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: Bean) {

            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.totalIncome)?.let { it ->
                it.text = context.getString(R.string.common_name) +" "+ item.name

            }
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.residentialTotalIncomePresent)?.let { it ->
                it.text = context.getString(R.string.fgmain_status) +" "+ item.statusDesc

            }
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.commercialTotalIncomePresent)?.let { it ->
                it.text = context.getString(R.string.common_email) +" "+ item.userEmail

            }
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.otherTotalIncomePresent)?.let { it ->
                it.text = context.getString(R.string.cm_creat_time) +" "+ item.createdAt

            }
            holder.getViewOrNull<TextView>(R.id.tv_update_time)?.let { it ->
                it.text = context.getString(R.string.scan_last_upload) +" "+ item.updatedAt

            }

        }
    }
}
