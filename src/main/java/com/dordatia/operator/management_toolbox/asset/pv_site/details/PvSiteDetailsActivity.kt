/*
 * Shows one site's details in three tabs (Fleet, Data, Event) and lets the user open screens to
 * edit its profile, photo and location. Site data reaches the screen through
 * PvSiteDetailViewModel's live data, which refreshes the cached fields used to start those child
 * screens. Error and logout signals from the view model show dialogs or restart MainActivity. When
 * a child screen returns a known result code, a counter is pushed into the view model's send live
 * data.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.g3.bean.site.NewSiteListBean
import com.dordatia.g3.ui.activity.MySiteInfoChartActivity
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.management_toolbox.asset.EmptyFragment
import com.dordatia.operator.management_toolbox.asset.ess_site.ESSSiteDetailsActivity
import com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting.ProfileSettingsActivity
import com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting.SiteDetails
import com.dordatia.operator.management_toolbox.home.AllEventFragment
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.ui.activity.MySiteGoogleMapsActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_pv_site_details.*

class PvSiteDetailsActivity : BaseActivity(), Tips {

	// Intent extra keys a caller uses to pass the site object, its id and its display name.
	companion object {
		const val SITE = "site"
		const val ID = "ID"
		const val NAME = "NAME"
	}

	// Counter raised before each push to the send live data, so every successful child result
	// emits a new value (0, 1, 2, …).
	private var autoAdd = 0

	private var siteDetails: SiteDetails? = null

	private var confirmDialog: CupertinoDialog? = null

	private lateinit var id: String

	private var siteName: String? = null
	private lateinit var viewModel: PvSiteDetailViewModel

	private val tipsDelegate = TipsDelegate()

	private var description: String? = null
	private var picture: String? = null
	// Must arrive as a serializable extra under SITE; the cast in onCreate throws if it is missing
	// or of another type.
	private lateinit var siteInformation: NewSiteListBean.SiteInformations

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_pv_site_details)
		viewModel = ViewModelProviders.of(this).get(PvSiteDetailViewModel::class.java)
		setSupportActionBar(titleBar as Toolbar)
		titleBar.setNavigationOnClickListener {
			finish()
		}
		// Swiping is off, so pages change only through the tab listener below.
		viewPager2.isUserInputEnabled = false
		viewPager2.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
		// A missing id becomes an empty string, and the Data tab then does nothing.
		id = intent.getStringExtra(ID) ?: ""
		siteName = intent.getStringExtra(NAME)
		title = siteName
		siteInformation = intent.getSerializableExtra(SITE) as NewSiteListBean.SiteInformations
		// Copies the latest site info into the cached fields, updating siteInformation in place so
		// the location screen receives current values.
		viewModel.getSiteLiveData().observe(this, {
			siteDetails = it
			it?.siteInfo?.let {
				siteName = it.name
				description = it.config?.description
				picture = it.config?.picture
				siteInformation.id = it.id
				siteInformation.siteName = it.name
				siteInformation.country = it.country?.toString()
				siteInformation.timeZone = it.timeZone
				siteInformation.address = it.address
				siteInformation.siteType = it.type?.toString()
				siteInformation.electricityPrice = it.electricityPrice?.toString()
				siteInformation.temperatureUnit = it.temperatureUnit
				siteInformation.remarks = it.comments
				siteInformation.gatewayInterval = it.uploadInterval?.toString()
				// A fresh coordinate object is built on every emission; if the position or either
				// coordinate is null, that value is left unset.
				val latitudeLongitude = NewSiteListBean.LatitudeLongitude()
				it.position?.run {
					latitude?.let { latitudeLongitude.latitude = it.toDouble() }
					longitude?.let { latitudeLongitude.setLongitude(it.toDouble()) }
				}
				siteInformation.latitudeLongitude = latitudeLongitude
			}
		})
		// Any emission here counts as a finished operation: it shows success, sets result code
		// 1001 and closes the screen.
		viewModel.getLiveData().observe(this, {
			showTipsByDialog(getString(R.string.common_execut_success))
			setResult(1001)
			finish()
		})
		// Hides any loading tip first, then shows the error text only when it is non-null.
		viewModel.error_2.observe(this, {
			cancelTips()
			if (null != it)
				showTipsByDialog(it, R.drawable.ic_login_error_hint)
		})
		viewModel.errorStringRes_2.observe(this, { strRes ->
			cancelTips()
			if (null != strRes) {
				showTipsByDialog(
					getString(strRes), R.drawable.ic_login_error_hint
				)
			}
		})
		// Starts MainActivity with the "logout" flag, clearing the task so no earlier screen stays
		// reachable.
		viewModel.notLoggedIn.observe(this, {
			cancelTips()
			Intent(this, MainActivity::class.java).apply {
				putExtra("logout", true)
				flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
				startActivity(this)
			}
			finish()
		})
		//Fleet,Data,Event
		val contentFragment = arrayOf<Fragment>(
			PvSiteFleetFragment.newInstance(id, intent.getStringExtra(NAME)),
			EmptyFragment.newInstance(),
			AllEventFragment.newInstance(null, id)
		)
		viewPager2.adapter =
			ESSSiteDetailsActivity.PvSiteViewPagerAdapter(contentFragment.toList(), this)
		// Fleet is added as selected, so page 0 matches the highlighted tab on start.
		navView.addTab(navView.newTab().setText("Fleet"), true)
		navView.addTab(navView.newTab().setText("Data"))
		navView.addTab(navView.newTab().setText("Event"))
		navView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab?) {
				// Tabs 0 and 2 switch pages directly. Tab 1 never pages: it opens the chart
				// screen, but only when both the id and the site name are non-empty.
				val position = tab?.position ?: 0
				if (position != 1) {
					viewPager2.setCurrentItem(position, false)
				} else {
					if (id == "") return
					if (siteName == null || siteName == "") return
					val intent = Intent(this@PvSiteDetailsActivity, MySiteInfoChartActivity::class.java)
					intent.putExtra("title", siteName)
					intent.putExtra("model", "")
					intent.putExtra("siteId", id)
					intent.putExtra("id", id)
					startActivity(intent)
				}
			}

			// When Data takes the selection from another tab, that tab is selected again, so the
			// highlight returns to the page still shown.
			override fun onTabUnselected(tab: TabLayout.Tab?) {
				val position = tab?.position ?: 0
				if (position != 1 && navView.selectedTabPosition == 1) {
					navView.selectTab(tab)
				}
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
		// Profile uses request code 2001; photo upload and location both use 2002.
		when (item.itemId) {
			R.id.siteProfile -> {
				startActivityForResult(
					ProfileSettingsActivity.getStartActivityIntent(
						this,
						siteDetails?.siteInfo
					), 2001
				)
			}
			R.id.sitePhoto -> {
				val intent = Intent(this, ActivityImgUpload::class.java)
				intent.putExtra("url", picture)
				intent.putExtra("siteId", id)
				intent.putExtra("message", description)
				startActivityForResult(intent, 2002)
			}
			R.id.siteLocation -> {
				val intent = Intent(this, MySiteGoogleMapsActivity::class.java)
				val bundle = Bundle()
				bundle.putSerializable("site", siteInformation)
				intent.putExtras(bundle)
				startActivityForResult(intent, 2002)
			}
		}
		return super.onOptionsItemSelected(item)
	}

	// Dismisses open tips and the confirm dialog so none stays on screen after the activity is
	// gone.
	override fun onDestroy() {
		super.onDestroy()
		cancelTips()
		confirmDialog?.also {
			it.cancel()
		}
	}

	// Returns the prebuilt fragment at each position, so the page count equals the list size.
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

	// Branches on resultCode, not requestCode: 2001, 2002 and 2033 each show a message and push
	// ++autoAdd (for example 0 becomes 1); any other code is ignored.
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		when (resultCode) {
			2001 -> {
				showTipsByDialog(getString(R.string.common_execut_success))
				viewModel.getSendLiveData().value = ++autoAdd
			}
			2002 -> {
				showTipsByDialog(getString(R.string.upload_success))
				viewModel.getSendLiveData().value = ++autoAdd
			}
			2033 -> {
				showTipsByDialog(getString(R.string.common_execut_success))
				viewModel.getSendLiveData().value = ++autoAdd
			}
		}
	}

	// Each Tips member forwards to tipsDelegate, passing the receiving Context through unchanged.
	override fun Context.cancelTips() {
		with(tipsDelegate) { this@cancelTips.cancelTips() }
	}

	override fun Context.showLoading(msg: String) {
		with(tipsDelegate) { this@showLoading.showLoading(msg) }
	}

	override fun Context.showTipsByDialog(msg: String, @DrawableRes iconRes: Int?) {
		with(tipsDelegate) { this@showTipsByDialog.showTipsByDialog(msg, iconRes) }
	}

	override fun Context.showTipsByToast(
		msg: String,
		duration: Int,
		@DrawableRes iconRes: Int?
	) {
		with(tipsDelegate) { this@showTipsByToast.showTipsByToast(msg, duration, iconRes) }
	}

	override fun Context.showTipsWillUserClose(
		msg: String,
		closeButtonNameStrRes: Int,
		@DrawableRes iconRes: Int?,
		cancelListener: ((dialog: CupertinoDialog) -> Unit)?
	) {
		with(tipsDelegate) {
			this@showTipsWillUserClose.showTipsWillUserClose(
				msg, closeButtonNameStrRes, iconRes, cancelListener
			)
		}
	}

}
