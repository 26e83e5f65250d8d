/*
 * Shows installer tools as a list of buttons whose entries depend on BuildConfig.APPLICATION_ID.
 * onViewCreated builds Triples of a key, a label and an optional icon, hands them to the adapter,
 * and installs one click listener that maps the tapped row's key to an activity launch. The
 * adapter is a property created with the fragment, so it already exists when onViewCreated uses
 * it. Its convert binds each Triple's label and icon onto one MaterialButton.
 */
package com.dordatia.operator.main

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.BuildConfig
import com.dordatia.operator.R
import com.dordatia.operator.mvp.installer_upgrade_firmware.InstallerFirmwareActivity
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.smart_link.ui.scan_ble.CheckBeforeConnectActivity
import com.dordatia.operator.ui.activity.ScanDevicesActivity
import com.google.android.material.button.MaterialButton

/**
 * [Fragment] for installers/technicians
 */
public class InstallationFragment : BaseFragment() {

    /**
     * These keys are stored as each menu Triple's first value, and the click handler matches on
     * them, so a new entry needs both a Triple in the menu and a branch in the click handler.
     */
    public companion object {
        const val FLEX_GATEWAY = "FLEX_GATEWAY"
        const val DONGLE_GATEWAY = "DONGLE_GATEWAY"
        const val NO_LCD_INVERTER = "NO_LCD_INVERTER"
        const val SMART_LINK = "SMART_LINK"
        const val FIRMWARE = "FIRMWARE"
        const val RENAME_WIFI_DONGLE = "RENAME_WIFI_DONGLE"
        const val SCAN_DEVICES = "SCAN_DEVICES"

        @JvmStatic
        public fun newInstance(): InstallationFragment {
            // Sets an empty arguments Bundle; no values are passed in.
            return InstallationFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_installation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context no menu is built and the list stays empty, but the click listener
        // below is still attached.
        context?.let { context ->
            val menu = when {
                // solar4america builds get only the Smart Link and firmware entries.
                BuildConfig.APPLICATION_ID == "com.dordatia.operator.solar4america" -> listOf(
                    Triple(
                        SMART_LINK,
                        "Smart Link",
                        ContextCompat.getDrawable(context, R.drawable.ic_smartlinkicon),
                    ),
                    Triple(
                        FIRMWARE,
                        context.getString(R.string.common_firmware),
                        ContextCompat.getDrawable(context, R.drawable.ic_dvr_black_24dp),
                    )
                )

                // The base and cn IDs get four rows, e.g. for com.dordatia.operator.cn: 0 Smart
                // Link, 1 firmware, 2 rename dongle, 3 scan devices; any other ID gets the
                // seven-row list that adds the gateway and inverter setup items.
                BuildConfig.APPLICATION_ID == "com.dordatia.operator" ||
                        BuildConfig.APPLICATION_ID == "com.dordatia.operator.cn" -> listOf(
                    Triple(
                        SMART_LINK,
                        "Smart Link",
                        ContextCompat.getDrawable(context, R.drawable.ic_smartlinkicon),
                    ),
                    Triple(
                        FIRMWARE,
                        context.getString(R.string.common_firmware),
                        ContextCompat.getDrawable(context, R.drawable.ic_dvr_black_24dp),
                    ),
                    Triple(
                        RENAME_WIFI_DONGLE,
                        context.getString(R.string.main_rename_wifi_dongle),
                        ContextCompat.getDrawable(context, R.drawable.ic_linkit),
                    ),
                    Triple(
                        SCAN_DEVICES,
                        context.getString(R.string.main_scan_devices),
                        ContextCompat.getDrawable(context, R.drawable.ic_scangateway_2),
                    ),
                )

                else -> listOf(
                    Triple(
                        FLEX_GATEWAY,
                        context.getString(R.string.main_flex_card_ethernet),
                        ContextCompat.getDrawable(context, R.drawable.ic_flexgateway_2),
                    ),
                    Triple(
                        DONGLE_GATEWAY,
                        context.getString(R.string.main_wifi_gateway),
                        ContextCompat.getDrawable(context, R.drawable.ic_donglegateway_2),
                    ),
                    Triple(
                        NO_LCD_INVERTER,
                        context.getString(R.string.main_no_lcd_inverter),
                        ContextCompat.getDrawable(context, R.drawable.ic_no_lcd_inverter),
                    ),
                    Triple(
                        RENAME_WIFI_DONGLE,
                        context.getString(R.string.main_rename_wifi_dongle),
                        ContextCompat.getDrawable(context, R.drawable.ic_linkit),
                    ),
                    Triple(
                        SCAN_DEVICES,
                        context.getString(R.string.main_scan_devices),
                        ContextCompat.getDrawable(context, R.drawable.ic_scangateway_2),
                    ),
                    Triple(
                        SMART_LINK,
                        "Smart Link",
                        ContextCompat.getDrawable(context, R.drawable.ic_smartlinkicon),
                    ),
                    Triple(
                        FIRMWARE,
                        context.getString(R.string.common_firmware),
                        ContextCompat.getDrawable(context, R.drawable.ic_dvr_black_24dp),
                    )
                )
            }

            // The adapter outlives the view, and setList replaces its earlier rows, so recreating
            // the view does not duplicate entries.
            view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            adapter.setList(menu)
        }

        // position indexes the adapter data, so with the cn list a tap on row 3 reads SCAN_DEVICES
        // and opens ScanDevicesActivity.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Taps while the fragment has no activity are ignored.
            activity?.let {
                // The when has no else, so an unknown key does nothing.
                when (item.first) {
                    // Smart Link, flex gateway, no-LCD inverter and dongle gateway all open
                    // CheckBeforeConnectActivity with the same arguments, null and false.
                    SMART_LINK -> CheckBeforeConnectActivity.start(it, null, false)

                    SCAN_DEVICES -> it.startActivity(
                        Intent(
                            it,
                            ScanDevicesActivity::class.java
                        )
                    )

                    FLEX_GATEWAY -> CheckBeforeConnectActivity.start(it, null, false)

                    // Only the rename entry passes true as the third argument of
                    // CheckBeforeConnectActivity.start.
                    RENAME_WIFI_DONGLE -> CheckBeforeConnectActivity.start(it, null, true)

                    FIRMWARE -> it.startActivity(Intent(it, InstallerFirmwareActivity::class.java))

                    NO_LCD_INVERTER -> CheckBeforeConnectActivity.start(it, null, false)

                    DONGLE_GATEWAY -> CheckBeforeConnectActivity.start(it, null, false)
                }
            }
        }

        // Looks up the item button of the flex gateway entry; the result is unused
        val indexFlexGateWay = adapter.data.indexOfFirst {
            // indexOfFirst gives -1 for the solar4america, base and cn menus, which have no
            // FLEX_GATEWAY row, and also when no menu was built.
            it.first == FLEX_GATEWAY
        }

        adapter.getViewByPosition(indexFlexGateWay, R.id.itemButton)
    }

    // Adapter

    private val adapter = InstallationRecyclerViewAdapter()

    /**
     * Single-layout adapter that inflates R.layout.item_main for each Triple row.
     */
    class InstallationRecyclerViewAdapter :
        BaseQuickAdapter<Triple<String, String, Drawable?>, BaseViewHolder>(R.layout.item_main) {

        // Runs for each row as it is bound, including recycled holders, so both text and icon are
        // set every time to avoid stale values from an earlier row; a null drawable clears the
        // icon.
        override fun convert(holder: BaseViewHolder, item: Triple<String, String, Drawable?>) {
            holder.getView<MaterialButton>(R.id.itemButton).apply {
                text = item.second
                icon = item.third
            }
        }
    }
}
