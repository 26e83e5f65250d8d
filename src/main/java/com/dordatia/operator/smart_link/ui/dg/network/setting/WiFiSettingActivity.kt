/*
 * Shows a gateway's Wi-Fi client settings as an expandable list, lets the user edit them, and
 * passes the changed values on for saving. refreshList loads the current settings from DgInfo on
 * an IO coroutine and builds the nodes: SSID and password rows, plus DHCP and DNS switch rows
 * whose child rows hold the static IP, mask, gateway and DNS values. Row clicks open dialogs that
 * write edits straight back into the node objects, so the adapter's data is the only place pending
 * edits live. Saving walks those nodes, checks them and compares them with DgInfo.dgGwInfo, then
 * starts WiFiSettingSaveActivity with a JSON payload. When that activity returns, the list is
 * reloaded.
 */
package com.dordatia.operator.smart_link.ui.dg.network.setting

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.dialog.EditTextDialog
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.smart_link.ui.dg.model.SetAp
import com.dordatia.operator.smart_link.ui.dg.model.SetWiFiInfo
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tips and the coroutine scope are delegated, so showTips* calls go through TipsDelegate and
 * launch runs in a main-thread scope that onDestroy cancels.
 */
class WiFiSettingActivity : KeepScreenOnActivity(), Tips by TipsDelegate(), CoroutineScope by MainScope() {

    /**
     * Keys stored in each node's key field; onOptionsItemSelected matches them again to tell which
     * setting a node carries.
     */
    companion object {
        const val S_IP = "sIP"
        const val S_GW = "sGw"
        const val S_MASK = "sMask"
        const val S_DNS = "sDns"

        const val SSID = "ssid"
        const val PWD = "pwd"

        const val EN_DHCP = "enDHCP"
        const val EN_DNS = "enDNS"
    }

    /**
     * Holds the flattened node list, so click positions index the visible rows, and child rows
     * exist in data only while their parent is expanded.
     */
    private val wifiListAdapter = WifiListAdapter()

    /**
     * Parent row with a switch whose isExpanded carries the setting: expanded means static or
     * custom mode (saved as 0), collapsed means DHCP or auto (saved as 1); refreshList passes null
     * for value on both such rows.
     */
    data class SwitchOptionNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T?,
        var name: String,
        var expandName: String,
        var value: String?
    ) : BaseExpandNode()

    /**
     * Top-level text setting (SSID or password) edited through EditTextDialog; value is replaced
     * in place when the dialog's OK fires.
     */
    data class OptionNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T?,
        val name: String,
        var value: String?,
        val operable: Boolean = false
    ) : BaseExpandNode()

    /**
     * Child row under a switch node holding one address; value is overwritten only after the IP
     * dialog accepts the input.
     */
    data class SecondNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T?,
        val name: String,
        var value: String?,
        val operable: Boolean = false
    ) : BaseExpandNode()

    class FirstProvider : BaseNodeProvider() {
        // View type 1 must equal what WifiListAdapter.getItemType returns for SwitchOptionNode, or
        // this provider is never chosen for those rows.
        override val itemViewType: Int
            get() = 1

        override val layoutId: Int
            get() = R.layout.item_option_switch

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if(item !is SwitchOptionNode<*>) return

            item.let<SwitchOptionNode<*>, Unit> {
                // The label swaps with the state, e.g. the DHCP row reads "DHCP" when collapsed
                // and the static-mode string when expanded.
                helper.setText(R.id.tv_key, if (item.isExpanded) item.expandName else item.name)

                val view = helper.getView<SwitchMaterial>(R.id.switchView)
                // Checked means collapsed, so an "on" switch stands for DHCP or auto DNS.
                view.isChecked = !item.isExpanded
                helper.setText(R.id.tv_value, item.value)
                // Setting isChecked above on a recycled holder can fire the listener left by an
                // earlier bind; the isPressed guard makes only a real touch toggle the node.
                view.setOnCheckedChangeListener { buttonView, _ ->
                    if (buttonView.isPressed) {
                        getAdapter()?.expandOrCollapse(helper.adapterPosition)
                    }
                }
            }
        }
    }

    class OptionProvider : BaseNodeProvider() {
        /**
         * Type 3 pairs with the OptionNode branch of getItemType.
         */
        override val itemViewType: Int
            get() = 3

        override val layoutId: Int
            get() = R.layout.item_option

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if(item !is OptionNode<*>) return

            item.let<OptionNode<*>, Unit> {
                helper.setText(R.id.tv_key, item.name)
                helper.setText(R.id.tv_value, item.value)
            }
        }
    }

    class SecondProvider : BaseNodeProvider() {
        /**
         * Type 2 pairs with the SecondNode branch of getItemType.
         */
        override val itemViewType: Int
            get() = 2

        override val layoutId: Int
            get() = R.layout.item_option_child

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if(item !is SecondNode<*>) return

            item.let<SecondNode<*>, Unit> {
                helper.setText(R.id.tv_key, it.name)
                helper.setText(R.id.tv_value, it.value)
            }
        }
    }

    class WifiListAdapter : BaseNodeAdapter() {

        init {
            addNodeProvider(FirstProvider())
            addNodeProvider(SecondProvider())
            addNodeProvider(OptionProvider())
        }

        /**
         * Maps each node class to the itemViewType of its provider; any other node gets -1, which
         * matches no registered provider.
         */
        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            return when (data[position]) {
                is SwitchOptionNode<*> -> {
                    1
                }
                is SecondNode<*> -> {
                    2
                }
                is OptionNode<*> -> {
                    3
                }
                else -> -1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_dg_wifi_setting)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = wifiListAdapter
        // Pull-to-refresh is off; the layout only serves as the loading spinner that refreshList
        // turns on and off.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false

        // Loads asynchronously, so the list stays empty until the coroutine posts its result.
        refreshList()

        wifiListAdapter.setOnItemClickListener { _, _, position ->
            when (val node = wifiListAdapter.data[position]) {
                is SwitchOptionNode<*> -> {
                    wifiListAdapter.expandOrCollapse(position)
                }
                is SecondNode<*> -> {
                    if (node.key !is String) return@setOnItemClickListener
                    when (node.key) {
                        // Only the four address keys open the IP dialog; other SecondNode keys are
                        // ignored.
                        S_IP, S_GW, S_DNS, S_MASK -> {
                            val dialog = ConfigEditDialog(this)
                            dialog.setTitle(node.name)
                            val value = node.value
                            if(value.isNullOrBlank()) {
                                dialog.setContent("0.0.0.0")
                            } else {
                                dialog.setContent(value)
                            }

                            dialog.setOnOkClickListener {
                                val ipValue = dialog.getContent()
                                // Blank input leaves the node unchanged.
                                if (ipValue.isNullOrBlank()) return@setOnOkClickListener

                                // 验证 IP 合法性，非掩码时首段须在 1-223
                                val regExp = "(((25[0-5])|(2[0-4]\\d)|(1\\d{2})|([1-9]?\\d))\\.){3}((25[0-5])|(2[0-4]\\d)|(1\\d{2})|([1-9]?\\d))\$"
                                val pattern = Pattern.compile(regExp)
                                val matcher = pattern.matcher(ipValue)
                                if (matcher.matches()) {
                                    if (node.key != S_MASK) {
                                        val first = ipValue.split("\\.".toRegex()).getOrNull(0)
                                        if ((first?.toIntOrNull() ?: 0) !in 1..223) {
                                            showTipsByDialog("First ip must in 1~223")
                                            return@setOnOkClickListener
                                        }
                                    }
                                    // Only the in-memory node changes here; nothing is sent until
                                    // Save.
                                    node.value = ipValue
                                    wifiListAdapter.notifyItemChanged(position)
                                } else {
                                    showTipsByDialog("Illegal input")
                                }
                            }
                            dialog.showMyDialog("ze_ip")
                        }
                    }
                }
                is OptionNode<*> -> {
                    if (node.key !is String) return@setOnItemClickListener
                    when (node.key) {
                        SSID -> {
                            var currentSSID = ""
                            // The current SSID is read only when Wi-Fi is enabled, otherwise it
                            // stays empty; the surrounding double quotes that WifiInfo returns are
                            // stripped.
                            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE)
                            if (wifiManager is WifiManager) {
                                if (wifiManager.isWifiEnabled) {
                                    currentSSID = wifiManager.connectionInfo.ssid
                                        .replace("\"", "")
                                }
                            }

                            val dialog = EditTextDialog(this)

                            // Builds a message whose clickable SSID span copies the connected
                            // network's name into the input field.
                            val builder = SpanUtils()
                                .append(getString(R.string.current_connected_wifi) + ":")
                                .append(currentSSID)
                                .setClickSpan(ContextCompat.getColor(this, R.color.colorPrimary), true) {
                                    dialog.setValue(currentSSID)
                                }
                                .create()
                            // Input is capped at 31 characters; OK writes the text into the node
                            // and redraws that row.
                            dialog.setTitle(node.name)
                                .setMessage(builder)
                                .setValue(node.value ?: "")
                                .setEditTextMaxLength(31)
                                .setOkListener {
                                    node.value = it
                                    wifiListAdapter.notifyItemChanged(position)
                                }.show()
                        }
                        PWD -> {
                            // The password field uses masked text input and is capped at 63
                            // characters.
                            EditTextDialog(this)
                                .setTitle(node.name)
                                .setValue(node.value ?: "")
                                .setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                                .setEditTextMaxLength(63)
                                .setOkListener {
                                    node.value = it
                                    wifiListAdapter.notifyItemChanged(position)
                                }.show()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.titlebar_right_text_menu, menu)
        // menu1 acts as the Save button handled in onOptionsItemSelected.
        menu.findItem(R.id.menu1)?.title = getString(R.string.common_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu1 -> {

                // Each value stays null when no matching node is found in the flattened data, e.g.
                // while a switch row is collapsed its children are absent.
                var enDHCP: Int? = null
                var enDNS: Int? = null
                var ssid: String? = null
                var pwd: String? = null

                var sIP: String? = null
                var sGW: String? = null
                var sMask: String? = null
                var sDNS: String? = null

                wifiListAdapter.data.forEach {
                    when (it) {
                        is SwitchOptionNode<*> -> {
                            if (it.key == EN_DHCP) {
                                // Expanded (static) becomes 0, collapsed (DHCP) becomes 1.
                                enDHCP = if (it.isExpanded) {
                                    0
                                } else {
                                    1
                                }
                            } else if (it.key == EN_DNS) {
                                enDNS = if (it.isExpanded) {
                                    0
                                } else {
                                    1
                                }
                            }
                        }
                        is SecondNode<*> -> {
                            // Address values come only from children currently in the flat list,
                            // so collapsed children leave these null.
                            when (it.key) {
                                S_IP -> {
                                    sIP = it.value
                                }
                                S_GW -> {
                                    sGW = it.value
                                }
                                S_MASK -> {
                                    sMask = it.value
                                }
                                S_DNS -> {
                                    sDNS = it.value
                                }
                            }
                        }
                        is OptionNode<*> -> {
                            if (it.key == SSID) {
                                // Strips control characters (code below space) from both ends;
                                // ssid stays null only if no SSID node exists.
                                ssid = it.value?.trim { item -> item < ' ' }
                            } else if (it.key == PWD) {
                                pwd = it.value?.trim { item -> item < ' ' }
                            }
                        }
                    }
                }

                // A missing DHCP node counts as 1. In static mode all three addresses must be
                // non-null; if one is missing a tip shows and nothing is saved, and in DHCP mode
                // the three are cleared before upload.
                if ((enDHCP ?: 1) == 0) {
                    if (sIP == null || sGW == null || sMask == null) {
                        showTipsWillUserClose(getString(R.string.cannot_be_empty))
                        return super.onOptionsItemSelected(item)
                    }
                } else {
                    // 当dhcp=1时，过滤掉无效数据上传
                    sIP = null
                    sGW = null
                    sMask = null
                }

                // Same rule for DNS: custom mode (0) needs sDNS, auto mode clears it.
                if ((enDNS ?: 1) == 0) {
                    if (sDNS == null) {
                        showTipsWillUserClose(getString(R.string.cannot_be_empty))
                        return super.onOptionsItemSelected(item)
                    }
                } else {
                    // 当dns=1时，过滤掉无效数据上传
                    sDNS = null
                }

                // Compares against the cached gateway info; without a cache the change check is
                // skipped and the save always proceeds.
                val oldInfo = DgInfo.dgGwInfo
                if (oldInfo != null) {

                    // A missing SSID or password node falls back to the cached value so the
                    // payload and the comparison stay complete.
                    if (ssid == null) {
                        ssid = oldInfo.ssid
                    }

                    if (pwd == null) {
                        pwd = oldInfo.pwd
                    }

                    // If all eight fields match the cache, e.g. DHCP still 1 with cleared
                    // addresses and the same SSID and password, a "no change" tip shows and no
                    // save activity starts.
                    if (oldInfo.enDHCP == enDHCP &&
                        oldInfo.sIp == sIP &&
                        oldInfo.sGw == sGW &&
                        oldInfo.sMask == sMask &&
                        oldInfo.autoDNS == enDNS &&
                        oldInfo.sDns == sDNS &&
                        oldInfo.ssid == ssid &&
                        oldInfo.pwd == pwd) {
                        showTipsByDialog(getString(R.string.no_change))
                        return super.onOptionsItemSelected(item)
                    }
                }

                val intent = Intent(this, WiFiSettingSaveActivity::class.java)
                val gson = Gson()
                val setAp = SetAp(enDHCP, enDNS, pwd, sDNS, sGW, sIP, sMask, ssid)
                // The whole SetAp is wrapped in SetWiFiInfo and sent as JSON under the
                // "CMD_CONTENT" extra.
                intent.putExtra("CMD_CONTENT", gson.toJson(SetWiFiInfo(setAp)))
                // This request code is the one onActivityResult checks before reloading.
                startActivityForResult(intent, 21429)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code triggers a reload, so the list reflects the device state after a save
        // attempt.
        if (requestCode == 21429) {
            refreshList()
        }
    }

    private fun refreshList() {
        // Runs on the main thread before the coroutine starts, so the spinner shows at once.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        launch(Dispatchers.IO) {
            // Stops early if onDestroy has already cancelled the scope.
            if (!isActive) return@launch

            // Fetched on the IO dispatcher; a null result only hides the spinner and keeps the
            // current list.
            val gwNetInfo = DgInfo.getGwInfo(true)
            if (gwNetInfo != null) {
                val list = mutableListOf<BaseNode>()
                val wifiNameNode =
                    OptionNode(null, SSID, getString(R.string.dgset_wifi_ssid), gwNetInfo.ssid)
                list.add(wifiNameNode)

                val pwdNode = OptionNode(null, PWD, getString(R.string.common_password), gwNetInfo.pwd)
                list.add(pwdNode)

                val childIpNodes = mutableListOf<BaseNode>()

                childIpNodes.add(
                    SecondNode(
                        null,
                        S_IP,
                        getString(R.string.common_eth_ipaddr),
                        gwNetInfo.sIp
                    )
                )
                childIpNodes.add(
                    SecondNode(
                        null,
                        S_MASK,
                        getString(R.string.common_eth_mask),
                        gwNetInfo.sMask
                    )
                )
                childIpNodes.add(SecondNode(null, S_GW, getString(R.string.common_gateway), gwNetInfo.sGw))

                val ipOptionNode = SwitchOptionNode(
                    childIpNodes,
                    EN_DHCP,
                    "DHCP",
                    getString(R.string.common_static),
                    null
                )
                // Set before setList so the adapter's flattening includes the children of a
                // static-mode node; enDHCP 0 expands, any other value collapses.
                ipOptionNode.isExpanded = (gwNetInfo.enDHCP == 0)

                list.add(ipOptionNode)

                val childDNSNodes = mutableListOf<BaseNode>()
                childDNSNodes.add(
                    SecondNode(null, S_DNS, getString(R.string.dg_dns1), gwNetInfo.sDns)
                )

                val dnsOptionNode = SwitchOptionNode(
                    childDNSNodes,
                    EN_DNS,
                    getString(R.string.common_auto_dns),
                    getString(R.string.common_custom_dns),
                    null
                )
                // autoDNS 0 expands the DNS row to show the custom DNS child.
                dnsOptionNode.isExpanded = (gwNetInfo.autoDNS == 0)
                list.add(dnsOptionNode)

                // Adapter and view updates are switched back to the main thread.
                withContext(Dispatchers.Main) {
                    wifiListAdapter.setList(list)
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                }
            } else {
                withContext(Dispatchers.Main) {
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTips()
        // Cancels the MainScope, stopping any refreshList coroutine still running so it cannot
        // touch the destroyed views.
        cancel()
    }
}
