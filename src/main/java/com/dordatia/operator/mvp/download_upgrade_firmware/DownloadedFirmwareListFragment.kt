/*
 * Shows a list of firmware entries and handles taps on each row's icons to download, view release
 * notes, delete and upgrade. Subclasses decide how entries are downloaded, listed and deleted. The
 * list is given to the adapter in onCreateView, and taps are handled by the child-click listener.
 * Deletion goes through the FirmwareViewModel shared with the host activity: a delete tap calls
 * notifyAllListItemRemoved, and the observer set up in onViewCreated passes each non-null id to
 * deleteFirmware. Upgrade opens either a BLE scan screen or a pre-connect check screen, depending
 * on Bluetooth, location and permission state.
 */
package com.dordatia.operator.mvp.download_upgrade_firmware

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.dordatia.MyApplication
import com.dordatia.operator.R
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.common.Constant
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.dialog.FirmwareReleasedAppHintDialog
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.mvp.firmware_online_upgrade.OnlineUpgradeFirmwareListFragment
import com.dordatia.operator.mvp.installer_upgrade_firmware.InstallerFirmwareActivity
import com.dordatia.operator.smart_link.ui.scan_ble.CheckBeforeConnectActivity
import com.dordatia.operator.smart_link.ui.scan_ble.ScanBleDevActivity
import com.dordatia.operator.ui.widget.recyclerview.DividerLine
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

import pub.devrel.easypermissions.EasyPermissions

const val FROM = "FROM"

/**
 * Calls to Tips members go to a TipsDelegate instance that is created along with each fragment.
 */
abstract class DownloadedFirmwareListFragment : Fragment(), Tips by TipsDelegate() {

    /**
     * Rows shown by the adapter; subclasses fill this list, and the adapter receives it through
     * setNewInstance in onCreateView.
     */
    protected var list = arrayListOf<Firmware>()
    private var recyclerView: RecyclerView? = null
    /**
     * Stays null until onViewCreated gets it from the host activity, so the click branches that
     * use it do nothing before then or while no activity is attached.
     */
    protected var viewModel: FirmwareViewModel? = null
    /**
     * Created with the fragment rather than its view, so the same adapter is attached again each
     * time onCreateView runs.
     */
    protected var toBeDownloadedListAdapter = ToBeDownloadedListAdapter()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_list, container, false)

        // If the layout has no recyclerView, the safe call leaves the field null and no rows are
        // displayed.
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            adapter = toBeDownloadedListAdapter
            addItemDecoration(DividerLine())
        }

        toBeDownloadedListAdapter.setNewInstance(list)

        // Only these four child ids reach the listener below; taps on other views in a row are
        // ignored.
        toBeDownloadedListAdapter.addChildClickViewIds(
            R.id.download_icon_tv,
            R.id.hintTV,
            R.id.delete_tv,
            R.id.upgrade_tv
        )
        // position indexes the adapter's data, which is the list passed to setNewInstance.
        toBeDownloadedListAdapter.setOnItemChildClickListener { _, v, position ->
            val firmware = toBeDownloadedListAdapter.data[position]
            when (v.id) {
                R.id.download_icon_tv -> {
                    // Only failed and not-yet-downloaded rows react to the icon; the downloading
                    // and downloaded states fall through with no action.
                    when (firmware.state) {
                        DOWNLOAD_FAIL -> {
                            // The fragment may be detached when the tap arrives; in that case no
                            // dialog is shown.
                            val context = context ?: return@setOnItemChildClickListener
                            // failMsg holds a string resource id; when it is null the message
                            // falls back to unknown_error, and Retry calls startDownload again for
                            // the same row.
                            AlertDialog.Builder(context)
                                .setMessage(firmware.failMsg?.let { getString(it) } ?: getString(R.string.unknown_error))
                                .setNegativeButton(R.string.common_cancel, null)
                                .setPositiveButton(R.string.error_retry) { _, _ ->
                                    startDownload(firmware, position)
                                }.show()
                        }
                        NOT_DOWNLOADED -> {
                            startDownload(firmware, position)
                        }
                    }
                }
                R.id.hintTV -> {
                    // Row ids are matched against crc32, so the row's id must hold the crc32 of a
                    // firmware in the view model's sameTypeFirmware; with no match the tap is
                    // ignored.
                    val firmwareInfo: FirmwareInfo? =
                        viewModel?.currentFirmwareInfo?.sameTypeFirmware?.find { it?.crc32 == firmware.id }
                    firmwareInfo ?: return@setOnItemChildClickListener
                    val context = context ?: return@setOnItemChildClickListener
                    // Picks the Chinese description when the app language is Chinese, otherwise
                    // the English one.
                    val description =
                        if (CommonUtil.languageIsChinese()) firmwareInfo.description else firmwareInfo.descriptionEn
                    FirmwareReleasedAppHintDialog(
                        FirmwareReleasedAppHintDialog.FirmwareReleasedAppHintDialogBuilder(
                            context,
                            description,
                            firmwareInfo.hardwareModel,
                            firmwareInfo.firmwareVersion
                        )
                    )
                }
                R.id.delete_tv -> {
                    viewModel?.let {
                        // Owner id is "INSTALLER" when the host is InstallerFirmwareActivity;
                        // otherwise it is the USER_ID stored in the share_data preferences, which
                        // also falls back to "INSTALLER" when no id is stored.
                        val deleteFrom =
                            if (activity is InstallerFirmwareActivity) "INSTALLER"
                            else {
                                val context = MyApplication.getInstance().applicationContext
                                val sharedPreferences =
                                    context.getSharedPreferences("share_data", Context.MODE_PRIVATE)
                                sharedPreferences.getString(
                                    Constant.USER_ID,
                                    "INSTALLER"
                                )
                            }
                        // The row is not removed here; the view model publishes the id, and the
                        // observer registered in onViewCreated calls deleteFirmware.
                        it.notifyAllListItemRemoved(
                            crc = firmware.id,
                            userId = deleteFrom
                        )
                    }

                }
                // The online list resolves the FirmwareInfo from the view model; other lists load
                // it from FirmwareRepository using the crc32 and the same owner-id rule as delete.
                // A null result makes upgrade return without navigating.
                R.id.upgrade_tv ->
                    if (this is OnlineUpgradeFirmwareListFragment) {
                        val firmwareReleasedFirmwareInfo =
                            viewModel?.currentFirmwareInfo?.sameTypeFirmware?.find { it?.crc32 == firmware.id }
                        upgrade(position, firmwareReleasedFirmwareInfo)
                    } else {
                        val deleteFrom =
                            if (activity is InstallerFirmwareActivity) "INSTALLER"
                            else {
                                val context = MyApplication.getInstance().applicationContext
                                val sharedPreferences =
                                    context.getSharedPreferences("share_data", Context.MODE_PRIVATE)
                                sharedPreferences.getString(
                                    Constant.USER_ID,
                                    "INSTALLER"
                                )
                            }
                        upgrade(
                            position,
                            FirmwareRepository.takeFirmwareInfo(
                                crc32 = firmware.id,
                                userId = deleteFrom
                            )
                        )
                    }


            }

        }

        return view
    }

    /**
     * Subclasses start the download; position identifies the row whose state they update.
     */
    abstract fun startDownload(firmware: Firmware, position: Int)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The return inside run exits onViewCreated itself when no activity is attached, so
        // showList and the observer are skipped.
        viewModel = run {
            val activity = activity ?: return
            // Scoped to the activity, so every fragment in the same activity gets the same view
            // model instance.
            ViewModelProviders.of(activity).get(FirmwareViewModel::class.java)
        }
        viewModel ?: return
        viewModel!!.showList()
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed; null
        // ids are ignored.
        viewModel!!.listItemRemovedLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            deleteFirmware(it)
        }
    }

    /**
     * Declared as an extension, so subclasses fill the list with the view model's members in
     * scope.
     */
    abstract fun FirmwareViewModel.showList()

    abstract fun deleteFirmware(id: String)

    /**
     * Navigates only when the FirmwareInfo and its _id are non-null. Example: permission granted
     * and Bluetooth on but location off makes canScan false, which opens
     * CheckBeforeConnectActivity instead of ScanBleDevActivity.
     */
    open fun upgrade(position: Int, firmwareInfo: FirmwareInfo?) {
        val firmwareId = firmwareInfo?.get_id() ?: return
        val activity = activity ?: return
        val locationManagerPermission = Manifest.permission.ACCESS_FINE_LOCATION
        val needPermissions = arrayOf(locationManagerPermission)
        var locationEnable = false
        val locationPermission =
            EasyPermissions.hasPermissions(activity, *needPermissions)
        // A missing BluetoothManager, or one with a null adapter on hardware without Bluetooth,
        // counts as Bluetooth disabled.
        val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE)
        val bluetoothEnabled = if (bluetoothManager is BluetoothManager) {
            bluetoothManager.adapter?.isEnabled ?: false
        } else {
            false
        }
        locationEnable = isLocationEnabled()
        val canScan = locationEnable && locationPermission && bluetoothEnabled
        if (canScan) {
            ScanBleDevActivity.start(
                activity = activity,
                firmwareId = firmwareId,
                isRenameLinKIT = false
            )
        } else {
            CheckBeforeConnectActivity.start(
                activity = activity,
                firmwareId = firmwareId,
                isRenameLinKIT = false
            )
        }
    }

    /**
     * Any missing activity, service or setting yields false, which sends upgrade to the
     * pre-connect check screen.
     */
    private fun isLocationEnabled(): Boolean {
        val activity = activity ?: return false
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE)
        locationManager ?: return false
        if (locationManager !is LocationManager) return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            // Before API 28 fall back to the secure location mode setting
            val locationMode: Int = try {
                Settings.Secure.getInt(activity.contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }
            // Every mode except OFF counts as enabled, including the battery-saving and
            // sensors-only modes.
            locationMode != Settings.Secure.LOCATION_MODE_OFF
        }
    }

    /**
     * Binds each Firmware row, showing or hiding the state icon, progress ring and swipe menu
     * according to the row's state.
     */
    class ToBeDownloadedListAdapter : BaseQuickAdapter<Firmware, BaseViewHolder>(
        R.layout.item_firmware_release_download
    ) {
        override fun convert(holder: BaseViewHolder, item: Firmware) {
            holder.setText(R.id.versionTV, item.version)
            holder.setText(R.id.timeTV, item.time)
            // Rows are recycled, so each branch sets the visibility of the views it relies on;
            // setGone(id, true) hides a view, and any state value not listed leaves the row as
            // last bound.
            when (item.state) {
                NOT_DOWNLOADED -> {
                    holder.setImageResource(
                        R.id.download_icon_tv,
                        R.drawable.ic_firmware_released_app_down_false
                    )
                    holder.setGone(R.id.download_icon_tv, false)
                    holder.setGone(R.id.upgrade_progress, true)
                    holder.setGone(R.id.swipe_menu_layout, true)
                }
                // The download icon is hidden and the circular progress bar is shown in its place.
                DOWNLOADING -> {
                    holder.setGone(R.id.download_icon_tv, true)
                    val circleProgressBar: CircleProgressBar? =
                        holder.getViewOrNull(R.id.upgrade_progress)
                    circleProgressBar?.visibility = View.VISIBLE
                    holder.setGone(R.id.swipe_menu_layout, true)
                }
                DOWNLOAD_FAIL -> {
                    holder.setImageResource(R.id.download_icon_tv, R.drawable.ic_fail)
                    holder.setGone(R.id.download_icon_tv, false)
                    holder.setGone(R.id.upgrade_progress, true)
                    holder.setGone(R.id.swipe_menu_layout, true)

                }
                // Only this state shows both the swipe menu and its delete button, which is what
                // makes delete_tv reachable.
                ALREADY_DOWNLOADED -> {
                    holder.setImageResource(
                        R.id.download_icon_tv,
                        R.drawable.ic_firmware_released_app_down_ture
                    )
                    holder.setGone(R.id.download_icon_tv, false)

                    holder.setGone(R.id.upgrade_progress, true)
                    holder.setGone(R.id.swipe_menu_layout, false)
                    holder.setGone(R.id.delete_tv, false)

                }
                // Shows the same downloaded icon and swipe menu, but hides delete so that only the
                // other menu actions stay available.
                ONLINE_FIRMWARE -> {
                    holder.setImageResource(
                        R.id.download_icon_tv,
                        R.drawable.ic_firmware_released_app_down_ture
                    )
                    holder.setGone(R.id.download_icon_tv, false)
                    holder.setGone(R.id.upgrade_progress, true)
                    holder.setGone(R.id.swipe_menu_layout, false)
                    holder.setGone(R.id.delete_tv, true)
                }
                ALREADY_DOWNLOADED_CANNOT_DELETE -> {
                    holder.setImageResource(
                        R.id.download_icon_tv,
                        R.drawable.ic_firmware_released_app_down_ture
                    )
                    holder.setGone(R.id.download_icon_tv, false)
                    holder.setGone(R.id.upgrade_progress, true)
                    holder.setGone(R.id.swipe_menu_layout, false)
                    holder.setGone(R.id.delete_tv, true)
                }
            }

        }
    }

}
