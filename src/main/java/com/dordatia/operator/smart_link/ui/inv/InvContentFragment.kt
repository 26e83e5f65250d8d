/*
 * Shows inverter content pages in a ViewPager2 with a tab indicator, with subtitles taken from the
 * sub-menu list in its arguments. The pages are either three fixed battery fragments or the list
 * that fragmentListLiveData delivers once the activity-scoped InvMainViewModel is told to
 * createFragmentByCurrentHardwareInfo. Page selections go back to the view model through
 * pageChange. changeSubMenu moves pages through bLevelSetCurrentItemLiveData, which every instance
 * in the activity observes. A loading overlay stays up until setList installs a page list.
 */
package com.dordatia.operator.smart_link.ui.inv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.operator.R
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.battery.EsBankFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.battery.EsRack1Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.battery.SocSummaryFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

private const val IS_BATTERY = "IS_BATTERY"
private const val SUB_MENU = "SUB_MENU"

/**
 * A simple [Fragment] subclass.
 * Use the [InvContentFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class InvContentFragment : Fragment() {

    private var indicatorTl: TabLayout? = null
    /**
     * Set in onActivityCreated from the activity's ViewModelProvider, so it is shared with sibling
     * fragments. Until then, the page callback and changeSubMenu reach no view model.
     */
    var invMainViewModel: InvMainViewModel? = null
    private var invContentFragmentStateAdapter: InvContentFragmentStateAdapter? = null
    private var invMainContentViewPager2: ViewPager2? = null
    private var loadingGroup: View? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_inv_main_content, container, false)
        loadingGroup =  view.findViewById<Group>(R.id.loadingGroup).apply {
            visibility = View.VISIBLE
        }
        invMainContentViewPager2 = view.findViewById<ViewPager2>(R.id.invMainContentViewPager2)
        // Null when newInstance got no list, which leaves every subtitle blank.
        val subMenu = arguments?.getParcelableArrayList<SubMenu>(SUB_MENU)
        indicatorTl = view.findViewById<TabLayout>(R.id.indicatorTabLayout)
        invMainContentViewPager2?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Picks the Chinese or English title for the selected page. A position past the
                // end of the list, e.g. 3 with two sub-menus, gives an empty subtitle through
                // getOrNull.
                view.findViewById<TextView>(R.id.subTitleTv).text =
                    if (CommonUtil.languageIsChinese()) subMenu?.getOrNull(position)?.menuTitleCh
                        ?: "" else subMenu?.getOrNull(position)?.menuTitleEn ?: ""
                invMainViewModel?.pageChange(position)
            }
        })
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {at ->
            val viewModelProvider = ViewModelProviders.of(at)
            invMainViewModel = viewModelProvider.get(InvMainViewModel::class.java)
            invMainViewModel?.let {
                // Tied to viewLifecycleOwner so it stops with the view. The isVisible check keeps
                // hidden instances that share this view model from moving, and a null index is
                // ignored.
                it.bLevelSetCurrentItemLiveData.observe(viewLifecycleOwner, Observer { index ->
                    if (isVisible) {
                        invMainContentViewPager2?.currentItem =
                            index ?: return@Observer

                    }
                })
                // Battery pages are built here and shown at once; any other content depends on the
                // hardware and is left to the view model.
                if (arguments?.getBoolean(IS_BATTERY,false) == true){
                    val listOf = mutableListOf<Fragment>().apply {
                        add(SocSummaryFragment.newInstance())
                        add(EsBankFragment.newInstance())
                        add(EsRack1Fragment.newInstance())

                    }
                    setList(listOf)
                }else{
                    it.createFragmentByCurrentHardwareInfo()
                }
                // Registered in both branches, so a list delivered while this fragment is visible
                // replaces the current pages, battery pages included. Null entries are dropped.
                it.fragmentListLiveData.observe(viewLifecycleOwner, Observer {
                    if (isVisible)
                        it?.let {
                            setList(it.filterNotNull())
                        }
                })
            }
        }
    }

    /**
     * Hides the loading overlay and swaps in a new adapter over the given fragments. Setting
     * offscreenPageLimit to the page count keeps all pages created, e.g. three battery pages stay
     * alive together.
     */
    private fun setList(it: List<Fragment>) {
        loadingGroup?.visibility = View.GONE
        invContentFragmentStateAdapter =
            InvContentFragmentStateAdapter(it, this)
        invMainContentViewPager2?.apply {
            offscreenPageLimit = it.size
            adapter = this@InvContentFragment.invContentFragmentStateAdapter
        }?.let {
            indicatorTl?.let { it1 ->
                TabLayoutMediator(it1, it) { tab, position ->
                    tab.text = ""
                }.attach()
            }
        }
    }

    /**
     * Shows sub-menu page subMenuPosition of the content page that is showing (the top-level tab
     * tabPosition): the position goes to every content page through the view model, and the one
     * that is visible moves its pager there.
     */
    fun changeSubMenu(tabPosition: Int, subMenuPosition: Int) {
        invMainViewModel?.changeBLevelCurrentItem(subMenuPosition)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param subMenuList menus whose titles label the pages.
         * @param isBattery whether to show the battery pages.
         * @return A new instance of fragment InvContentFragment.
         */
        @JvmStatic
        fun newInstance(subMenuList : List<SubMenu>?,isBattery : Boolean) =
            InvContentFragment().apply {
                // The sub-menu list is stored only when given, but IS_BATTERY is always written;
                // onActivityCreated reads it with a default of false.
                arguments = Bundle().apply {
                    if (subMenuList != null) {
                        putParcelableArrayList(SUB_MENU, ArrayList<SubMenu>().apply {
                            addAll(subMenuList)
                        })
                    }
                    putBoolean(IS_BATTERY,isBattery)
                }
            }
    }
    /**
     * Serves fixed fragment instances by position. A position outside the list gets an empty
     * InvDetailedContentFragment instead of an index exception.
     */
    class InvContentFragmentStateAdapter(
        private val pageContentList: List<Fragment>,
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = pageContentList.size

        override fun createFragment(position: Int): Fragment {
            return if (position >= pageContentList.size || position < 0) {
                InvDetailedContentFragment.newInstance("")
            } else
                pageContentList[position]
        }
    }
}
