/*
 * Shows a paged, pull-to-refresh list of a site's notification subscriptions and lets the user
 * add, edit or delete them. The activity copies the site id from its launching intent into a
 * companion field and asks SubscribeViewModel for page 1. From then on it reacts to the view
 * model's LiveData: the list stream fills or appends rows, the delete stream reloads page 1, the
 * error streams undo a failed page step, and the not-logged-in stream restarts MainActivity.
 * Paging state lives in currentAddress and totalPage, which the refresh, load-more,
 * activity-result and observer handlers all read and reset. CentralListAdapter draws each
 * Notification row with its 1-based position and its notification type labels.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber

import android.content.Intent
import android.os.Bundle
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
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.ui.widget.MyTextView
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

class SubscribeActivity : BaseActivity(), Tips by TipsDelegate() {

    companion object {
        /**
         * Shared by every instance of this activity. An intent without an "id" extra leaves the
         * previous value in place, and reading it before any assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var siteId: String
    }

    lateinit var reportViewModel: SubscribeViewModel
    private lateinit var adapter: CentralListAdapter
    private lateinit var list: List<Notification>
    private lateinit var homePageRefresh: SwipeRefreshLayout
    /**
     * Page count from the last list response; load-more stops once currentAddress would pass it.
     * It stays 0 until a response carries pageInfo.totalPage.
     */
    private var totalPage = 0
    /**
     * One dialog is reused by both row actions. It is created on first use and cancelled before
     * each reconfiguration, so only one prompt shows at a time.
     */
    private var confirmDialog: CupertinoDialog? = null
    /**
     * 当前页
     */
    private var currentAddress: Int = 1

    /**
     * Page size.
     */
    private val pageSize: Int = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_subscribe)
        this.reportViewModel = ViewModelProviders.of(this).get(SubscribeViewModel::class.java)
        // Overwrites the shared siteId only when the extra is present, so a relaunch without it
        // reuses the last site.
        intent.getStringExtra("id")?.let { siteId = it }
        initView()
        initListener()
    }

    private fun initView() {
        val toolbar = findViewById<TitleBar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar?.setNavigationOnClickListener {
            finish()
        }
        // The loading tip stays up until the first list response or error observer calls
        // cancelTips.
        showLoading(getString(R.string.common_loading))
        homePageRefresh = findViewById(R.id.home_page_refresh)!!
        adapter = CentralListAdapter()
        // Registering these child ids is what makes the item child click listener fire for the two
        // buttons.
        adapter.addChildClickViewIds(R.id.update_tv)
        adapter.addChildClickViewIds(R.id.delete_tv)
        // Both buttons ask for confirmation first. Delete calls removeReport only when the row has
        // an id, and its outcome arrives through deleteLiveData. Edit opens SubCreatActivity with
        // the site and subscription id.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Notification
            when (view.id) {
                R.id.delete_tv -> {
                    confirmDialog?.cancel()
                    if (confirmDialog == null) confirmDialog = CupertinoDialog(this)
                    confirmDialog?.setIconResource(R.drawable.ic_login_error_hint)
                        ?.setMessage(getString(R.string.common_delete))
                        ?.setLeftButton(getString(R.string.common_cancel)) { }
                        ?.setRightButton(getString(R.string.common_ok)) {
                            item.id?.let { reportViewModel.removeReport(it) }
                        }?.show()

                }
                R.id.update_tv -> {
                    confirmDialog?.cancel()
                    if (confirmDialog == null) confirmDialog = CupertinoDialog(this)
                    confirmDialog?.setIconResource(R.drawable.ic_login_error_hint)
                        ?.setMessage(getString(R.string.cm_edit))
                        ?.setLeftButton(getString(R.string.common_cancel)) { }
                        ?.setRightButton(getString(R.string.common_ok)) {
                        val intent =
                            Intent(this, SubCreatActivity::class.java).apply {
                                putExtra("", siteId)
                                putExtra("subId", item.id)
                            }
                        // The result comes back to onActivityResult, which reloads page 1 only for
                        // result code 1001.
                        this.startActivityForResult(intent, 2021)
                    }?.show()

                }
            }
        }
        val mRvHomepage = findViewById<RecyclerView>(R.id.rv_homepage)!!
        mRvHomepage.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRvHomepage.adapter = adapter
        // Starts the adapter with an empty list, so no rows show until the first response.
        list = mutableListOf()
        adapter.setList(list)
        // Clears the rows and disables load-more so a footer request cannot run alongside the
        // page-1 reload. The list or error observers re-enable it.
        homePageRefresh.setOnRefreshListener {
            adapter.setList(null)
            adapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = 1
            reportViewModel.reportList(siteId, currentAddress)
        }
        // Advances the page before asking. For example, with totalPage 3 and currentAddress 3, the
        // value becomes 4, exceeds 3, is stepped back to 3, and the footer shows the end instead
        // of sending a request.
        adapter.loadMoreModule.setOnLoadMoreListener {
            adapter.loadMoreModule.isEnableLoadMore = true
            currentAddress++
            if (currentAddress > totalPage) {
                currentAddress--
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                reportViewModel.reportList(siteId, currentAddress)
            }
        }

        // Page 1 or below replaces the rows, and any later page appends them, after dropping null
        // entries. A page shorter than pageSize ends loading: 7 rows calls loadMoreEnd, while 10
        // rows calls loadMoreComplete so the next scroll asks for another page. A null
        // notificationList leaves the rows and footer unchanged.
        reportViewModel.reportListLiveData.observe(this) {
            cancelTips()
            it?.pageInfo?.totalPage?.let { totalPage ->
                this.totalPage = totalPage
            }
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            it?.notificationList?.let { list ->
                if (list.isNotEmpty()) {
                    if (currentAddress <= 1) {
                        adapter.setList(list.filterNotNull())
                    } else {
                        adapter.addData(list.filterNotNull())
                    }
                    if (list.size < pageSize) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    // An empty page 1 clears the list, so a deleted last row does not stay shown.
                    if (currentAddress <= 1) adapter.setList(null)
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
        // Initial request for siteId, made with currentAddress still at 1.
        reportViewModel.reportList(siteId, currentAddress)
        // After a delete, page 1 is reloaded; if the removed row was the last one, the empty-page
        // branch above clears the list.
        reportViewModel.deleteLiveData.observe(this) {
            currentAddress = 1
            reportViewModel.reportList(siteId, currentAddress)
        }

        // Handles errors given as text. It stops the refresh spinner, re-enables load-more, and
        // shows a dialog only when the message is non-null.
        reportViewModel.error_2.observe(this) {
            cancelTips()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            // A failed load-more steps back to the last loaded page and marks the footer failed.
            if (adapter.loadMoreModule.isLoading) {
                currentAddress--
                adapter.loadMoreModule.loadMoreFail()
            }
            it?.let {
                showTipsByDialog(
                    msg = it,
                    R.drawable.ic_login_error_hint
                )
            }
        }
        // Same handling as error_2 for errors given as string resource ids, which are resolved
        // with getString before display.
        reportViewModel.errorStringRes_2.observe(this) {
            cancelTips()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            // A failed load-more steps back to the last loaded page and marks the footer failed.
            if (adapter.loadMoreModule.isLoading) {
                currentAddress--
                adapter.loadMoreModule.loadMoreFail()
            }
            it?.let {
                showTipsByDialog(
                    msg = getString(it)
                    , R.drawable.ic_login_error_hint
                )
            }
        }
        // On a not-logged-in signal, the task is cleared and MainActivity starts fresh with the
        // logout extra, then this activity finishes.
        reportViewModel.notLoggedIn.observe(this) {
            cancelTips()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("logout", true)
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }


    }


    private fun initListener() {
        // Opens SubCreatActivity with only the site id, under the same request code 2021 as edit,
        // so adding and editing share the reload in onActivityResult.
        findViewById<MyTextView>(R.id.confirm).setOnClickListener {
            val intent = Intent(this, SubCreatActivity::class.java).apply {
                putExtra("", siteId)
            }
            startActivityForResult(intent, 2021)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any loading or tip dialog still shown, so none is left open after the activity
        // is destroyed.
        cancelTips()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2021 together with result code 1001 resets to page 1 and reloads; any
        // other result leaves the list as it is.
        if (requestCode == 2021) {
            if (resultCode == 1001) {
                currentAddress = 1
                reportViewModel.reportList(siteId, currentAddress)
            }
        }

    }

    /**
     * Binds one Notification per row from item_subscribet. LoadMoreModule supplies the
     * loadMoreModule footer that the activity drives.
     */
    class CentralListAdapter : BaseQuickAdapter<Notification, BaseViewHolder>(
        R.layout.item_subscribet
    ), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: Notification) {
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.tv_35)?.text = item.createdAtStr
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.tv_33)?.text = item.email
            // Mobile shows "-" when it is null or empty.
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.tv_34)?.text =
                if (item.mobile != null && item.mobile != "") item.mobile else "-"

            // The row number is the item's index in the adapter data plus one, so index 0 shows 1.
            // When the index is -1 the item is not in the data and the label is left unchanged.
            if (getItemPosition(item) != -1) {
                holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.tv_11)
                    ?.setText("" + (getItemPosition(item) + 1))
            }
            holder.getViewOrNull<TextView>(R.id.tv_26)?.text = item.sendTypeForApp
            //通知类型数组,0=告警,1=故障,2=逆变器保护,3=逆变器离线,4=采集盒离线.


            item.notificationType?.let {
                // Each known code appends its label in list order, and codes outside 0 to 4 add
                // nothing. An empty or null list leaves the view's previous text.
                if (it.isNotEmpty()) {
                    val stringBuilder = StringBuilder()
                    for (i in it) {
                        when (i) {
                            0 -> {
                                stringBuilder.append(context.getString(R.string.common_alarm) + "")
                            }
                            1 -> {
                                stringBuilder.append(context.getString(R.string.common_fault) + "")
                            }
                            2 -> {
                                stringBuilder.append(context.getString(R.string.leftevent_inverter_protect) + "")
                            }
                            3 -> {
                                stringBuilder.append(context.getString(R.string.common_inverter_offine) + "")
                            }
                            4 -> {
                                stringBuilder.append(context.getString(R.string.cm_gw_offline) + "")
                            }
                        }

                    }
                    holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.tv_32)
                        ?.setText(stringBuilder.toString().trimEnd(*charArrayOf()))
                }
            }

        }

    }
}
