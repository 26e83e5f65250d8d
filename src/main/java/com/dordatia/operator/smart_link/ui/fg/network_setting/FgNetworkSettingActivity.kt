/*
 * Shows the device's network channels as a single-choice list and lets the user switch the active
 * one. getIChannelList loads the rows and records the checked key twice: as the current choice and
 * as the baseline. Checkbox taps change only the current choice, and the Switch menu item is
 * enabled only while it differs from the baseline. Confirming the switch opens the save-and-reboot
 * screen with a command string, and the list reloads when that screen returns. Ethernet and Wi-Fi
 * rows open their own setting screens and refresh their value on return, while a detection flag
 * from the view model shows a countdown dialog until the list arrives again.
 */
package com.dordatia.operator.smart_link.ui.fg.network_setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.fg.network_setting.ethernet_setting.FgEthernetSettingActivity
import com.dordatia.operator.smart_link.ui.fg.network_setting.wifi_setting.FgWiFiSettingActivity
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.checkbox.MaterialCheckBox
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Internet setting  page
 */
class FgNetworkSettingActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {
    companion object {
        const val ITEM_TYPE = 1
        /**
         * Row keys compared with OptionItem.key; a numeric key is also appended to the switch
         * command, while AUTO selects a command of its own.
         */
        const val ETHERNET = "0"
        const val CELLULAR_4G = "1"
        const val WIFI = "2"
        const val AUTO = "AUTO"


        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FgNetworkSettingActivity::class.java))
        }
    }

    private lateinit var viewModel: FgNetworkSettingViewModel
    private val adapter = IChannelListAdapter()
    private var switchMenu: MenuItem? = null
    /**
     * Key of the row now checked in the list, or null when no row is checked.
     */
    private var currentSelectItemKey: String? = null
    private var cupertinoDialog: CupertinoDialog? = null
    /**
     * Key that was checked when the list last loaded; the switch is offered only when the current
     * key differs from it.
     */
    private var oldIChannelKey: String? = null
    /**
     * Detection dialog; while it is non-null a second detection event shows no new dialog.
     */
    private var stateDialog: CupertinoDialog? = null


    private val gotoEthernetSettingActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            lifecycleScope.launchWhenCreated {
                showLoading(getString(R.string.common_loading))
                // On return from the Ethernet screen, the last row keyed ETHERNET gets the new
                // info as its value (empty when null) and only that row is redrawn.
                viewModel.getEthernetInfo().observe(this@FgNetworkSettingActivity) { info ->
                    adapter.data.indexOfLast { it.key == ETHERNET }.let { index ->
                        adapter.getItem(index).value = info ?: ""
                        adapter.notifyItemChanged(index)
                    }
                    // The loading tip shown above closes only once data has arrived.
                    cancelTips()
                }
            }
        }

    private val gotoWiFiSettingActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            lifecycleScope.launchWhenCreated {
                showLoading(getString(R.string.common_loading))
                // Same refresh as the Ethernet result, applied to the last row keyed WIFI.
                viewModel.getWiFiInfo().observe(this@FgNetworkSettingActivity) { info ->
                    adapter.data.indexOfLast { it.key == WIFI }.let { index ->
                        adapter.getItem(index).value = info ?: ""
                        adapter.notifyItemChanged(index)
                    }
                    cancelTips()
                }
            }
        }

    private val gotoSave =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Whatever the result code, reload the list so the baseline and current keys match the
            // device again.
            getIChannelList()
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fg_internet_setting)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        lifecycle.addObserver(
            findViewById<ConnectStatusLayout>(R.id.connectStatusLayout)
        )

        viewModel = ViewModelProvider(this)[FgNetworkSettingViewModel::class.java]

        findViewById<RecyclerView>(R.id.ichannelRv).adapter = adapter

        getIChannelList()
        // Registering the checkbox id routes its taps to the child-click listener instead of the
        // row-click listener.
        adapter.addChildClickViewIds(R.id.selectCb)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Rows that are not operable ignore taps; keys other than ETHERNET and WIFI have no
            // branch, so tapping them does nothing.
            if (item.operable.not()) return@setOnItemClickListener
            when (item.key) {
                ETHERNET -> {
                    gotoEthernetSettingActivity.launch(FgEthernetSettingActivity.getIntent(this))
                }

                WIFI -> {
                    gotoWiFiSettingActivity.launch(FgWiFiSettingActivity.getIntent(this))
                }
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.selectCb -> {
                    // Keeps the list single-choice: every checked row is cleared and redrawn
                    // first. For example, with row 0 checked and row 2 tapped, row 0 is unchecked,
                    // row 2 is checked and its key becomes currentSelectItemKey.
                    adapter.data.withIndex().filter { it.value.isChecked }.map {
                        it.value.isChecked = false
                        it.index
                    }.forEach { adapter.notifyItemChanged(it) }

                    adapter.getItem(position).apply {
                        isChecked = true
                        currentSelectItemKey = key
                    }
                    adapter.notifyItemChanged(position)
                    val key = currentSelectItemKey
                    // switchMenu is null until the menu is created; tapping back to the originally
                    // loaded row disables the switch again.
                    switchMenu?.run {
                        isEnabled = key != oldIChannelKey
                    }
                }
            }
        }

        viewModel.gotoDetectingSubmoduleLiveData.observe(this) {
            // The comparison with true also treats a null value as false.
            if (it == true) {
                cancelTips()
                if (stateDialog == null) {
                    lifecycleScope.launchWhenCreated {
                        val dialog = CupertinoDialog(this@FgNetworkSettingActivity)
                        // Count down the detection time in the dialog message
                        val job = launch {
                            (60 downTo 0).forEach {
                                dialog.setMessage(getString(R.string.cm_detecting_submodule) + "($it)")
                                delay(1_000)
                            }
                        }

                        dialog.apply {
                            setIconResource(R.drawable.ic_login_error_hint)
                            setMessage(getString(R.string.cm_detecting_submodule))
                            setCanceledOnTouchOutside(false)
                            // Quitting or cancelling the dialog stops the countdown and closes
                            // this screen.
                            setLeftButton(getString(R.string.common_quit)) {
                                job.cancel()
                                finish()
                            }
                            setOnCancelListener {
                                job.cancel()
                                finish()
                            }
                        }.show()
                        // Stored so that the next list load and onDestroy can dismiss it.
                        stateDialog = dialog
                    }
                }
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.titlebar_right_text_menu, menu)
        // The generic menu1 item serves as the Switch button and starts disabled until a different
        // row is picked.
        switchMenu = menu.findItem(R.id.menu1)
        switchMenu?.title = getString(R.string.dg_switch)
        switchMenu?.isEnabled = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.menu1 -> {
                val newKey = currentSelectItemKey
                // Does nothing when no row is checked or the choice equals the loaded one.
                if (oldIChannelKey != newKey && newKey != null) {
                    cupertinoDialog = CupertinoDialog(this).apply {
                        setIconResource(R.drawable.ic_login_error_hint)
                        setMessage(getString(R.string.dg_switch_network_need_restart_prompt))
                        setLeftButton(getString(R.string.common_cancel))
                        setRightButton(getString(R.string.dg_switch)) {

                            // AUTO maps to "submodule.Auto Y"; any other key is appended, so key
                            // "2" gives "submodule.ichannel 2".
                            val gotoNext =
                                if (newKey == AUTO) "submodule.Auto Y" else "submodule.ichannel $newKey"
                            // The last argument reads "old name -> new name", and either name
                            // becomes UNKNOWN when its key matches no row.
                            gotoSave.launch(
                                FgNetworkSwitchSaveAndRebootActivity.getIntent(
                                    this@FgNetworkSettingActivity,
                                    gotoNext,
                                    getString(R.string.dg_switch),
                                    "${adapter.data.firstOrNull { it.key == oldIChannelKey }?.name ?: "UNKNOWN"} -> ${adapter.data.firstOrNull { it.key == newKey }?.name ?: "UNKNOWN"}"
                                )
                            )
                        }
                    }.also(CupertinoDialog::show)
                }
            }
        }

        // Every item, handled or not, is still passed on to the superclass.
        return super.onOptionsItemSelected(item)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are dismissed so that neither stays on screen after the activity is gone.
        stateDialog?.dismiss()
        cupertinoDialog?.dismiss()
    }


    /**
     * Shows a loading tip and observes the channel list. Each delivery replaces the rows, resets
     * both keys and closes any detection dialog.
     */
    private fun getIChannelList() {
        showLoading(getString(R.string.common_loading))
        lifecycleScope.launchWhenCreated {
            viewModel.getIChannelList().observe(this@FgNetworkSettingActivity) {
                // A list arriving ends detection; clearing the field lets a later detection event
                // show a fresh dialog.
                stateDialog?.dismiss()
                stateDialog = null
                adapter.setList(it)
                currentSelectItemKey = it.firstOrNull { item -> item.isChecked }?.key
                // Current and baseline keys become equal, so a switch needs a new pick.
                oldIChannelKey = currentSelectItemKey
                cancelTips()
            }
        }
    }

    /**
     * Binds each OptionItem to a row: checkbox state and label, value text, and an indicator for
     * operable rows.
     */
    class IChannelListAdapter :
        BaseQuickAdapter<OptionItem<String>, BaseViewHolder>(R.layout.item_internet_setting) {
        override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {

            holder.getViewOrNull<MaterialCheckBox>(R.id.selectCb)?.apply {
                isChecked = item.isChecked
                text = item.name
            }

            holder.setText(R.id.valueTv, item.value)

            // The ic1 indicator follows operable, which matches the rows that respond to taps.
            holder.setVisible(R.id.ic1, item.operable)

        }
    }
}
