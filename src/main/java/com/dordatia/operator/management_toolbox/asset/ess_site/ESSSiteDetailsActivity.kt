/*
 * Shows one site's details. The site id, name and a serializable site record come from the
 * launching intent, and the view model loads the site. Each loaded field is copied back into that
 * record so the map screen gets current values. A fleet page and an event page sit in a pager that
 * only the tabs drive. Menu items open map, photo and profile screens for a result, and result
 * codes 2001 and 2033 show a success tip and raise a counter set on sendLiveData. The view model's
 * success, error and not-logged-in streams show tips, finish this screen or restart at
 * MainActivity.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dordatia.g3.bean.site.NewSiteListBean
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.management_toolbox.asset.pv_site.details.ActivityImgUpload
import com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting.ProfileSettingsActivity
import com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting.SiteDetails
import com.dordatia.operator.management_toolbox.home.AllEventFragment
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.ui.activity.MySiteGoogleMapsActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_pv_site_details.*

class ESSSiteDetailsActivity : BaseActivity(), Tips by TipsDelegate() {
    private var confirmDialog: CupertinoDialog? = null
    private lateinit var siteId: String
    private var siteDetails: SiteDetails? = null
    private var siteName: String? = null

    private var description: String? = null
    private var picture: String? = null
    private lateinit var siteInformation: NewSiteListBean.SiteInformations
    // Counter raised on each handled child result; its new value is set on sendLiveData, so every
    // result yields a value different from the last one, e.g. 1, then 2.
    private var autoAdd = 0

    private lateinit var viewModel: ESSSiteDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pv_site_details)
        viewModel = ViewModelProviders.of(this).get(ESSSiteDetailViewModel::class.java)
        setSupportActionBar(titleBar)
        titleBar.setNavigationOnClickListener { finish() }
        // Swiping is off, so pages change only through the tab listener below.
        viewPager2.isUserInputEnabled = false
        // -1 is ViewPager2's default offscreen limit, so no extra pages are kept beyond what the
        // pager itself retains.
        viewPager2.offscreenPageLimit = -1
        // A missing id becomes an empty string, which is still passed to getSite and to the fleet
        // and event fragments.
        siteId = intent.getStringExtra(ID) ?: ""
        siteName = intent.getStringExtra(NAME)
        title = siteName
        // Callers must put a SiteInformations under SITE, because this non-null cast throws
        // otherwise.
        siteInformation = intent.getSerializableExtra(SITE) as NewSiteListBean.SiteInformations
        // Each load replaces siteDetails and overwrites the intent's record with the loaded
        // values; a null result or a null siteInfo leaves the previous fields as they were.
        viewModel.siteLiveData.observe(this, Observer {
            siteDetails = it
            it?.siteInfo?.let { site ->
                description = site.config?.description
                picture = site.config?.picture
                siteInformation.id = site.id
                siteInformation.siteName = site.name
                siteInformation.country = site.country?.toString()
                siteInformation.timeZone = site.timeZone
                siteInformation.address = site.address
                siteInformation.siteType = site.type?.toString()
                siteInformation.electricityPrice = site.electricityPrice?.toString()
                siteInformation.temperatureUnit = site.temperatureUnit
                siteInformation.remarks = site.comments
                siteInformation.gatewayInterval = site.uploadInterval?.toString()

                // A new object each time; a coordinate that is absent keeps its default.
                val latitudeLongitude = NewSiteListBean.LatitudeLongitude()
                site.position?.let {
                    it.latitude?.let { it1 -> latitudeLongitude.latitude = it1 }
                    it.longitude?.let { it1 ->
                        latitudeLongitude.setLongitude(it1.toDouble())
                    }
                }
                siteInformation.latitudeLongitude = latitudeLongitude
            }
        })
        // The load starts after the observer is attached, so its result updates siteDetails,
        // description, picture and the record above.
        viewModel.getSite(siteId, 1)

        // Any value on liveData counts as success: the tip is shown, result code 1001 goes back to
        // the caller, and the screen closes.
        viewModel.liveData.observe(this, Observer {
            this.showTipsByDialog(getString(R.string.common_execut_success))
            setResult(1001)
            finish()
        })

        // Both error streams first dismiss any tip on screen; a null value only dismisses, and a
        // non-null one shows the text here or the string resource below.
        viewModel.error_2.observe(this, Observer {
            this.cancelTips()
            if (it != null) {
                this.showTipsByDialog(it, R.drawable.ic_login_error_hint)
            }
        })

        viewModel.errorStringRes_2.observe(this, Observer {
            this.cancelTips()
            if (it != null) {
                this.showTipsByDialog(getString(it), R.drawable.ic_login_error_hint)
            }
        })
        viewModel.notLoggedIn.observe(this, Observer {
            this.cancelTips()
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("logout", true)
            // The clear-task flags drop the current back stack, so MainActivity starts alone with
            // the "logout" extra.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        })
        // List order must match the tabs added below: index 0 is Fleet and index 1 is Event.
        val fragments = listOf(
            ESSSiteFleetFragment.newInstance(siteId, intent.getStringExtra(NAME)),
            AllEventFragment.newInstance(null, siteId)
        )
        viewPager2.adapter = PvSiteViewPagerAdapter(fragments, this)
        // Passing true selects Fleet at start, matching the pager's first page.
        navView.addTab(navView.newTab().setText("Fleet"), true)
        navView.addTab(navView.newTab().setText("Event"))

        navView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab position maps straight to the pager index, and a null tab falls back to page
                // 0; false skips the scroll animation.
                val index = tab?.position ?: 0
                viewPager2.setCurrentItem(index, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pv_site_menu2, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.siteLocation -> {
                val intent = Intent(this, MySiteGoogleMapsActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("site", siteInformation)
                intent.putExtras(bundle)
                // The map and photo screens share request code 2002, while profile uses 2001;
                // onActivityResult switches only on the result code.
                startActivityForResult(intent, 2002)

            }
            R.id.sitePhoto -> {
                val intent = Intent(this, ActivityImgUpload::class.java)
                intent.putExtra("url", picture)
                intent.putExtra("siteId", siteId)
                intent.putExtra("message", description)
                startActivityForResult(intent, 2002)

            }
            R.id.siteProfile -> {
                val intent: Intent =
                    ProfileSettingsActivity.getStartActivityIntent(this, siteDetails?.siteInfo)
                startActivityForResult(intent, 2001)
            }
        }
        // Every branch falls through to super, so the value returned to the system is super's.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any tip or dialog still showing once the activity is destroyed.
        this.cancelTips()
        confirmDialog?.cancel()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result codes 2001 and 2033 do anything, and both act the same; any other code,
        // including a cancel, is ignored.
        when (resultCode) {
            2001 -> {
                this.showTipsByDialog(getString(R.string.common_execut_success))
                autoAdd++
                viewModel.sendLiveData.setValue(autoAdd)

            }
            2033 -> {
                this.showTipsByDialog(getString(R.string.common_execut_success))
                autoAdd++
                viewModel.sendLiveData.setValue(autoAdd)
            }
        }
    }

    companion object {
        const val ID = "ID"
        const val NAME = "NAME"
        const val SITE = "site"
    }

    // The fragments are built once in onCreate and handed out by position, so createFragment
    // returns those same instances rather than new ones.
    class PvSiteViewPagerAdapter(
        private val fragmentList: List<Fragment>,
        fragmentActivity: FragmentActivity
    ) : FragmentStateAdapter(fragmentActivity) {


        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {

            return fragmentList[position]
        }

    }

    // Lets code outside this activity dismiss its current tip.
    fun cancelLoading() {
        this.cancelTips()
    }
}
