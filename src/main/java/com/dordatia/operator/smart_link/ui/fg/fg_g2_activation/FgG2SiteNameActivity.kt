/*
 * Shows a paged, searchable list of sites and returns the one tapped to the caller. Every search
 * and every load-more request goes through getList. getList asks the view model for one page using
 * the shared currentPage, key and the intent's token. Page 1 replaces both the adapter rows and
 * siteInfoList, and later pages are appended to them. A tapped row is matched back to its Site by
 * id and returned through MyActivityResultContracts.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.activity_result.MyActivityResultContracts
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.android.synthetic.main.activity_fg_g2_site_name.*

class FgG2SiteNameActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    private lateinit var viewModel: FgG2SiteNameViewModel

    private val adapter = Adapter()

    // Pages start at 1. A value of 1 means a response replaces the list instead of extending it.
    private var currentPage = 1

    // Search text, or null when the box is blank so that the request is sent without a filter.
    private var key: String? = null

    // Holds the sites of every page loaded for the current query. It is used to map a clicked row
    // back to its Site.
    private var siteInfoList: List<Site?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fg_g2_site_name)
        setSupportActionBar(titleBar)
        title = ""
        titleBar.setNavigationOnClickListener { finish() }

        viewModel = ViewModelProvider(this).get(FgG2SiteNameViewModel::class.java)

        recyclerView.adapter = adapter

        adapter.setEmptyView(R.layout.empty_list)

        // This is the only place that shows loading, and cancelTips in each response closes it.
        showLoading(getString(R.string.common_loading))

        currentPage = 1
        getList()

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                currentPage = 1

                // A blank or null query becomes null, so clearing the box lists every site again.
                key = if (query.isNullOrBlank()) null else query

                getList()
                return false
            }

            // Each text change restarts at page 1, so typing sends one request per change.
            override fun onQueryTextChange(newText: String?): Boolean {
                currentPage = 1

                key = if (newText.isNullOrBlank()) null else newText

                getList()
                return false
            }

        })

        adapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before fetching, so after page 1 the next request asks for page
            // 2.
            currentPage++
            getList()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The row key is the site id set in getList. find takes the first Site with that id,
            // or null if there is none.
            val selectItem = siteInfoList?.find { it?.id == item.key }
            MyActivityResultContracts.finishAndReturnResult(this, selectItem)
        }

    }

    private fun getList() {
        // Each call creates a new LiveData and a new observer tied to this activity's lifecycle.
        lifecycleScope.launchWhenCreated {
            viewModel.getSiteNameList(
                currentPage,
                key,
                intent.getStringExtra(TOKEN) ?: ""
            ).observe(this@FgG2SiteNameActivity) {
                // For example, a first page of 10 sites gives 10 entries, and a second page of 4
                // makes 14.
                siteInfoList = if (currentPage == 1) it?.sites else siteInfoList.orEmpty() + it?.sites.orEmpty()
                // Sites without an id are dropped because the id is the row key. Page 1 replaces
                // the rows and every later page is appended.
                val rows = it?.sites?.mapNotNull { site ->
                    site?.id?.run {
                        OptionItem(
                            this,
                            site.name ?: "",
                            "",
                            0,
                            operable = true
                        )
                    }
                }
                if (currentPage == 1) adapter.setList(rows) else adapter.addData(rows.orEmpty())
                cancelTips()
                // A missing response counts as 0 sites. With LIMIT 10, a page of 7 ends load-more.
                // A full page of 10 keeps it on, so the next request may return an empty page.
                if ((it?.sites?.size ?: 0) < LIMIT) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    // Rows show only the name; the value text and icon views are hidden.
    class Adapter :
        BaseQuickAdapter<OptionItem<String>, BaseViewHolder>(R.layout.item_option2),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {
            holder.setText(R.id.nameTv, item.name)
                .setGone(R.id.valueTv, true)
                .setGone(R.id.ic1, true)
        }
    }

    companion object {
        /**
         * This value is also the page size the view model passes to the repository.
         */
        const val LIMIT = 10
        private const val TOKEN = "TOKEN"
        /**
         * The token is stored under TOKEN and read back in getList, where a missing extra becomes
         * "".
         */
        fun getIntent(activity: Activity, token: String) =
            Intent(activity, FgG2SiteNameActivity::class.java).apply {
                putExtra(TOKEN, token)
            }
    }
}
