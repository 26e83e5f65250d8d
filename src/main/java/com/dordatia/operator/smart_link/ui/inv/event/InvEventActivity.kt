/*
 * Shows an inverter's event screen: a title bar with model and serial number, and a two-page pager
 * of current alarms and history events, picked from a dropdown menu. The activity-scoped
 * EventViewModel is created first and asked for basic info, and its LiveData fills the model and
 * SN text. Menu taps and pager swipes keep each other in sync: a tap sets the pager page, and each
 * page change rewrites the switch button label and the menu highlight. Which two fragments fill
 * the pager depends on the protocol number ProtocolManager holds when the activity is created.
 */
package com.dordatia.operator.smart_link.ui.inv.event

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.inv.event.energy_storage.EsBmsAndPcsAlarmFragment
import com.dordatia.operator.smart_link.ui.inv.event.energy_storage.EsHistoryEventFragment
import com.dordatia.operator.smart_link.ui.inv.event.no_screen.CurrentAlarmFragment
import com.dordatia.operator.smart_link.ui.inv.event.no_screen.HistoryEventFragment
import com.google.android.material.button.MaterialButton

class InvEventActivity : KeepScreenOnActivity() {

    private var viewModel: EventViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_event)
        // Registered as a lifecycle observer so the connection status view receives this
        // activity's lifecycle events.
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        // Scoped to the activity, so fragments that fetch EventViewModel through their activity
        // share this same instance and its data.
        val viewModel = ViewModelProviders.of(this).get(EventViewModel::class.java)
        viewModel.queryBasicInfo()
        viewModel.modelLiveData.observe(this, Observer {
            // A null value returns from the observer early, leaving the previous text in place.
            findViewById<TextView>(R.id.modelTv).text = it ?: return@Observer
        })
        viewModel.snlLiveData.observe(this, Observer {
            findViewById<TextView>(R.id.snTv).text = "SN:${it ?: return@Observer}"
        })
        this.viewModel = viewModel
        // Menu order must match the fragment order below: menu position n selects pager page n,
        // and only the first entry starts out selected.
        val menuItems = ArrayList<MenuItem<String>>().run {
            add(MenuItem("Current", getString(R.string.fg_invsetting_current), true))
            add(MenuItem("History", getString(R.string.sl_history), false))
            this
        }
        val adapter = EventMenuRvAdapter(menuItems)
        findViewById<RecyclerView>(R.id.eventMenuRv).adapter = adapter
        // Tapping the backdrop behind the open menu closes it without changing the page.
        findViewById<View>(R.id.transitionBg).setOnClickListener {
            findViewById<Group>(R.id.eventAMenuGroup).visibility = View.GONE
        }
        // Highlights the tapped entry, closes the menu and moves the pager to the same index; the
        // page callback below then updates the button label.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setItemSelected(position)
            findViewById<Group>(R.id.eventAMenuGroup).visibility = View.GONE
            findViewById<ViewPager2>(R.id.eventContentViewPager2).currentItem = position
        }
        findViewById<MaterialButton>(R.id.switchBtn).setOnClickListener {
            // The switch button toggles the menu group between shown and gone.
            if (findViewById<Group>(R.id.eventAMenuGroup).isShown) {
                findViewById<Group>(R.id.eventAMenuGroup).visibility = View.GONE
            } else {
                findViewById<Group>(R.id.eventAMenuGroup).visibility = View.VISIBLE
            }
        }


        findViewById<ViewPager2>(R.id.eventContentViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position indexes menuItems directly, so the pager must never hold more pages
                // than the menu has entries; both hold two here.
                findViewById<MaterialButton>(R.id.switchBtn).setText(menuItems[position].content)
                adapter.setItemSelected(position)
            }
        })

        // 添加fragment 到列表
        val fragments = ArrayList<Fragment>()
        // With this protocol number the energy-storage fragments are used, otherwise the standard
        // current and history fragments; either way exactly two pages are added.
        if (ProtocolManager.currentProtocolNumber == 19043360L){
            fragments.add(EsBmsAndPcsAlarmFragment.newInstance())
            fragments.add(EsHistoryEventFragment.newInstance())
        }else{
            fragments.add(CurrentAlarmFragment.newInstance())
            fragments.add(HistoryEventFragment.newInstance())
        }
        val viewPagerAdapter = EventFragmentStateAdapter(fragments, this)
        val inflate = findViewById<ViewPager2>(R.id.eventContentViewPager2)
        inflate.adapter = viewPagerAdapter
    }

    /**
     * Renders the dropdown menu entries, painting only the selected one in the highlight color.
     */
    class EventMenuRvAdapter(list: List<MenuItem<String>>) : BaseQuickAdapter<InvEventActivity.MenuItem<String>, BaseViewHolder>(R.layout.item_inv_event_menu) {

        init {
            setList(list)
        }

        /**
         * Clears every item's flag, marks the item at position, then redraws the whole list;
         * position must be a valid index into the data.
         */
        fun setItemSelected(position: Int) {
            data.map { it.isSelected = false }
            getItem(position).isSelected = true
            notifyDataSetChanged()
        }

        override fun convert(holder: BaseViewHolder, item: InvEventActivity.MenuItem<String>) {
            // Selected rows get the primary color and all others a fixed dark grey.
            holder.setBackgroundColor(R.id.contentTv, if (item.isSelected) ContextCompat.getColor(context, R.color.colorPrimary) else Color.parseColor("#3C3C3C"))
            holder.setText(R.id.contentTv, item.content)
        }
    }

    data class MenuItem<T>(val key: T, val content: String, var isSelected: Boolean)

    /**
     * The up arrow finishes the activity, and super is still called so the base class sees every
     * item.
     */
    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Gives the pager the prebuilt fragment instances from the list instead of building new ones
     * per position.
     */
    class EventFragmentStateAdapter(private val fragmentList: List<Fragment>, activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

        override fun getItemCount() = fragmentList.size

        override fun createFragment(position: Int) = fragmentList[position]
    }
}
