/*
 * Hosts an event screen with a title bar, model and serial-number labels, and a ViewPager2 of
 * event pages picked from a two-entry menu. A loading tip appears at start and is closed by the
 * first serial-number emission from the view model. The menu and the pager are kept in step: a
 * menu click moves the pager, and the page-change callback updates the switch button label and the
 * highlighted menu row. The view model is scoped to this activity, so the embedded fragment reads
 * the same instance.
 */
package com.dordatia.operator.smart_link.ui.inv.universal_inv.event

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.button.MaterialButton

/**
 * showLoading and cancelTips come from the Tips interface, whose work is delegated to a
 * TipsDelegate instance.
 */
class UniversalInvEventAlertActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {
    companion object {
        /**
         * Starts the screen with no extras.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, UniversalInvEventAlertActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private lateinit var viewModel: UniversalInvInvEventViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_universal_inv_event_alert)
        // ConnectStatusLayout is a lifecycle observer, so it follows this activity's lifecycle
        // events.
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        // Stays visible until the serial-number observer below calls cancelTips.
        showLoading(getString(R.string.common_loading))

        viewModel = ViewModelProvider(this).get(UniversalInvInvEventViewModel::class.java)
        lifecycleScope.launchWhenCreated {
            viewModel.readModel().observe(this@UniversalInvEventAlertActivity) { model ->
                findViewById<TextView>(R.id.modelTv).apply {
                    // A null model leaves the label's previous text in place.
                    if (model != null) {
                        text = model
                    }
                }
            }

            // The first emission closes the loading tip even when the serial number is null.
            viewModel.readSN().observe(this@UniversalInvEventAlertActivity) { sn ->
                cancelTips()
                findViewById<TextView>(R.id.snTv).apply {
                    if (sn != null) {
                        text = "SN:$sn"
                    }
                }
            }
        }

        val current = getString(R.string.fg_invsetting_current)
        val history = getString(R.string.sl_history)
        // Menu entries are a key, a label and a selected flag. Their list index is the pager
        // position, and the first entry starts selected.
        val data = arrayListOf<MenuItem<String>>()
        data.add(MenuItem("Current", current, true))
        data.add(MenuItem("History", history, false))
        val eventMenuRvAdapter = EventMenuRvAdapter(data)

        findViewById<RecyclerView>(R.id.eventMenuRv).adapter = eventMenuRvAdapter
        // Tapping the backdrop only hides the menu; the selection and the page stay as they were.
        findViewById<View>(R.id.transitionBg).setOnClickListener {
            findViewById<Group>(R.id.eventAMenuGroup).isVisible = false
        }
        // The click highlights the row, closes the menu and moves the pager. onPageSelected then
        // highlights the same row again and updates the button label.
        eventMenuRvAdapter.setOnItemClickListener { _, _, position ->
            eventMenuRvAdapter.setItemSelected(position)
            findViewById<Group>(R.id.eventAMenuGroup).isVisible = false
            findViewById<ViewPager2>(R.id.eventContentViewPager2).currentItem = position
        }

        val switchBtn = findViewById<MaterialButton>(R.id.switchBtn)
        // The initial label matches entry 0, the page the pager opens on.
        switchBtn.text = getString(R.string.fg_invsetting_current)
        findViewById<ViewPager2>(R.id.eventContentViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The position indexes the menu data, so page order must match menu order.
                switchBtn.text = data[position].content
                eventMenuRvAdapter.setItemSelected(position)
            }
        })

        val fragmentList = arrayListOf<Fragment>()
        // Only the pre-built fragments in this list are shown as pages.
        fragmentList.add(UniversalInvCurrentEventFragment.newInstance())

        findViewById<ViewPager2>(R.id.eventContentViewPager2)
            .adapter = EventFragmentStateAdapter(fragmentList, this)
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the activity, and the superclass result is still returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * isSelected is mutable so the adapter can move the highlight in place.
     */
    data class MenuItem<T>(val key: T, val content: String, var isSelected: Boolean)

    class EventMenuRvAdapter(list: List<MenuItem<String>>) : BaseQuickAdapter<MenuItem<String>, BaseViewHolder>(R.layout.item_inv_event_menu) {
        init {
            this.setList(list)
        }

        /**
         * Clears every flag, sets the one at position, and rebinds all rows; the position must lie
         * within the adapter's list.
         */
        fun setItemSelected(position: Int) {
            data.forEach { it.isSelected = false }
            getItem(position).isSelected = true
            notifyDataSetChanged()
        }

        override fun convert(holder: BaseViewHolder, item: MenuItem<String>) {
            // The selected row gets colorPrimary; every other row gets one fixed hex color.
            holder.setBackgroundColor(R.id.contentTv, if (item.isSelected) ContextCompat.getColor(context, R.color.colorPrimary) else Color.parseColor("#3C3C3C"))
            holder.setText(R.id.contentTv, item.content)
        }
    }

    /**
     * Hands out the given fragment instances in list order instead of creating new ones, and the
     * page count is the list size.
     */
    class EventFragmentStateAdapter(private val fragmentList: List<Fragment>, activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }
}
