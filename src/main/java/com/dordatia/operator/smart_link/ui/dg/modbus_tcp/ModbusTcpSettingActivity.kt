/*
 * Shows and edits a gateway's Modbus TCP port and its Ethernet addressing, using the gateway info
 * held by DgInfo. refreshList reads that info on the IO dispatcher. It builds a tree with one port
 * row, a DHCP switch row whose children are the static IP, mask and gateway, and a DNS switch row
 * whose child is the custom DNS, then hands the tree to the adapter on the main thread. Item
 * clicks open edit dialogs that write the accepted text back into the node's value and rebind that
 * row. The save menu item reads every node in the adapter data, checks the required fields,
 * compares them with the cached DgInfo.dgGwInfo and passes only the changed parts to
 * viewModel.save. An expanded switch row means static or custom settings; a collapsed one means
 * DHCP or automatic DNS.
 */
package com.dordatia.operator.smart_link.ui.dg.modbus_tcp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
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
import com.dordatia.operator.smart_link.ui.widget.NumericalEditDialog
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
 * onActivityResult reloads the list only when a result arrives with this request code.
 */
private const val TO_SAVE_ACTIVITY_REQUEST_CODE = 21429

/**
 * TipsDelegate supplies the dialog, loading and tip calls used below. MainScope makes the activity
 * itself a coroutine scope: refreshList launches in it, and onDestroy cancels it.
 */
class ModbusTcpSettingActivity : KeepScreenOnActivity(), Tips by TipsDelegate(), CoroutineScope by MainScope() {

    /**
     * Top-level leaf row; here it holds only the port. key is compared with the companion
     * constants, and value is overwritten in place when an edit is accepted.
     */
    data class OptionNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T?,
        val name: String,
        var value: String?,
        val operable: Boolean = false
    ) : BaseExpandNode()


    class OptionProvider : BaseNodeProvider() {
        /**
         * Must equal the type that getItemType returns for OptionNode (3), or the row gets no
         * provider.
         */
        override val itemViewType: Int
            get() = 3
        override val layoutId: Int
            get() = R.layout.item_option

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item !is OptionNode<*>)
                return
            helper.setText(R.id.tv_key, item.name)
            helper.setText(R.id.tv_value, item.value)
        }

    }


    /**
     * Child row under a switch row, holding one static IP, mask, gateway or DNS string that the
     * address dialog edits.
     */
    data class SecondNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T?,
        val name: String,
        var value: String?,
        val operable: Boolean = false
    ) : BaseExpandNode()

    class SecondProvider : BaseNodeProvider() {
        /**
         * Matches getItemType's value of 2 for SecondNode.
         */
        override val itemViewType: Int
            get() = 2
        override val layoutId: Int
            get() = R.layout.item_option_child

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item !is SecondNode<*>)
                return
            helper.setText(R.id.tv_key, item.name)
            helper.setText(R.id.tv_value, item.value)
        }

    }

    /**
     * Switch row: name is shown while collapsed and expandName while expanded; its children are
     * SecondNode rows that are visible only while it is expanded.
     */
    data class SwitchOptionNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T?,
        var name: String,
        var expandName: String,
        var value: String?
    ) : BaseExpandNode()

    class FirstProvider : BaseNodeProvider() {
        /**
         * Matches getItemType's value of 1 for SwitchOptionNode.
         */
        override val itemViewType: Int
            get() = 1
        override val layoutId: Int
            get() = R.layout.item_option_switch

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item !is SwitchOptionNode<*>)
                return
            helper.setText(R.id.tv_key, if (item.isExpanded) item.expandName else item.name)
            val switchView = helper.getView<SwitchMaterial>(R.id.switchView)
            // The switch is checked while collapsed, so the DHCP row reads "DHCP" and is on, and
            // once expanded it shows the static label and is off.
            switchView.isChecked = !item.isExpanded
            helper.setText(R.id.tv_value, item.value)
            // A listener from an earlier bind is still attached when isChecked is set above, so
            // without the isPressed guard a rebind could toggle the row by itself.
            switchView.setOnCheckedChangeListener { buttonView, isChecked ->
                // 只响应用户手动切换
                if (buttonView.isPressed) {
                    getAdapter()?.expandOrCollapse(helper.adapterPosition)
                }
            }
        }

    }

    /**
     * Registers one provider per node class; getItemType maps each node class to the matching
     * provider's itemViewType. Any other node gets -1, which has no provider.
     */
    class WifiListAdapter : BaseNodeAdapter() {
        init {
            addNodeProvider(FirstProvider())
            addNodeProvider(SecondProvider())
            addNodeProvider(OptionProvider())
        }

        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            val node = data[position]
            return when (node) {
                is SwitchOptionNode<*> -> {
                    1
                }
                is SecondNode<*> -> {
                    2
                }
                is OptionNode<*> -> {
                    3
                }
                else -> {
                    -1
                }
            }
        }

    }

    val modbusTcpSettingListAdapter: WifiListAdapter = WifiListAdapter()


    private val viewModel: ModbusTcpSettingViewModel by viewModels()


    /**
     * The warning text is hidden and pull-to-refresh is disabled, so the spinner only runs while
     * refreshList is loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dg_wifi_setting)
        findViewById<TextView>(R.id.warningTv).visibility = View.GONE
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.isEnabled = false
        recyclerView.adapter = modbusTcpSettingListAdapter
        refreshList()
        modbusTcpSettingListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = modbusTcpSettingListAdapter.data[position]
            if (item is SwitchOptionNode<*>) {
                modbusTcpSettingListAdapter.expandOrCollapse(position)
            } else if (item is OptionNode<*>) {
                if (item.key is String) {
                    if (item.key == PORT) {
                        val numericalEditDialog = NumericalEditDialog(this)
                        numericalEditDialog.setTitle(getString(R.string.cm_edit))
                        numericalEditDialog.setName(item.name)
                        numericalEditDialog.setValueHint(item.value)
                        numericalEditDialog.setValue(item.value)
                        numericalEditDialog.setRangeText(getString(R.string.range))
                        // The port is limited to a whole number from 1 to 65535 (precision 0). The
                        // accepted text is stored unchanged as the node value and parsed only when
                        // saving.
                        numericalEditDialog.setRangeAndPrecision(
                            listOf(
                                Pair(1.0, 65535.0)
                            ), 0, false
                        )
                        numericalEditDialog.setOkListener {
                            item.value = it
                            modbusTcpSettingListAdapter.notifyItemChanged(position)
                        }
                        numericalEditDialog.show()
                    }
                }
            } else if (item is SecondNode<*>) {
                if (item.key is String) {
                    when (item.key) {
                        S_IP, S_GW, S_DNS, S_MASK -> {
                            val configEditDialog = ConfigEditDialog(this)
                            configEditDialog.setTitle(item.name)
                            // A blank address is prefilled as 0.0.0.0. For IP, gateway and DNS
                            // this still fails the first-octet check below until the user changes
                            // it.
                            if (item.value.isNullOrBlank()) {
                                configEditDialog.setContent("0.0.0.0")
                            } else {
                                configEditDialog.setContent(item.value)
                            }
                            configEditDialog.setOnOkClickListener {
                                //确定

                                // 输入框中的字符串
                                val content = configEditDialog.content
                                if (content.isNullOrBlank()) return@setOnOkClickListener

                                // 编译正则表达

                                val compile =
                                    Pattern.compile("(((25[0-5])|(2[0-4]\\d)|(1\\d{2})|([1-9]?\\d))\\.){3}((25[0-5])|(2[0-4]\\d)|(1\\d{2})|([1-9]?\\d))$")

                                val matcher = compile.matcher(content)

                                // 如果输入的字符串不匹配相应的正则表达式 则返回
                                if (!matcher.matches()) {
                                    this.showTipsByDialog("Illegal input", null)
                                    return@setOnOkClickListener
                                }
                                if (item.key != S_MASK) {
                                    val first = content.split(Regex("\\.")).getOrNull(0) ?: "0"
                                    val fistNum = first.toIntOrNull() ?: 0
                                    if (fistNum !in 1..223) {
                                        this.showTipsByDialog("First ip must in 1~223", null)
                                        return@setOnOkClickListener
                                    }

                                }
                                item.value = content
                                modbusTcpSettingListAdapter.notifyItemChanged(position)
                            }
                            configEditDialog.showMyDialog("ze_ip")
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses the shared title-bar menu and renames its menu1 entry to the save label.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.titlebar_right_text_menu, menu)
        val findItem = menu.findItem(R.id.menu1)

        findItem?.title = getString(R.string.common_save)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home closes the screen and menu1 saves. Every path, including the early returns after a tip,
     * ends in the superclass call.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu1 -> {
                var port: String? = null

                var enDhcp: Int? = null //  0 静态  1 DHCP
                var sIp: String? = null
                var sGw: String? = null
                var sMask: String? = null
                var autoDns: Int? = null // 0 自定义  1 自动
                var sDns: String? = null

                // Children of a collapsed switch row are not in the flat data, so their values
                // stay null here. Those are exactly the DHCP and automatic-DNS cases whose values
                // are cleared below.
                for (node in modbusTcpSettingListAdapter.data) {
                    when {
                        node is SwitchOptionNode<*> -> {
                            when (node.key) {
                                EN_DHCP -> {
                                    val p = if (node.isExpanded) {
                                        // 展开是静态
                                        0
                                    } else {
                                        1
                                    }
                                    enDhcp = p

                                }
                                EN_DNS -> {
                                    val p = if (node.isExpanded) {
                                        // 展开是自定义DNS
                                        0
                                    } else {
                                        1
                                    }
                                    autoDns = p
                                }
                                else -> {

                                }
                            }
                        }
                        node is SecondNode<*> -> {
                            when (node.key) {
                                S_IP -> {
                                    sIp = node.value
                                }
                                S_GW -> {
                                    sGw = node.value
                                }
                                S_MASK -> {
                                    sMask = node.value
                                }
                                S_DNS -> {
                                    sDns = node.value
                                }
                                else -> {

                                }
                            }

                        }
                        node is OptionNode<*> -> {
                            when (node.key) {
                                PORT -> {
                                    port = node.value
                                }
                            }
                        }
                    }
                }

                // port is null only when no port row is in the data, for example when the list
                // never loaded; an empty string passes this check.
                if (port == null) {
                    this.showTipsWillUserClose(
                        getString(R.string.cannot_be_empty)
                    )
                    return super.onOptionsItemSelected(item)
                }
                // A static setup needs all three addresses. With DHCP they are set to null so that
                // both the change check and the saved payload leave them out.
                if (enDhcp == 0) {
                    if (sIp == null || sGw == null || sMask == null) {
                        this.showTipsWillUserClose(
                            getString(R.string.cannot_be_empty)
                        )
                        return super.onOptionsItemSelected(item)
                    }
                } else {
                    // DHCP 时不提交静态地址
                    sIp = null
                    sGw = null
                    sMask = null
                }
                // Custom DNS needs a DNS value; automatic DNS drops it in the same way.
                if (autoDns == 0) {
                    if (sDns == null) {
                        this.showTipsWillUserClose(
                            getString(R.string.cannot_be_empty)
                        )
                        return super.onOptionsItemSelected(item)
                    }
                } else {
                    sDns = null
                }

                // Both flags stay false when no cached gateway info exists, and then both parts
                // are sent. If only the port was edited, noChangeEth is true and ethInfo below is
                // null.
                var noChangePort = false
                var noChangeEth = false
                DgInfo.dgGwInfo?.mbtsif?.also { mbtsif ->
                    if (mbtsif.eth?.eEnDHCP == enDhcp &&
                        mbtsif.eth?.eSIp == sIp &&
                        mbtsif.eth?.eSGw == sGw &&
                        mbtsif.eth?.eSMask == sMask &&
                        mbtsif.eth?.eAutoDNS == autoDns &&
                        mbtsif.eth?.eSDns == sDns
                    ) {
                        noChangeEth = true
                    }
                    // The check compares strings, so a cached pt of 502 counts as unchanged when
                    // the row holds "502".
                    if (mbtsif.bsc?.pt?.toString() == port) {
                        noChangePort = true
                    }
                }
                // Saving is skipped with a tip when neither the Ethernet settings nor the port
                // differ from the cached values.
                if (noChangePort && noChangeEth) {
                    this.showTipsByDialog(getString(R.string.no_change))
                    return super.onOptionsItemSelected(item)
                }

                // showLoading runs before save. The returned result is observed with this activity
                // as owner; on success the tip's close callback finishes the screen, and on
                // failure the screen stays open for another try.
                lifecycleScope.launchWhenCreated {
                    this@ModbusTcpSettingActivity.showLoading(getString(R.string.saving))
                    val ethInfo = if (noChangeEth) {
                        null
                    } else {
                        SetEthInfo(SetEth(enDhcp, autoDns, sDns, sGw, sIp, sMask))
                    }
                    val portNumber = if (noChangePort) {
                        null
                    } else {
                        // toIntOrNull yields null for text that is not a number, such as an empty
                        // port value.
                        port?.toIntOrNull()
                    }
                    val saveResult = viewModel.save(ethInfo, portNumber)
                    saveResult.observe(this@ModbusTcpSettingActivity, {
                        if (it) {
                            this@ModbusTcpSettingActivity.showTipsWillUserClose(
                                getString(R.string.common_save_success),
                                iconRes = R.drawable.ic_success_1
                            ) {
                                finish()
                            }

                        } else {
                            this@ModbusTcpSettingActivity.showTipsWillUserClose(
                                getString(R.string.common_save_faild)
                            )
                        }
                    })
                }
            }
            else -> {
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            TO_SAVE_ACTIVITY_REQUEST_CODE -> {
                refreshList()
            }
            else -> {

            }
        }
    }

    /**
     * Turns the spinner on before launching. The list is replaced only when getGwInfo returns
     * info; otherwise the coroutine just stops the spinner on the main thread.
     */
    private fun refreshList() {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.isRefreshing = true
        launch(Dispatchers.IO) {
            // Returns without loading anything when the scope was already cancelled by onDestroy.
            if (!isActive) return@launch
            val items = ArrayList<BaseNode>()

            DgInfo.getGwInfo(true)?.also { dgGwInfo ->
                dgGwInfo.mbtsif?.also { mbtsif ->
                    items.add(
                        OptionNode<String>(
                            null,
                            PORT,
                            getString(R.string.port),
                            mbtsif.bsc?.pt?.toString() ?: "",
                        )
                    )

                    // The DHCP and DNS switches are added only when eth is present. Without any
                    // gateway info only the spinner stops and the old list remains.
                    mbtsif.eth?.also { eth ->
                        items.add(

                            SwitchOptionNode<String>(
                                ArrayList<BaseNode>(
                                    listOf(
                                        SecondNode(null, S_IP, getString(R.string.common_eth_ipaddr), eth.eSIp),
                                        SecondNode(null, S_MASK, getString(R.string.common_eth_mask), eth.eSMask),
                                        SecondNode(null, S_GW, getString(R.string.common_gateway), eth.eSGw),
                                    )
                                ),
                                EN_DHCP,
                                "DHCP",
                                getString(R.string.common_static), null
                            ).apply {
                                // eEnDHCP 0 (static) opens the row so that the address children
                                // are visible and editable; any other value keeps it collapsed as
                                // DHCP.
                                this.isExpanded = eth.eEnDHCP == 0
                            }
                        )

                        items.add(SwitchOptionNode<String>(
                            ArrayList<BaseNode>(
                                listOf(
                                    SecondNode(null, S_DNS, getString(R.string.dg_dns1), eth.eSDns),
                                )
                            ),
                            EN_DNS,
                            getString(R.string.common_auto_dns),
                            getString(R.string.common_custom_dns),
                            null
                        ).apply {
                            // eAutoDNS 0 (custom) opens the DNS row so its single child can be
                            // edited.
                            this.isExpanded = eth.eAutoDNS == 0
                        })
                    }
                }
                // setList and the spinner are view calls, so they switch back to the main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    modbusTcpSettingListAdapter.setList(items)
                    swipeRefreshLayout.isRefreshing = false
                }
            } ?: withContext(Dispatchers.Main) { swipeRefreshLayout.isRefreshing = false }
        }
    }

    /**
     * Closes any open tip and cancels the MainScope, which stops a refreshList load that is still
     * running.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTips()
        cancel()
    }

    companion object {
        /**
         * Keys that tie nodes to fields. Click handling and saving both match node.key against
         * these, so a row built with a different key is neither edited nor saved.
         */
        const val PORT = "PORT"
        const val EN_DHCP = "eEnDHCP"
        const val S_IP = "eSIp"
        const val S_GW = "eSGw"
        const val S_MASK = "eSMask"
        const val EN_DNS = "eAutoDNS"
        const val S_DNS = "eSDns" // 自定义DNS


        /**
         * Opens the screen with startActivity and no extras, so a result with
         * TO_SAVE_ACTIVITY_REQUEST_CODE never comes from this launch.
         */
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    ModbusTcpSettingActivity::class.java
                )
            )
        }
    }
}
