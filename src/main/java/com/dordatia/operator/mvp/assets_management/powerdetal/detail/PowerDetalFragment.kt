/*
 * Shows one site's detail screen: a two-page pager that advances by itself, statistics labels, and
 * a device list where one row can be selected. All data comes from PowerDetalViewModel, requested
 * with getSingleSite(assetId) and delivered through LiveData observers set up in onViewCreated.
 * Those observers fill the labels and the list, share the site coordinates through
 * PowerDetalActivity.siteInformation, and handle removal, error and logout results. The selected
 * row is kept in manageBean, and the manage button needs it before it offers move, rename or
 * delete. Photo, camera and child-screen results come back through onActivityResult, which either
 * opens ActivityImgUpload or reloads the site.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.bean.site.NewSiteListBean
import com.dordatia.operator.bean.MySiteInfoGatewayBean
import com.dordatia.operator.common.ToastUtil
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.assets_management.gatewaycenter.AllotGatewayActivity
import com.dordatia.operator.mvp.assets_management.gatewaycenter.GatewayDetailActivity
import com.dordatia.operator.mvp.assets_management.powercenter.ManageBean
import com.dordatia.operator.mvp.assets_management.powercenter.RenameDeviceRq
import com.dordatia.operator.mvp.assets_management.powerdetal.PowerDetalActivity
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.report.ReportActivity
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber.SubscribeActivity
import com.dordatia.operator.mvp.assets_management.utils.IosTipsDialog
import com.dordatia.operator.mvp.assets_management.utils.MyBottomSheetDialog
import com.dordatia.operator.ui.activity.ActivityImgUpload
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.dialog.StateDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.zeninfor.operator.YaskawaPro.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import me.iwf.photopicker.PhotoPicker
import me.iwf.photopicker.utils.ImageCaptureManager

/**
 * Delegating CoroutineScope to MainScope() makes every launch here run on the main thread, so the
 * pager loop can touch views directly. The scope is cancelled once in onDestroy, and any later
 * launch then does not run.
 */
class PowerDetalFragment : Fragment(), CoroutineScope by MainScope() {
    private lateinit var homePageRefresh: SwipeRefreshLayout
    private lateinit var viewPager2: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Scoped to this fragment, so the view model outlives configuration changes. It is created
        // here, before onViewCreated, because the observers set up there need it.
        powerCenterViewModel = ViewModelProviders.of(this).get(PowerDetalViewModel::class.java)

        context?.let {
            // Built only when a context is attached; otherwise it stays null and every use goes
            // through ?., so it is skipped.
            stateDialog = StateDialog(it)
        }
        return inflater.inflate(R.layout.fragment_power_detal, container, false)
    }

    lateinit var powerCenterViewModel: PowerDetalViewModel
    lateinit var confirmDialog: CupertinoDialog
    private var stateDialog: StateDialog? = null
    override fun onResume() {
        super.onResume()
        activity?.title =
            getString(R.string.mainscan_device_detail)
        // Pairs with the cancel in onPause, so the auto-advance runs only while the fragment is
        // resumed.
        viewPagerStartLoop()
    }

    private var currentAddress: Long = 1
    private var totalPage: Long = 0
    private val pageSize = 10
    /**
     * Holds the single running auto-advance coroutine. Each start cancels the previous one, so at
     * most one loop runs at a time.
     */
    private var loopJob: Job? = null

    /**
     * The first advance comes after two 5 s delays (10 s), then every 5 s. onPageSelected also
     * calls this method, so each page change restarts the countdown, including the change that
     * setCurrentItem makes itself. In practice, a page therefore changes about 10 s after the last
     * selection, whether that selection was a swipe or automatic.
     */
    private fun viewPagerStartLoop() {
        loopJob?.cancel()
        loopJob = launch {
            delay(5000)
            if (!this@launch.isActive) {
                return@launch
            }
            delay(5000)
            while (true) {
                if (this@launch.isActive) {
                    // With no adapter attached nothing moves, but the loop keeps waiting and
                    // checking.
                    viewPager2.adapter?.let {
                        val itemCount = it.itemCount
                        // Wraps around at the end. With 2 pages and currentItem 1, count is 2,
                        // which is outside 0 until 2, so the pager returns to page 0.
                        var count = viewPager2.currentItem + 1
                        if (count in 0 until itemCount) {
                            count = viewPager2.currentItem + 1
                        } else {
                            count = 0
                        }
                        viewPager2.setCurrentItem(count)
                    }
                }
                // If the page callback from setCurrentItem has cancelled this job, the loop ends
                // here.
                if (!this@launch.isActive) {
                    break
                }
                delay(5000)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the pager from advancing while the screen is not in front; onResume starts it
        // again.
        loopJob?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the fragment's menu callbacks below are not invoked.
        this.setHasOptionsMenu(true)

    }

    /**
     * The menu has to contain subscribe, filtrate and download already, because findItem returns
     * null for a missing id and .isVisible would then throw.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.subscribe).isVisible = true
        menu.findItem(R.id.filtrate).isVisible = false
        menu.findItem(R.id.download).isVisible = false
    }

    /**
     * Returning the super result means a subscribe tap is not reported as consumed, so the host
     * can also handle it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.subscribe -> activity?.apply {
                val intent = Intent(this, SubscribeActivity::class.java)
                intent.putExtra("id", assetId)
                this.startActivity(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Holds the single selected device: id, siteName and checked. Refresh, removal and a finished
     * move all reset it to "", "" and false.
     */
    lateinit var manageBean: ManageBean
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = getString(R.string.common_loading)
        // Icon 0 shows the text with no error icon. The site observer or one of the error
        // observers dismisses this dialog.
        stateDialog?.show(text, 0)
        manageBean = ManageBean("", "", false)
        iosTipsDialog = activity?.let {
            IosTipsDialog(it)
        }

        // All lookups here go through requireView(), which is only valid between onViewCreated and
        // onDestroyView.
        homePageRefresh = requireView().findViewById(R.id.home_page_refresh)
        adapter = CentralListAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_homepage).layoutManager =
            LinearLayoutManager(parentFragment?.activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_homepage).adapter = adapter
        list = ArrayList()
        adapter.setList(list)
        requireView().findViewById<TextView>(R.id.deviceListTv)?.text =
            getString(R.string.cm_gateway_list) + " · "
        viewPager2 = requireView().findViewById(R.id.view_pager)
        viewPager2.adapter = MyPagerAdapter(this)
        // The first page callback restarts the auto-advance timer on each selection. The second
        // one, registered further down, updates the dot indicators.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewPagerStartLoop()
            }
        })
        // Clears the rows and the selection before asking again. The reply comes through the site
        // observer, which also turns off the refresh spinner.
        homePageRefresh.setOnRefreshListener {

            adapter.setList(null)
            manageBean.checked = false
            manageBean.id = ""
            manageBean.siteName = ""
            powerCenterViewModel.getSingleSite(assetId)
        }
        // Nothing is offered until a row has been checked with a valid id and alias. Otherwise
        // only a tip is shown.
        requireView().findViewById<MaterialButton>(R.id.managerBtn).setOnClickListener {
            if (!manageBean.checked) {
                iosTipsDialog?.show(getString(R.string.cm_select_device_edited), 0)
                return@setOnClickListener
            }

            // The dialog is created only while an activity is attached; otherwise dialog is null
            // and the tap does nothing.
            val dialog = activity?.let { it1 ->
                MyBottomSheetDialog(
                    it1, null, null, getString(R.string.cm_gateway_move),
                    null, null, null
                )
            }
            if (dialog != null) {
                dialog.setOnDialogClickListener(object : MyBottomSheetDialog.DialogClickListener {
                    override fun dialogClickListener(viewId: Int) {

                        // rtv starts a move (request 600), tv2 opens the rename dialog, and tv1
                        // asks to confirm deletion. Cancel only closes the sheet.
                        when (viewId) {
                            R.id.cancel -> {
                                dialog.dismiss()

                            }
                            R.id.rtv -> {
                                dialog.dismiss()
                                val intent = Intent(activity, AllotGatewayActivity::class.java)
                                intent.putExtra("id", manageBean.id);
                                // onActivityResult reloads only when the result code is also 600.
                                startActivityForResult(intent, 600)
                            }
                            R.id.tv2 -> {
                                dialog.dismiss()
                                val id = manageBean.id
                                val title = getString(R.string.cm_rename)
                                showEditDialog(id, title, manageBean.siteName)
                            }
                            R.id.tv1 -> {

                                dialog.dismiss()
                                // One confirm dialog is reused across taps. An open one is
                                // cancelled first, and a new one is created only on first use.
                                if (this@PowerDetalFragment::confirmDialog.isInitialized) {
                                    confirmDialog.cancel()
                                }
                                if (!this@PowerDetalFragment::confirmDialog.isInitialized) {
                                    activity?.let { it1 -> confirmDialog = CupertinoDialog(it1) }
                                }
                                confirmDialog
                                    .setIconResource(R.drawable.ic_login_error_hint)
                                    .setMessage(getString(R.string.common_delete))
                                    .setLeftButton(getString(R.string.common_cancel)) { }
                                    .setRightButton(getString(R.string.common_ok)) {
                                        //调接口删除设备
                                        powerCenterViewModel.removeSite(manageBean.id)
                                    }.show()
                            }
                        }

                    }
                })
            }
            dialog?.show()
        }

        // Registering the checkbox id is required before setOnItemChildClickListener reports taps
        // on it.
        adapter.addChildClickViewIds(R.id.state_checkbox)
        adapter.setOnItemChildClickListener { adapter, childView, position ->
            val element: DeviceInfo = (adapter as CentralListAdapter).getItem(position)
            if (childView.id == R.id.state_checkbox) {
                if (childView is CheckBox) {
                    // The checkbox has to report itself as pressed, so changes not made by a touch
                    // are ignored.
                    if (childView.isPressed) {
                        if (childView.isChecked) {
                            // The selection is recorded only when both id and alias are present.
                            // Otherwise the row is still marked checked, but manageBean is cleared.
                            if (element.id != null && element.assetAlias != null) {
                                manageBean.id = element.id
                                manageBean.siteName = element.assetAlias
                                manageBean.checked = true
                            } else {
                                manageBean.id = ""
                                manageBean.siteName = ""
                                manageBean.checked = false
                            }
                            // Single selection: every row is cleared, this one is set, then a full
                            // rebind updates the boxes in the other rows. The uncheck branch skips
                            // the rebind because the box already shows its own state.
                            adapter.data.forEach {
                                it.isChecked = false
                            }
                            element.isChecked = true
                            adapter.notifyDataSetChanged()
                        } else {
                            manageBean.id = ""
                            manageBean.siteName = ""
                            manageBean.checked = false
                            element.isChecked = false
                        }
                    }
                }
            }
        }
        // LiveData delivers the latest value to an observer once it becomes active, so asking
        // before observing still reaches the observer below.
        powerCenterViewModel.getSingleSite(assetId)
        powerCenterViewModel.getsingleSiteLiveData().observe(viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // Every site reply, including the one that answers a pull-to-refresh, closes the
                // loading dialog and stops the spinner.
                stateDialog?.dismiss()
                homePageRefresh.isRefreshing = false
                powerCenterViewModel.fragmentData(it)

                // The labels are filled only when statisticsData is present. In string templates a
                // null prints as "null", so todayIncome 12.5 with no rateUnit shows "：12.5 null".
                it?.statisticsData?.let { statisticsData ->
                    requireView().findViewById<TextView>(R.id.totalSite)?.text =
                        "：${statisticsData.etoday}"
                    requireView().findViewById<TextView>(R.id.onlineSite)?.text =
                        "：${statisticsData.monthTotal}"
                    requireView().findViewById<TextView>(R.id.offlineSite)?.text =
                        "：${statisticsData.yearTotal}"
                    requireView().findViewById<TextView>(R.id.abnormalSite)?.text =
                        "：${statisticsData.currentPowerWithUnit}"
                    requireView().findViewById<TextView>(R.id.totalSite2)?.text =
                        "：${statisticsData.todayIncome} ${
                            it?.siteInfo?.rateUnit
                        }"
                    requireView().findViewById<TextView>(R.id.onlineSite2)?.text =
                        "：${it?.siteInfo?.electricityPrice} ${it?.siteInfo?.rateUnit}"
                    requireView().findViewById<TextView>(R.id.offlineSite2)?.text =
                        "：${statisticsData.monthIncome} ${it?.siteInfo?.rateUnit}"
                    requireView().findViewById<TextView>(R.id.abnormalSite2)?.text =
                        "：${statisticsData.yearIncome} ${it?.siteInfo?.rateUnit}"
                }
                // A null or empty device list leaves the adapter untouched. An empty list sets the
                // count label to zero; a null one keeps its previous text.
                if (it != null && it.deviceInfo != null && it.deviceInfo.isNotEmpty()) {
                    // The count uses the raw size, but the rows are filterNotNull. For example,
                    // three entries with one null show "(3)" above two rows.
                    requireView().findViewById<TextView>(R.id.count)?.text = "(" + it.deviceInfo.size + ")"
                    adapter.setList(
                        it.deviceInfo.filterNotNull()
                    )
                    // Tells the load-more module that no further pages exist.
                    adapter.loadMoreModule.loadMoreEnd()
                } else if (it != null && it.deviceInfo != null && it.deviceInfo.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.count)?.text = "(0)"
                }
                //地图

                if (it?.siteInfo != null) {
                    val latLng = NewSiteListBean.LatitudeLongitude()
                    it.let {
                        if (it.siteInfo?.latitudeLongitude?.latitude != null) {
                            latLng.latitude =
                                it.siteInfo?.latitudeLongitude?.latitude?.toDouble()!!
                        }
                        if (it.siteInfo?.latitudeLongitude?.longitude != null) {
                            latLng.setLongitude(
                                it.siteInfo?.latitudeLongitude?.longitude?.toDouble()!!)
                        }
                    }

                    PowerDetalActivity.siteInformation.latitudeLongitude =
                        latLng
                }
            })
        // After a successful delete, the user gets a tip, the rows are cleared and reloaded, and
        // the selection is reset, so manageBean never points at the removed device.
        powerCenterViewModel.getremoveSiteLiveData().observe(viewLifecycleOwner, Observer {
            iosTipsDialog?.show(getString(R.string.common_execut_success), 0)
            adapter.setList(null)
            powerCenterViewModel.getSingleSite(assetId)
            manageBean.checked = false
            manageBean.id = ""
            manageBean.siteName = ""
        })
        // Receives message text; the observer below receives a string resource id. Both close the
        // loading dialog and stop the spinner. A null value only does that cleanup; any other
        // value is shown with the error icon.
        powerCenterViewModel.error_2.observe(viewLifecycleOwner, Observer {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            if (it != null) {
                stateDialog?.show(it, R.drawable.ic_login_error_hint)
            }
        })
        powerCenterViewModel.errorStringRes_2.observe(viewLifecycleOwner, Observer {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            if (it != null) {
                val string = getString(it)
                stateDialog?.show(string, R.drawable.ic_login_error_hint)
            }
        })
        // CLEAR_TASK together with NEW_TASK empties the back stack, so MainActivity, started with
        // the logout flag, becomes the only screen. finish() then closes the current activity.
        powerCenterViewModel.notLoggedIn.observe(viewLifecycleOwner, Observer {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            activity?.apply {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("logout", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
        })
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectPosition(position)
            }
        })
        // Opens the report screen for the same site id.
        requireView().findViewById<MaterialButton>(R.id.manager2).setOnClickListener {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra("id", assetId)
            startActivity(intent)
        }
    }

    /**
     * Exactly one of the three indicator views turns green for positions 0, 1 and 2. Any other
     * position leaves all three unchanged.
     */
    fun selectPosition(position: Int) {
        when (position) {
            0 -> {
                requireView().findViewById<View>(R.id.view_position1)
                    .setBackgroundResource(R.drawable.bg_new_my_site_green)
                requireView().findViewById<View>(R.id.view_position2)
                    .setBackgroundResource(R.drawable.bg_new_my_site_grey)
                requireView().findViewById<View>(R.id.view_position3)
                    .setBackgroundResource(R.drawable.bg_new_my_site_grey)
            }
            1 -> {
                requireView().findViewById<View>(R.id.view_position1)
                    .setBackgroundResource(R.drawable.bg_new_my_site_grey)
                requireView().findViewById<View>(R.id.view_position2)
                    .setBackgroundResource(R.drawable.bg_new_my_site_green)
                requireView().findViewById<View>(R.id.view_position3)
                    .setBackgroundResource(R.drawable.bg_new_my_site_grey)
            }
            2 -> {
                requireView().findViewById<View>(R.id.view_position1)
                    .setBackgroundResource(R.drawable.bg_new_my_site_grey)
                requireView().findViewById<View>(R.id.view_position2)
                    .setBackgroundResource(R.drawable.bg_new_my_site_grey)
                requireView().findViewById<View>(R.id.view_position3)
                    .setBackgroundResource(R.drawable.bg_new_my_site_green)
            }
        }

    }

    /**
     * The state dialog is dismissed so it does not outlive the fragment. cancel() ends the
     * MainScope, which stops the pager loop for good.
     */
    override fun onDestroy() {
        super.onDestroy()
        stateDialog?.dismiss()
        cancel()
    }

    private lateinit var adapter: CentralListAdapter
    private lateinit var list: List<DeviceInfo>
    private var mConfigDialog: ConfigEditDialog? = null
    private var iosTipsDialog: IosTipsDialog? = null
    /**
     * Always null, so page 0 is always built with DataFragment.newInstance(null).
     */
    private val siteInfo: PowerDetailBean? = null
    /**
     * A new ConfigEditDialog is made on each call. The OK handler reads firstKey and content back
     * from the dialog, so it uses the user's edited text, not the arguments. renameSite is called
     * only if that text is non-empty and both values are non-null.
     */
    fun showEditDialog(firstKey: String?, title: String, content: String?) {
        mConfigDialog = ConfigEditDialog(activity)
        mConfigDialog!!.setOnOkClickListener {
            val firstKey = mConfigDialog?.firstKey
            val content = mConfigDialog?.content
            if (!TextUtils.isEmpty(content)) {
                if (firstKey != null && content != null) {
                    val renameDeviceRq = RenameDeviceRq(firstKey,content)
                    powerCenterViewModel.renameSite(renameDeviceRq)
                }
            }
        }
        mConfigDialog?.firstKey = firstKey
        mConfigDialog?.setTitle(title)
        mConfigDialog?.content = content
        mConfigDialog?.showMyDialog("")
    }

    /**
     * The branches are checked in order. 600/600 is a finished move: reset and reload. Request 233
     * is the photo picker. Request 1 with result -1 (Activity.RESULT_OK) is the camera. Result
     * 2002 or 2033 shows a toast and reloads. For example, request 233 is handled by its own
     * branch whatever its result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 600 && resultCode == 600) {
            iosTipsDialog?.show(getString(R.string.common_execut_success), 0)
            adapter.setList(null)
            powerCenterViewModel.getSingleSite(assetId)
            manageBean.checked = false
            manageBean.id = ""
            manageBean.siteName = ""
        } else if (requestCode == 233) {
            if (data == null) {
                return
            }
            val onePath = data.getStringArrayListExtra("SELECTED_PHOTOS")
            val siteId = data.getStringExtra("SITE_ID")
            // Only the first selected path is used. A missing or empty list throws here.
            val filePath = onePath!![0]

            val intent = Intent(activity, ActivityImgUpload::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("siteId", siteId)
            startActivityForResult(intent, 2002)
        } else if (requestCode == 1 && resultCode == -1) {
            captureManager?.galleryAddPic() // 把照片添加到相册
            // With no capture manager, an empty path is sent to the upload screen.
            val photoPath = captureManager?.getCurrentPhotoPath() ?: ""

            val intent = Intent(activity, ActivityImgUpload::class.java)
            intent.putExtra("filePath", photoPath)
            intent.putExtra(
                "siteId",
                PowerDetalActivity.id
            )
            // ActivityImgUpload is started with request 2002. A result code of 2002 later triggers
            // the upload-success toast and a reload.
            startActivityForResult(intent, 2002)
        } else if (resultCode == 2002) {
            ToastUtil.showShort(
                activity,
                getString(R.string.upload_success)
            )
            powerCenterViewModel.getSingleSite(assetId)

        } else if (resultCode == 2033) {
            ToastUtil.showShort(
                activity,
                getString(R.string.common_execut_success)
            )
            powerCenterViewModel.getSingleSite(assetId)
        }
    }


    private var captureManager: ImageCaptureManager? = null
    /**
     * Saves captureManager so the camera branch of onActivityResult can use it. The picker allows
     * one photo, offers the camera, and returns its result to this fragment with request 233.
     */
    fun showPhotoPicker(captureManager: ImageCaptureManager?) {
        this.captureManager = captureManager
        this.activity?.let {
            PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .setSiteId(PowerDetalActivity.id)
                .start(it, this, 233)
        }
    }

    /**
     * captureManager must be non-null and must return an intent, because !! throws otherwise. The
     * result comes back as request 1.
     */
    fun showCamera(captureManager: ImageCaptureManager?) {
        this.captureManager = captureManager
        startActivityForResult(captureManager?.dispatchTakePictureIntent()!!, 1)
    }

    /**
     * An inner class, so it can read siteInfo. FragmentStateAdapter(fragment) hosts its pages in
     * this fragment's child fragment manager.
     */
    inner class MyPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            // Fixed at two pages. The wrap-around in the loop therefore alternates between page 0
            // and page 1.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> DataFragment.newInstance(siteInfo)
                1 -> ImageFragment.newInstance("2")
                else -> throw IndexOutOfBoundsException("一共只有两个fragment")
            }
        }

    }

    /**
     * Binds DeviceInfo rows into gateway_center2. LoadMoreModule provides the loadMoreModule used
     * after each list update.
     */
    class CentralListAdapter :
        BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.gateway_center2),
        LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: DeviceInfo) {
            // sn "A1" with alias "Roof" shows "A1:Roof". A null part prints "null".
            holder.getViewOrNull<TextView>(R.id.siteName)?.text = item.sn + ":" + item.assetAlias
            holder.getViewOrNull<TextView>(R.id.currentTotalPower)?.text = item.model

            val statusColor = item.statusColor
            // The color is trimmed and a '#' is added if missing, so "ff0000" becomes "#ff0000".
            // Color.parseColor throws if the result is still not a valid color. A blank value
            // gives a transparent badge.
            var code = statusColor?.trim() ?: ""

            if (code != null && code != "") {
                if (code[0] != '#') {
                    code = "#${code}"
                }
                holder.getViewOrNull<ShapeableImageView>(
                    R.id.siteStateRGB
                )
                    ?.setBackgroundColor(Color.parseColor(code))
            } else {
                holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)
                    ?.setBackgroundColor(Color.TRANSPARENT)
            }

            // The box is set from item.isChecked on each bind, so recycled rows show the model's
            // selection and not a stale one.
            holder.getViewOrNull<CheckBox>(R.id.state_checkbox)?.isChecked = item.isChecked


            // Rows without an id ignore taps. Otherwise the id is passed both as the "id" extra
            // and as "DEVICE_ID" in the bundle, along with a MySiteInfoGatewayBean stored under
            // Constants.APP_PROJECT.
            holder.getViewOrNull<ConstraintLayout>(R.id.cl_root)?.setOnClickListener {
                if (item.id == null) {
                    return@setOnClickListener
                }
                val intent = Intent(context, GatewayDetailActivity::class.java)
                intent.putExtra("id", item.id)

                val bean = MySiteInfoGatewayBean()
                bean.model = (item.model)
                bean.gatewayLocationId = ((item.gatewayLocationId))
                bean.assetAlias = ((item.assetAlias))

                val bundle = Bundle()
                bundle.putString("DEVICE_ID", item.id)
                bundle.putSerializable(Constants.APP_PROJECT, bean)
                intent.putExtras(bundle)

                context.startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * Keeps the id in the fragment's arguments, so each instance reads its own site's id.
         */
        fun newInstance(id: String): PowerDetalFragment {
            return PowerDetalFragment().apply { arguments = Bundle().apply { putString("id", id) } }
        }
    }

    /**
     * Read from the arguments on every access. requireArguments() throws if none were set, and !!
     * throws if "id" is missing, so instances must be made through newInstance.
     */
    private val assetId: String get() = requireArguments().getString("id")!!
}
