/*
 * Edits the device's Ethernet addressing. refreshList loads gateway info through DgInfo into a
 * two-level list where each switch row (DHCP, DNS) hides or shows its address rows. Tapping an
 * address row opens a dialog that validates the entry and stores it in that row only. Pressing
 * save gathers the list state into a SetEth, checks required fields, compares the result with
 * DgInfo.dgGwInfo, then sends it through EthernetSettingViewModel and shows the outcome. An
 * expanded switch means manual mode (sent as 0) and a collapsed one means automatic (1).
 * Background work runs in the activity's MainScope, which onDestroy cancels.
 */
package com.dordatia.operator.smart_link.ui.dg.network.setting

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.smart_link.ui.dg.model.SetEth
import com.dordatia.operator.smart_link.ui.dg.model.SetEthInfo
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * When a result comes back with this request code, onActivityResult reloads the list from the
 * device.
 */
private const val TO_SAVE_ACTIVITY_REQUEST_CODE = 21429

class EthernetSettingActivity : KeepScreenOnActivity(), Tips by TipsDelegate(), CoroutineScope by MainScope() {

    /**
     * Keys that tag list nodes: the two switch keys select DHCP and DNS mode, and the others name
     * the address field a row's value is saved into.
     */
    companion object {
        const val EN_DHCP = "eEnDHCP"
        const val EN_DNS = "eAutoDNS"

        const val S_IP = "eSIp"
        const val S_GW = "eSGw"
        const val S_DNS = "eSDns"
        const val S_MASK = "eSMask"
    }

    private val viewModel by viewModels<EthernetSettingViewModel>()
    /**
     * Holds the displayed nodes; save reads its data list back, so the nodes are the only copy of
     * unsaved edits.
     */
    val wifiListAdapter = WifiListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_dg_wifi_setting)
        findViewById<TextView>(R.id.warningTv).visibility = View.GONE

        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = wifiListAdapter

        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Pull-to-refresh is turned off, and the spinner is driven only from refreshList.
        swipeRefreshLayout.isEnabled = false

        refreshList()

        wifiListAdapter.setOnItemClickListener { _, _, position ->
            when (val item = wifiListAdapter.data[position]) {
                is SwitchOptionNode<*> -> {
                    // Tapping a switch row toggles between automatic (collapsed) and manual
                    // (expanded), which shows or hides its address rows.
                    wifiListAdapter.expandOrCollapse(position)
                }
                is SecondNode<*> -> {
                    // SecondNode is generic, so keys that are not strings are ignored before they
                    // are matched against the String constants.
                    if (item.key !is String) return@setOnItemClickListener

                    when (item.key) {
                        S_IP, S_GW, S_DNS, S_MASK -> {
                            val dialog = ConfigEditDialog(this)
                            dialog.setTitle(item.name)
                            dialog.content = if (item.value.isNullOrBlank()) {
                                "0.0.0.0"
                            } else {
                                item.value
                            }
                            dialog.setOnOkClickListener {
                                val newIp = dialog.content
                                // An empty entry leaves the row unchanged.
                                if (newIp.isNullOrBlank()) return@setOnOkClickListener

                                // check whether IP address is correct
                                val check =
                                    ("(((25[0-5])|(2[0-4]\\d)|(1\\d{2})" + "|([1-9]?\\d))\\.){3}((25[0-5])|"
                                            + "(2[0-4]\\d)|(1\\d{2})|" + "([1-9]?\\d))$")
                                val pattern = Pattern.compile(check)
                                val matcher = pattern.matcher(newIp)
                                if (!matcher.matches()) {
                                    showTipsByDialog("Illegal input", null)
                                    return@setOnOkClickListener
                                }
                                if (item.key != S_MASK) {
                                    val f = newIp.split(".").getOrNull(0)?.toIntOrNull() ?: 0
                                    if (!(f >= 1 && f < 224)) {
                                        showTipsByDialog("First ip must in 1~223", null)
                                        return@setOnOkClickListener
                                    }
                                }

                                // Only the row in memory changes, and nothing is sent until save
                                // is pressed; notifyItemChanged redraws just that row.
                                item.value = newIp
                                wifiListAdapter.notifyItemChanged(position)
                            }
                            dialog.showMyDialog("ze_ip")
                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.titlebar_right_text_menu, menu)
        // The generic right-text menu is reused, with its first item relabelled as save.
        menu.findItem(R.id.menu1)?.title = getString(R.string.common_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.menu1 -> {
                // These start as null, and any value whose node is not in the list stays null.
                var eEnDHCP: Int? = null
                var eAutoDNS: Int? = null
                var eSIp: String? = null
                var eSGw: String? = null
                var eSMask: String? = null
                var eSDns: String? = null

                // Only nodes currently in the adapter's data list are read, so a field missing
                // from that list keeps its null.
                wifiListAdapter.data.forEach {
                    when (it) {
                        is SwitchOptionNode<*> -> {
                            if (it.key == EN_DHCP) {
                                eEnDHCP = if (it.isExpanded) {
                                    //手动
                                    0
                                } else {
                                    //auto
                                    1
                                }
                            } else if (it.key == EN_DNS) {
                                eAutoDNS = if (it.isExpanded) {
                                    //手动
                                    0
                                } else {
                                    //auto
                                    1
                                }
                            }
                        }
                        is SecondNode<*> -> {
                            when (it.key) {
                                S_IP -> eSIp = it.value
                                S_GW -> eSGw = it.value
                                S_MASK -> eSMask = it.value
                                S_DNS -> eSDns = it.value
                            }
                        }
                    }
                }

                // Any mode other than 0, including null when no DHCP switch was found, counts as
                // automatic and clears the static IP, gateway and mask so they are sent as null.
                if (eEnDHCP == 0) {
                    //手动时，三个项均不能为空
                    if (eSIp == null || eSGw == null || eSMask == null) {
                        showTipsWillUserClose(getString(R.string.cannot_be_empty))
                        return super.onOptionsItemSelected(item)
                    }
                } else {
                    //auto
                    eSIp = null
                    eSGw = null
                    eSMask = null
                }

                // DNS follows the same rule: a null or non-zero mode clears the custom DNS before
                // sending.
                if (eAutoDNS == 0) {
                    //手动时,此项不能为空
                    if (eSDns == null) {
                        showTipsWillUserClose(getString(R.string.cannot_be_empty))
                        return super.onOptionsItemSelected(item)
                    }
                } else {
                    //auto
                    eSDns = null
                }

                //防止没有任何改变直接保存
                DgInfo.dgGwInfo.let {
                    // The check runs only when cached gateway info exists, and otherwise the save
                    // always goes ahead. Because automatic mode nulled the address fields above, a
                    // cache that still holds static addresses in that mode compares as changed.
                    if (it != null
                        && it.eEnDHCP == eEnDHCP
                        && it.eSIp == eSIp
                        && it.eSGw == eSGw
                        && it.eSMask == eSMask
                        && it.eAutoDNS == eAutoDNS
                        && it.eSDns == eSDns
                    ) {
                        //无改变直接保存成功
                        showTipsByDialog(getString(R.string.no_change))
                        return super.onOptionsItemSelected(item)
                    }
                }

                // The save runs in lifecycleScope, so it is cancelled with the activity.
                // viewModel.save returns a fresh LiveData on each press, and it is observed with
                // the activity as owner.
                lifecycleScope.launchWhenCreated {
                    showLoading(getString(R.string.saving))
                    val setEthernetInfo = SetEthInfo(
                        SetEth(eEnDHCP, eAutoDNS, eSDns, eSGw, eSIp, eSMask)
                    )
                    val result = viewModel.save(setEthernetInfo)
                    result.observe(this@EthernetSettingActivity, {
                        // Closing the success tip finishes the activity, while the failure tip
                        // leaves the screen open for another try.
                        if (it) {
                            //save success
                            showTipsWillUserClose(getString(R.string.common_save_success),
                                iconRes = R.drawable.ic_success_1,
                                cancelListener = {
                                    finish()
                                })
                        } else {
                            //save failed
                            showTipsWillUserClose(getString(R.string.common_save_faild)
                            )
                        }
                    })
                }

            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TO_SAVE_ACTIVITY_REQUEST_CODE) {
            refreshList()
        }
    }

    private fun refreshList() {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The spinner is shown even though pull is disabled, and it is cleared on the main thread
        // whether or not any info was fetched.
        swipeRefreshLayout.isRefreshing = true
        launch(Dispatchers.IO) {
            if (!this.isActive) return@launch
            val context = this@EthernetSettingActivity
            // Read on the IO dispatcher; a null result leaves the current list untouched and only
            // stops the spinner.
            val gwInfo = DgInfo.getGwInfo(true)
            if (gwInfo != null) {
                val list = ArrayList<BaseNode>()
                // DHCP group: the IP, mask and gateway rows are children of the DHCP switch, which
                // starts expanded only when the device reports eEnDHCP as 0.
                run {
                    val children = ArrayList<BaseNode>()
                    children.add(SecondNode(null, S_IP, context.getString(R.string.common_eth_ipaddr), gwInfo.eSIp))
                    children.add(SecondNode(null, S_MASK, context.getString(R.string.common_eth_mask), gwInfo.eSMask))
                    children.add(SecondNode(null, S_GW, context.getString(R.string.common_gateway), gwInfo.eSGw))
                    val entry = SwitchOptionNode(children, EN_DHCP, "DHCP", context.getString(R.string.common_static), null)
                    entry.isExpanded = gwInfo.eEnDHCP == 0
                    list.add(entry)
                }
                // The DNS group has one DNS row under the DNS switch, which starts expanded only
                // when eAutoDNS is 0.
                run {
                    val children = ArrayList<BaseNode>()
                    children.add(SecondNode(null, S_DNS, context.getString(R.string.dg_dns1), gwInfo.eSDns))
                    val entry = SwitchOptionNode(children, EN_DNS, context.getString(R.string.common_auto_dns), context.getString(R.string.common_custom_dns), null)
                    entry.isExpanded = gwInfo.eAutoDNS == 0
                    list.add(entry)
                }

                // The adapter and views are changed only on the main thread.
                withContext(Dispatchers.Main) {
                    wifiListAdapter.setList(list)
                    swipeRefreshLayout.isRefreshing = false
                }
            } else {
                withContext(Dispatchers.Main) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the MainScope stops a pending refreshList so it cannot update views after
        // destruction, and cancelTips closes any open tip.
        cancelTips()
        cancel()
    }

    /**
     * Tree adapter that shows expanded children inline; each node is drawn by the provider whose
     * itemViewType equals the number getItemType returns for it.
     */
    class WifiListAdapter : BaseNodeAdapter() {
        init {
            addNodeProvider(FirstProvider())
            addNodeProvider(SecondProvider())
            addNodeProvider(OptionProvider())
        }

        /**
         * The numbers 1, 2 and 3 must match FirstProvider, SecondProvider and OptionProvider; any
         * other node gets -1, which no provider handles.
         */
        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            return when (data[position]) {
                is SwitchOptionNode<*> -> 1
                is SecondNode<*> -> 2
                is OptionNode<*> -> 3
                else -> -1
            }
        }
    }

    /**
     * Draws a switch row: the title is expandName in manual (expanded) mode and name otherwise,
     * and the switch is on for automatic.
     */
    class FirstProvider : BaseNodeProvider() {
        override val itemViewType: Int = 1
        override val layoutId: Int = R.layout.item_option_switch
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item is SwitchOptionNode<*>) {
                helper.setText(R.id.tv_key, if (item.isExpanded) item.expandName else item.name)
                val switchView = helper.getView<SwitchMaterial>(R.id.switchView)
                switchView.isChecked = !item.isExpanded
                helper.setText(R.id.tv_value, item.value)
                // Only presses are acted on, so setting isChecked while binding a recycled view
                // does not toggle a row; the toggle uses the holder's current adapter position.
                switchView.setOnCheckedChangeListener { v, _ ->
                    if (!v.isPressed) return@setOnCheckedChangeListener
                    getAdapter()?.expandOrCollapse(helper.adapterPosition)
                }
            }
        }

    }

    class SecondProvider : BaseNodeProvider() {
        override val itemViewType: Int = 2
        override val layoutId: Int = R.layout.item_option_child
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item is SecondNode<*>) {
                helper.setText(R.id.tv_key, item.name)
                helper.setText(R.id.tv_value, item.value)
            }
        }

    }

    class OptionProvider : BaseNodeProvider() {
        override val itemViewType: Int = 3
        override val layoutId: Int = R.layout.item_option
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item is OptionNode<*>) {
                helper.setText(R.id.tv_key, item.name)
                helper.setText(R.id.tv_value, item.value)
            }
        }

    }

    data class OptionNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T,
        val name: String,//标题
        var value: String?,//数值
        val operable: Boolean = false,
    ) : BaseExpandNode()

    /**
     * A mode row whose childNode rows are listed under it only while it is expanded, and expanded
     * means manual mode.
     */
    data class SwitchOptionNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T,
        var name: String,//标题
        var expandName: String,//展开后的文字
        var value: String?,//数值
    ) : BaseExpandNode()

    /**
     * An editable address row: key picks which SetEth field its value fills on save, and the edit
     * dialog replaces value.
     */
    data class SecondNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T,
        val name: String,//标题
        var value: String?,//数值
        val operable: Boolean = false,
    ) : BaseExpandNode()
}
