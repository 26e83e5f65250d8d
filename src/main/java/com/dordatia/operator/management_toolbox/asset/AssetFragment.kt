/*
 * Shows asset pages in a ViewPager2 driven by tabs: one page for each site type flagged in
 * AssetViewModel's site map, plus a gateway list. Each load shows a loading tip and calls
 * getMySite(). The observers then hide the tip and do one of three things: build the pages, show
 * an error message, or restart MainActivity on logout. A load runs when the activity is created
 * and again on each resume. The options menu mirrors the pages: its site entries start hidden and
 * are revealed as pages are added. When one is selected, it is mapped back to a page index.
 */
package com.dordatia.operator.management_toolbox.asset

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.operator.R
import com.dordatia.operator.management_toolbox.asset.gateway.GatewayListFragment
import com.dordatia.operator.management_toolbox.asset.pv_site.SiteFragment
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import java.util.ArrayList
import java.util.LinkedList
import com.google.android.material.tabs.TabLayoutMediator

class AssetFragment : BaseFragment(), Tips by TipsDelegate() {

    /**
     * Created and observed in onActivityCreated.
     */
    private var viewModel: AssetViewModel? = null
    private var loadingView: View? = null
    private var viewPager: ViewPager2? = null
    private var errMsgTv: AppCompatTextView? = null
    private var assetViewPagerAdapter: AssetViewPagerAdapter? = null
    /**
     * Kept from onCreateOptionsMenu so the site observer and item selection can reach the site
     * entries. While it is null, the observer skips the visibility changes.
     */
    private var menu: Menu? = null

    /**
     * Serves whichever fragment list setData last supplied. tabNameList is read by the tab
     * mediator and must line up with the fragment list by index.
     */
    class AssetViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        var tabNameList: List<String> = ArrayList()

        private var fragmentList: List<Fragment> = ArrayList()
            private set

        fun setData(fragmentList: List<Fragment>, tabNameList: List<String>) {
            this@AssetViewPagerAdapter.fragmentList = fragmentList
            this@AssetViewPagerAdapter.tabNameList = tabNameList
            // Makes the pager, and the tab layout attached to it, rebuild pages and tabs for the
            // new lists.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = fragmentList.size

        override fun createFragment(position: Int): Fragment = fragmentList[position]


    }

    override fun onResume() {
        super.onResume()

        activity?.title = getString(R.string.common_asset)

        // Each resume reloads the site map. The loading tip shown here is cancelled by the
        // observers once a result or an error arrives.
        activity?.showLoading(getString(R.string.common_loading))
        viewModel?.getMySite()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_asset, container, false)
        errMsgTv = rootView.findViewById(R.id.errMsgTv)
        loadingView = rootView.findViewById(R.id.loadingView)

        assetViewPagerAdapter = AssetViewPagerAdapter(this)
        val assetViewPager = rootView.findViewById<ViewPager2>(R.id.assetViewPager2)
        // -1 is ViewPager2's default offscreen limit, so page retention is left to its default
        // caching.
        assetViewPager.offscreenPageLimit = -1
        assetViewPager.adapter = assetViewPagerAdapter
        assetViewPager.isUserInputEnabled = false
        TabLayoutMediator(
            rootView.findViewById(R.id.assetTabLayout),
            assetViewPager
        ) { tab, position ->
            assetViewPagerAdapter?.tabNameList?.get(position)?.let {
                tab.text = it
            }
        }.attach()

        viewPager = assetViewPager

        return rootView

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.asset_overview_menu, menu)
        this.menu = menu
        // All site entries start hidden. The site map observer shows only those that get a page.
        menu.findItem(R.id.pvSiteItem).isVisible = false
        menu.findItem(R.id.essSiteItem).isVisible = false
        menu.findItem(R.id.edgeGwItem).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The site items are the last entries in the menu, so map the menu index to the page index
        menu?.apply {
            // Offset of the first site entry. For example, a menu of 5 entries with 3 pages gives
            // 2, so the entry at index 3 selects page 1. With no adapter, the page count is 0.
            val index = size() - (assetViewPagerAdapter?.itemCount ?: 0)

            for (i in 0 until size()) {
                if (getItem(i).itemId == item.itemId) {
                    viewPager?.currentItem = i - index
                }
            }
        }
        // Returns the superclass result, so the selection is not reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same ViewModel instance survives configuration changes.
        viewModel = ViewModelProvider(this)[AssetViewModel::class.java]

        viewModel?.apply {

            // Observers are bound to viewLifecycleOwner, so they detach when the fragment's view
            // is destroyed.
            siteMapLiveData.observe(viewLifecycleOwner, Observer {
                activity?.cancelTips()
                recoverLanguage()
                it?.let {
                    loadingView?.visibility = View.GONE

                    val linkedList = LinkedList<Fragment>()

                    val titleLinkedList = LinkedList<String>()

                    // A site type gets a page only when its key maps to true; a missing or false
                    // key adds nothing. Pages go in the order PV, ESS, then the gateway list,
                    // which is always added. A map with only ess set to true therefore yields two
                    // pages.
                    if (it["pv"] == true) {
                        menu?.findItem(R.id.pvSiteItem)?.isVisible = true
                        linkedList.add(SiteFragment.newInstance(1))
                        titleLinkedList.add(getString(R.string.common_PV_site))
                    }

                    if (it["ess"] == true) {
                        menu?.findItem(R.id.essSiteItem)?.isVisible = true
                        linkedList.add(SiteFragment.newInstance(5))
                        titleLinkedList.add(getString(R.string.common_ess_site))
                    }

                    menu?.findItem(R.id.edgeGwItem)?.isVisible = true
                    linkedList.add(GatewayListFragment.newInstance())
                    titleLinkedList.add("Edge GW")

                    // Pages and titles are replaced in one call so the two lists keep the same
                    // length.
                    assetViewPagerAdapter?.setData(linkedList, titleLinkedList)
                }
            })

            // Both error streams hide the loading view and show the message. error carries text,
            // while errorStringRes carries a string resource id.
            error.observe(viewLifecycleOwner, Observer {
                activity?.cancelTips()
                loadingView?.visibility = View.GONE
                errMsgTv?.visibility = View.VISIBLE
                it?.let {
                    errMsgTv?.text = it
                }
            })
            errorStringRes.observe(viewLifecycleOwner, Observer {
                activity?.cancelTips()
                loadingView?.visibility = View.GONE
                errMsgTv?.visibility = View.VISIBLE
                it?.let {
                    errMsgTv?.text = getString(it)
                }
            })

            notLoggedIn.observe(viewLifecycleOwner, Observer {
                activity?.run {
                    cancelTips()
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("logout", true)
                    // CLEAR_TASK together with NEW_TASK clears the whole back stack, leaving
                    // MainActivity as the only screen; it receives the logout extra.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }
            })
        }

        // First load, started after the observers are registered.
        activity?.showLoading(getString(R.string.common_loading))
        viewModel?.getMySite()
    }

    companion object {

        @JvmStatic
        fun newInstance() =
            AssetFragment().apply {
                // An empty arguments bundle; nothing in this fragment reads arguments.
                arguments = Bundle().apply {
                }
            }
    }
}
