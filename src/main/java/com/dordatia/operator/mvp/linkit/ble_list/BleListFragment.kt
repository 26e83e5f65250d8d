/*
 * Lists nearby Bluetooth devices for a subclass that supplies the view model, the extra view setup
 * and the item-click handling. Every search start, whether from onResume, the refresh button or
 * Bluetooth turning on, first checks that the system location switch is on and that both location
 * permissions are granted. Failed checks lead through settings screens whose results run the check
 * again, and only after both checks pass does the view model scan. View model LiveData then drives
 * the list: a lone progress row when a search starts, devices plus a trailing progress row while
 * scanning, and the final devices when it stops.
 */
package com.dordatia.operator.mvp.linkit.ble_list

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.data.model.BleDevice
import com.dordatia.operator.ui.widget.LinkitDialog
import com.dordatia.operator.ui.widget.MyTextView
import com.dordatia.operator.ui.widget.recyclerview.NoLastDividerLine
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.Disposable

import me.yokeyword.fragmentation.SupportFragment

abstract class BleListFragment : SupportFragment() {
    private var footerView: View? = null
    private var refreshBtn: MyTextView? = null
    /**
     * Shared with subclasses; its data mixes BleDevice rows and the progress row, told apart by
     * itemType.
     */
    protected val linkitBleListAdapter = LinkitBleListAdapter()
    /**
     * One shared placeholder for the spinner row, appended after the device rows while a scan
     * runs.
     */
    private val processItem: MultiItemEntity = object : MultiItemEntity {
        override val itemType: Int
            get() = LinkitBleListAdapter.PROGRESS
    }

    /**
     * Null until onActivityCreated calls getViewModel; each call made through it is skipped while
     * it is null, so an earlier search does nothing.
     */
    private var viewModel: BleListViewModel? = null

    /**
     * 判断是否有位置权限或者允许获取位置的权限
     */
    private fun needLocation() {
        // Gate for every search: the location switch is checked first, then both permissions. A
        // missing activity ends the attempt silently.
        val activity = activity ?: return
        if (isLocationEnabled(activity).not()) {
            showEnableLocationTips()
            return
        }
        val rxPermissions = RxPermissions(activity)
        // Coarse and fine must both be granted; having only one still triggers the request.
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationOK()
        } else {
            needLocationPermission()
        }
    }

    private fun showEnableLocationTips() {
        val activity = activity ?: return
        val dlg = LinkitDialog(activity)
        dlg.setTitleIcon(getString(R.string.fa_bluetooth))
        dlg.setContent(getString(R.string.enable_loaction))
        dlg.setOkText(getString(R.string.goto_enable_location))
        dlg.setOnOkClickListener(object : LinkitDialog.OkOnClickListener {
            override fun onClick() {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // The result returns to onActivityResult, which runs needLocation again whatever
                // the result code, so the switch is checked anew.
                startActivityForResult(intent, OPEN_LOCATION_REQUEST_CODE)
            }

            override fun onCancel() {
            }
        })
        dlg.setOnCancelListener()
        dlg.showMyDialog()
    }

    /**
     * 判断位置开关是否开启
     */
    private fun isLocationEnabled(context: Context): Boolean {
        var locationMode = 0
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE)
        if (locationManager is LocationManager) {
            // From API 28 the manager answers directly. Older versions read the secure
            // LOCATION_MODE setting, where any mode other than off counts as enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return locationManager.isLocationEnabled
            } else {
                try {
                    locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                    // A missing setting counts as location off, which leads back to the
                    // enable-location dialog.
                    return false
                }
                return locationMode != Settings.Secure.LOCATION_MODE_OFF
            }
        } else {
            // Without a LocationManager service the switch is reported as off.
            return false
        }
    }

    private fun needLocationPermission() {
        val activity = activity ?: return
        // The disposable is kept so onDestroy can cancel a pending request. The request emits true
        // only when both permissions are granted.
        permissionsSubscribe = RxPermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe { aBoolean ->
            if (aBoolean != true) {
                showGotoLocationPermissionSettingTips()
            } else {
                // Once granted, needLocation runs again rather than searching directly, so the
                // location switch is checked once more before locationOK.
                needLocation()
            }
        }
    }

    private fun showGotoLocationPermissionSettingTips() {
        val activity = activity ?: return
        val dlg = LinkitDialog(activity)
        dlg.setTitleIcon(getString(R.string.fa_bluetooth))
        dlg.setContent(getString(R.string.sl_location_permission_not_granted))
        dlg.setOkText(getString(R.string.goto_enable_location))
        dlg.setOnOkClickListener(object : LinkitDialog.OkOnClickListener {
            override fun onClick() {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Opens this app's details page, where the user can grant the permission by hand.
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                startActivityForResult(intent, OPEN_DETAILS_SETTINGS_REQUEST_CODE)
            }

            override fun onCancel() {
            }
        })
        dlg.setOnCancelListener()
        dlg.showMyDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes run their check again regardless of resultCode, because the settings screens
        // do not report what the user changed.
        if (OPEN_LOCATION_REQUEST_CODE == requestCode) {
            needLocation()
        } else if (OPEN_DETAILS_SETTINGS_REQUEST_CODE == requestCode) {
            // A refusal leads back to the settings dialog, so the user is prompted again until
            // both permissions are granted.
            needLocationPermission()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView: View? = inflater.inflate(R.layout.fragment_blelist, container, false)
        if (contentView != null) {
            refreshBtn = contentView.findViewById(R.id.refresh)
            // Refresh runs the full location and permission gate, not a bare scan.
            refreshBtn?.setOnClickListener { startSearchDevice() }
            // Subclass setup runs on the freshly inflated view before the list is wired up.
            initView(contentView)
            val blelistRecyclerview: RecyclerView? = contentView.findViewById(R.id.blelist_recylerview)
            blelistRecyclerview?.adapter = linkitBleListAdapter
            contentView.context?.let {
                // The adapter shows this whenever its data is empty, for example after Bluetooth
                // is turned off and the list is cleared.
                linkitBleListAdapter.setEmptyView(View.inflate(it, R.layout.ble_empty_list, null))
                blelistRecyclerview?.layoutManager = LinearLayoutManager(it)
                blelistRecyclerview?.addItemDecoration(NoLastDividerLine())
                // The raw entity at the tapped position is passed on, so a tap on the progress row
                // reaches the subclass as processItem.
                linkitBleListAdapter.setOnItemClickListener { _, _, position -> onItemClickListener(linkitBleListAdapter.data[position]) }
            }
        }
        return contentView
    }

    abstract fun onItemClickListener(multiItemEntity: MultiItemEntity)
    override fun onResume() {
        super.onResume()
        // Stopping first removes any leftover progress row and re-enables refresh before a fresh
        // gated search starts.
        stopSearch()
        startSearchDevice()
    }

    /**
     * 当权限和位置开关开启后才会调用此方法
     */
    open fun locationOK() {
        // Reached only from needLocation after both checks pass; an override that skips this call
        // prevents scanning.
        searchDevice()
    }

    abstract fun initView(contentView: View)

    /**
     * 搜索蓝牙设备
     */
    fun searchDevice() {
        viewModel?.searchDevice()
    }

    fun stopSearch() {
        viewModel?.stopSearch()
        // Remove the last progress item from the list, if any
        linkitBleListAdapter.data.let {
            // indexOfLast finds the trailing spinner that the addDevice observer appended. With no
            // progress row it returns -1 and nothing is removed.
            val index = it.indexOfLast { item -> item.itemType == LinkitBleListAdapter.PROGRESS }
            if (index >= 0 && index < linkitBleListAdapter.data.size) {
                linkitBleListAdapter.removeAt(index)
            }
        }
        // Refresh is re-enabled here as well as in the stopSearch observer, so it works even if
        // the view model emits nothing.
        refreshBtn?.isEnabled = true
    }

    fun openBluetooth() {
        viewModel?.openBluetooth()
    }

    private fun unregisterBluetoothStateListener() {
        viewModel?.unregisterBluetoothStateListener()
    }

    private fun registerBluetoothStateListener() {
        viewModel?.registerBluetoothStateListener {
            // Bluetooth on restarts the gated search. Bluetooth off shows the prompt and empties
            // the list so the empty view appears.
            if (it) {
                startSearchDevice()
            } else {
                tipsEnableBlueTooth()
                linkitBleListAdapter.setList(null)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before registering and observing, because every step below goes through the
        // view model.
        viewModel = getViewModel()
        viewModel?.let {
            registerBluetoothStateListener()
            it.addDevice.observe(viewLifecycleOwner, Observer { devices ->
                linkitBleListAdapter.setList(devices)
                // Appended after the devices so the spinner shows that scanning is still running.
                linkitBleListAdapter.addData(processItem)
            })
            it.startSearch.observe(viewLifecycleOwner, Observer {
                // A new search replaces the list with just the spinner and disables refresh until
                // the search stops.
                val list = arrayListOf<MultiItemEntity>()
                list.add(processItem)
                linkitBleListAdapter.setList(list)
                refreshBtn?.isEnabled = false
            })
            it.stopSearch.observe(viewLifecycleOwner, Observer {devices ->
                refreshBtn?.isEnabled = true
                // The final list, without the spinner.
                linkitBleListAdapter.setList(devices)
            })
            it.bleStatus.observe(viewLifecycleOwner, Observer { enabled ->
                if (enabled) {
                    startSearchDevice()
                } else {
                    tipsEnableBlueTooth()
                }
            })

            // The only button closes the host activity, so an error reported here ends the screen.
            it.errorStringRes_2.observe(viewLifecycleOwner, Observer { res ->
                val localContext = context ?: return@Observer
                AlertDialog.Builder(localContext)
                        .setTitle(R.string.common_hint)
                        .setMessage(res)
                        .setPositiveButton(R.string.common_cancel) { _, _ -> activity?.finish() }
                        .show()
            })
        }
    }


    override fun onPause() {
        // Stopped before super so that scanning and the spinner do not outlive the visible screen.
        stopSearch()
        super.onPause()
    }

    private var permissionsSubscribe: Disposable? = null
    private fun startSearchDevice() {
        needLocation()
    }

    abstract fun getViewModel(): BleListViewModel?

    private var tipsEnableBlueToothDialog: CupertinoDialog? = null

    /**
     * 没有开启蓝牙的情况下，提示用户去开启
     */
    private fun tipsEnableBlueTooth() {
        val dialog = tipsEnableBlueToothDialog
        // A new dialog is built only when none exists or the previous one was closed, so repeated
        // off events show a single dialog.
        if (dialog == null || !dialog.isShowing()) {
            activity?.let {
                tipsEnableBlueToothDialog = CupertinoDialog(it)
                tipsEnableBlueToothDialog?.apply {
                    setIconResource(R.drawable.ic_login_error_hint)
                    setMessage(getString(R.string.bluttooth_bluetooth_not_open))
                    // Cancel closes the host activity, first unregistering mStatusReceive if it is
                    // set.
                    setLeftButton(getString(R.string.common_cancel)) {
                        if (mStatusReceive != null) {
                            activity?.unregisterReceiver(mStatusReceive)
                            mStatusReceive = null
                        }
                        activity?.finish()
                    }
                    setRightButton(getString(R.string.common_ok)) {
                        // Asks the view model to enable Bluetooth; the scan restarts through the
                        // state listener or bleStatus once Bluetooth is reported on.
                        openBluetooth()
                    }
                    show()
                }
            }
        }
    }

    override fun onDestroy() {
        stopSearch()
        unregisterBluetoothStateListener()
        // Cancels a permission request still waiting for the user, so its callback cannot run on a
        // destroyed fragment.
        if (permissionsSubscribe != null && !permissionsSubscribe!!.isDisposed) {
            permissionsSubscribe!!.dispose()
        }
        if (tipsEnableBlueToothDialog != null) {
            tipsEnableBlueToothDialog!!.dismiss()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Request codes that onActivityResult uses to tell the two settings screens apart.
         */
        const val OPEN_DETAILS_SETTINGS_REQUEST_CODE = 1000
        const val OPEN_LOCATION_REQUEST_CODE = 2020
    }

    private var mStatusReceive: BroadcastReceiver? = null


    /**
     * Maps itemType to a layout: PROGRESS rows use the spinner layout and BLEDEVICE rows use the
     * option layout.
     */
    class LinkitBleListAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

        override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
            // Only devices need binding, since the progress row is used as inflated. The name goes
            // in the key column, the value is blanked and the arrow is hidden.
            if (item is BleDevice) {
                holder.setGone(R.id.tv_right_arrow, true)
                holder.setText(R.id.tv_key, item.name)
                holder.setText(R.id.tv_value, "")
            }
        }

        init {
            addItemType(PROGRESS, R.layout.item_progress_volta)
            addItemType(BLEDEVICE, R.layout.item_option_content_item)
        }

        companion object {
            const val BLEDEVICE = 1
            const val PROGRESS = 0
        }
    }
}
