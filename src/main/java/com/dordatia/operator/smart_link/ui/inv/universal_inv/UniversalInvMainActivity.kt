/*
 * Hosts the universal inverter screen: a title bar, a connection status bar, and three tabs
 * (overview, initial settings, register setting groups) in a ViewPager2. onCreate grants
 * superAdministrator, shows a loading tip, and builds the pager and tabs only after the view
 * model's readModel result is observed. The options menu offers an event alert screen for some
 * protocols. onDestroy tears down the session state shared through InvRepository, LinkRepository,
 * ProtocolManager and AuthorityManagement, so nothing from this inverter session is left for the
 * next screen.
 */
package com.dordatia.operator.smart_link.ui.inv.universal_inv

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.DcInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.inv.AuthorityManagement
import com.dordatia.operator.smart_link.ui.inv.universal_inv.event.UniversalInvEventAlertActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class UniversalInvMainActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {
    /**
     * Assigned in onCreate before readModel is observed; any earlier access would throw.
     */
    private lateinit var viewModel: UniversalInvMainViewModel

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, UniversalInvMainActivity::class.java))
        }
    }

    class InverterSettingViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        /**
         * The page count of 3 must match the positions in createFragment and the tab labels set in
         * onCreate. Any position past 1 falls into the register settings page.
         */
        override fun getItemCount() = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> OverviewFragment.newInstance()
                1 -> InitialFragment.newInstance()
                else -> RegisterSettingGroupFragment.newInstance()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_universal_inv_main)
        // The status bar observes this activity's lifecycle, so it follows the screen's start,
        // stop and destroy.
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        viewModel = ViewModelProvider(this)[UniversalInvMainViewModel::class.java]
        // This flag stays set for the whole session, and onDestroy clears it back to null.
        AuthorityManagement.superAdministrator = true
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        findViewById<TitleBar>(R.id.titleBar).setNavigationOnClickListener {
            finish()
        }
        showLoading(getString(R.string.common_loading))
        lifecycleScope.launchWhenCreated {
            viewModel.readModel().observe(this@UniversalInvMainActivity) {
                // Each emission from readModel dismisses the loading tip and builds a fresh pager
                // adapter. A new TabLayoutMediator is then attached to it.
                cancelTips()
                findViewById<ViewPager2>(R.id.universalViewPager).adapter = InverterSettingViewPagerAdapter(this@UniversalInvMainActivity)
                // Tab labels are assigned by position, so position 0 is info, 1 is init and 2 is
                // settings, matching the fragment order in createFragment.
                TabLayoutMediator(
                    findViewById<TabLayout>(R.id.tabLayout),
                    findViewById<ViewPager2>(R.id.universalViewPager)
                ) { tab, position ->
                    when (position) {
                        0 -> tab.text = getString(R.string.dgset_string_info)
                        1 -> tab.text = getString(R.string.dgset_string_init)
                        2 -> tab.text = getString(R.string.dgset_string_set)
                    }
                }.attach()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.event_alert_menu, menu)
        menu.findItem(R.id.alert)?.let { item ->
            item.isVisible = ProtocolManager.currentProtocolNumber in ProtocolManager.snjProtocolArray
        }
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.alert) {
            UniversalInvEventAlertActivity.start(this)
        }
        // The result of super is returned even after the alert screen has been started.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The repository type must be checked here, before InvRepository.repository is set to null
        // below. Only a DcInvRepository session disconnects the shared link.
        if (InvRepository.repository is DcInvRepository) {
            LinkRepository.repository?.disconnect()
        }
        val repository = InvRepository.repository
        repository?.also {
            // modbusId is reset to 200 on the outgoing repository before the shared reference is
            // dropped.
            it.modbusId = 200
        }
        InvRepository.repository = null
        ProtocolManager.clear()
        // Clearing both authority values means the next session starts without administrator
        // rights or a stored normal password.
        AuthorityManagement.superAdministrator = null
        AuthorityManagement.normalPassword = null
    }

}
