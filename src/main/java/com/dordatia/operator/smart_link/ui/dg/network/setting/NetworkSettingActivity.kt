/*
 * Shows the gateway's available network types as a single-choice list and lets the user switch
 * which one the device uses. refreshView builds the rows from a bitmask of available networks and
 * the code of the one in use (1 Wi-Fi, 2 cellular, 4 Ethernet). It first reads these from intent
 * extras, and after a successful save it reads them from DgInfo.dgGwInfo. Ticking a row's checkbox
 * records the chosen code and enables the title-bar switch item only when that code differs from
 * the current one. Confirming the dialog hands a setNetu JSON request to SaveAndRebootActivity,
 * while tapping a row opens settings only for the network in use.
 */
package com.dordatia.operator.smart_link.ui.dg.network.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.smart_link.ui.dg.SaveAndRebootActivity
import com.dordatia.operator.smart_link.ui.dg.network.CellularInfoActivity
import com.dordatia.operator.smart_link.ui.dg.network.EthernetInfoActivity
import com.dordatia.operator.smart_link.ui.dg.network.WiFiInfoActivity
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox

class NetworkSettingActivity : KeepScreenOnActivity() {
    /**
     * Row keys that identify each network in the list and pick its netu code.
     */
    companion object {
        private const val WIFI = "WIFI"
        private const val CELLULAR = "CELLULAR"
        private const val ETHERNET = "ETHERNET"
    }

    /**
     * Kept from onCreateOptionsMenu so the checkbox handler can enable or disable the switch
     * action; it is null until the menu exists, which the safe calls tolerate.
     */
    private var switchMenu: MenuItem? = null
    private var cupertinoDialog: CupertinoDialog? = null

    /**
     * Both stay -1 until refreshView runs; the switch dialog is offered only while they differ.
     */
    private var currentNetu = -1 //當前設備網路使用配置
    private var currentSelectNetu = -1 //當前設備網路選擇配置

    private val adapter = IChannelListAdapter()

    /**
     * Dismisses any switch confirmation dialog still showing as the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cupertinoDialog?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.titlebar_right_text_menu, menu)
        switchMenu = menu.findItem(R.id.menu1)
        switchMenu?.title = getString(R.string.dg_switch)
        // Starts disabled; the checkbox handler enables it once a row other than the network in
        // use is ticked.
        switchMenu?.isEnabled = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu1 -> {
                // Repeats the check behind the menu's enabled state, so nothing happens if the
                // selection equals the network in use.
                if (currentSelectNetu != currentNetu) {
                    cupertinoDialog = CupertinoDialog(this).apply {
                        setIconResource(R.drawable.ic_login_error_hint)
                        setMessage(getString(R.string.dg_switch_network_need_restart_prompt))
                        setLeftButton(getString(R.string.common_cancel))
                        setRightButton(getString(R.string.dg_switch)) {
                            // Sends the chosen code as JSON, for example choosing cellular gives
                            // {"setNetu":{"netu":2}}, with an "old -> new" label built from both
                            // codes; an unknown code shows as empty text.
                            gotoSave.launch(
                                SaveAndRebootActivity.getIntent(
                                    this@NetworkSettingActivity,
                                    null,
                                    0x11,
                                    "{\"setNetu\":{\"netu\":$currentSelectNetu}}",
                                    "${
                                        when (currentNetu) {
                                            1 -> "Wi-Fi"
                                            2 -> getString(R.string.new_config_internet_setting_cellular)
                                            4 -> getString(R.string.fgmain_ethernet)
                                            else -> ""
                                        }
                                    } -> ${
                                        when (currentSelectNetu) {
                                            1 -> "Wi-Fi"
                                            2 -> getString(R.string.new_config_internet_setting_cellular)
                                            4 -> getString(R.string.fgmain_ethernet)
                                            else -> ""
                                        }
                                    }",
                                    false
                                )
                            )
                        }
                        show()
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_dg_internet_setting)
        // Reports a cancelled result to the caller by default.
        setResult(Activity.RESULT_CANCELED)

        // Lets the status layout follow this activity's lifecycle as an observer.
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))

        findViewById<TitleBar>(R.id.titleBar).apply {
            setSupportActionBar(this)
        }

        findViewById<RecyclerView>(R.id.ichannelRv).apply {
            adapter = this@NetworkSettingActivity.adapter
        }
        // Routes taps on the checkbox to the child click listener instead of the row click
        // listener.
        adapter.addChildClickViewIds(R.id.selectCb)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Only the row of the network in use is operable, so only that row opens a settings
            // screen.
            if (!item.operable) {
                return@setOnItemClickListener
            }

            when (item.key) {
                WIFI -> {
                    startActivity(Intent(this, WiFiSettingActivity::class.java))
                }
                CELLULAR -> {
                    startActivity(Intent(this, CellularSettingActivity::class.java))
                }
                ETHERNET -> {
                    startActivity(Intent(this, EthernetSettingActivity::class.java))
                }
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.selectCb) {

                // Unchecks every ticked row and redraws just those positions, so at most one row
                // stays checked.
                adapter.data.mapIndexed { index, optionItem ->
                    if (optionItem.isChecked) {
                        optionItem.isChecked = false
                        index
                    } else {
                        null
                    }
                }.filterNotNull()
                    .forEach {
                        adapter.notifyItemChanged(it)
                    }

                // Then ticks the tapped row and maps its key to a netu code; an unknown key keeps
                // the previous selection.
                adapter.getItem(position).apply {
                    isChecked = true
                    currentSelectNetu = when (this.key) {
                        WIFI -> {
                            1 // Wi-Fi
                        }
                        CELLULAR -> {
                            2 // cellular
                        }
                        ETHERNET -> {
                            4 // Ethernet

                        }
                        else -> {
                            currentSelectNetu
                        }
                    }

                    // Example: with Wi-Fi in use (1), ticking Cellular gives 2 and enables the
                    // switch; ticking Wi-Fi again gives 1 and disables it.
                    switchMenu?.isEnabled = currentSelectNetu != currentNetu
                }
                adapter.notifyItemChanged(position)
            }
        }

        // Missing extras default to 0, which yields no rows and leaves the more-info button unset.
        refreshView(
            nets = intent.getIntExtra(NETS, 0),
            netu = intent.getIntExtra(NETU, 0)
        )
    }

    /**
     * Registered during construction, because the activity result API requires registration before
     * the activity is started.
     */
    private val gotoSave = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any other result leaves the list as it was.
        if (it.resultCode == Activity.RESULT_OK) {
            //保存重啟成功
            refreshViewByGwInfoJson()
        }
    }

    private fun refreshViewByGwInfoJson() {
        // Does nothing when the gateway info or either field is null; any exception thrown while
        // rebuilding is caught and dropped.
        DgInfo.dgGwInfo?.apply {
            if (nets != null && netu != null) {
                kotlin.runCatching {
                    refreshView(nets, netu)
                }
            }
        }
    }

    /**
     * Rebuilds the list from scratch: each set bit of nets adds one row, in Wi-Fi, cellular,
     * Ethernet order, and the row whose code equals netu is both checked and operable. Example:
     * nets 5 with netu 4 gives Wi-Fi and Ethernet rows, with Ethernet ticked.
     */
    private fun refreshView(nets: Int, netu: Int) {
        currentNetu = netu
        val list = mutableListOf<OptionItem<String>>()

        if (nets and 1 == 1) {
            val selected = netu == 1
            OptionItem(
                WIFI,
                "Wi-Fi",
                if (selected) {
                    // Only the Wi-Fi row in use shows a value, the SSID from the cached gateway
                    // info.
                    DgInfo.dgGwInfo?.ssid ?: ""
                } else {
                    ""
                },
                1,
                isChecked = selected,
                operable = selected
            ).apply {
                list.add(this)
            }
        }
        if (nets and 2 == 2) {
            val selected = netu == 2
            OptionItem(
                CELLULAR,
                getString(R.string.new_config_internet_setting_cellular),
                "",
                1,
                isChecked = selected,
                operable = selected
            ).apply {
                list.add(this)
            }
        }
        if (nets and 4 == 4) {
            val selected = netu == 4
            OptionItem(
                ETHERNET,
                getString(R.string.fgmain_ethernet),
                "",
                1,
                isChecked = selected,
                operable = selected
            ).apply {
                list.add(this)
            }
        }

        adapter.setList(list)

        // Resets the pending choice to the network in use, discarding any earlier pick.
        currentSelectNetu = netu
        // Points the more-info button at the detail screen of the network in use; any other code
        // leaves its label and click handler unchanged.
        when (netu) {
            1 -> { // Wi-Fi
                findViewById<MaterialButton>(R.id.moreBtn).apply {
                    setOnClickListener {
                        startActivity(Intent(this@NetworkSettingActivity, WiFiInfoActivity::class.java))
                    }
                    text = "${getString(R.string.firmwarelist_more_info)}(Wi-Fi)"
                }

            }
            2 -> { // cellular
                findViewById<MaterialButton>(R.id.moreBtn).apply {
                    setOnClickListener {
                        startActivity(Intent(this@NetworkSettingActivity, CellularInfoActivity::class.java))
                    }
                    text =
                        "${getString(R.string.firmwarelist_more_info)}(${getString(R.string.new_config_internet_setting_cellular)})"
                }
            }
            4 -> { // Ethernet
                findViewById<MaterialButton>(R.id.moreBtn).apply {
                    setOnClickListener {
                        startActivity(Intent(this@NetworkSettingActivity, EthernetInfoActivity::class.java))
                    }
                    text = "${getString(R.string.firmwarelist_more_info)}(${getString(R.string.fgmain_ethernet)})"
                }
            }
        }
    }

    /**
     * Binds each OptionItem to a checkbox row: the checked state and name go on the checkbox, the
     * value text sits beside it, and an icon shows only for the operable row.
     */
    class IChannelListAdapter : BaseQuickAdapter<OptionItem<String>, BaseViewHolder>(
        R.layout.item_internet_setting
    ) {
        override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {
            holder.getViewOrNull<MaterialCheckBox>(R.id.selectCb)?.let { cb ->
                cb.isChecked = item.isChecked
                cb.text = item.name
            }
            holder.setText(
                com.zeninfor.operator.YaskawaPro.R.id.valueTv,
                item.value
            )
            holder.setVisible(R.id.ic1, item.operable)
        }
    }
}
