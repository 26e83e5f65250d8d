/*
 * Shows the device's Wi-Fi settings as an editable list and sends the edited values back through
 * the view model. `refreshList` loads nodes into `wifiListAdapter`, and item clicks open dialogs
 * that change node values in place. `onOptionsItemSelected` reads the visible nodes back, checks
 * them, and compares them with the values held in `FgInfo`. Only a real change is passed to
 * `viewModel.save`. The `isSave` flag records unsaved edits, and `exit` reads it to decide whether
 * to ask before closing.
 */
package com.dordatia.operator.smart_link.ui.fg.network_setting.wifi_setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.dialog.EditTextDialog
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.smart_link.utils.ConvertUtils
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.regex.Pattern

/**
 * Only `onActivityResult` checks this request code, and any result carrying it reloads the list.
 */
private const val TO_SAVE_ACTIVITY_REQUEST_CODE = 0x53B5

class FgWiFiSettingActivity : KeepScreenOnActivity(), Tips {
    private lateinit var viewModel: FgWiFiSettingViewModel

    companion object {
        /**
         * Builds the intent that opens this screen. The caller starts it.
         */
        fun getIntent(activity: Activity) = Intent(activity, FgWiFiSettingActivity::class.java)

        /**
         * These keys are matched against each node's `key`, both to pick a dialog on click and to
         * collect values on save.
         */
        const val SSID = "ssid"
        const val PWD = "pwd"
        const val EN_DHCP = "enDHCP"
        const val S_IP = "sIP"
        const val S_MASK = "sMask"
        const val S_GW = "sGw"
        const val S_DNS1 = "sDns1"
        const val S_DNS2 = "sDns2"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_fg_wifi_setting)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = wifiListAdapter
        // This must run before `refreshList`, because `refreshList` reads the lateinit
        // `viewModel`.
        viewModel = ViewModelProvider(this).get(FgWiFiSettingViewModel::class.java)
        // Pull-to-refresh is turned off, but `refreshList` still sets `isRefreshing` to show the
        // loading spinner.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        refreshList()
        // Handles a click according to the node's class: switch rows expand or collapse, child
        // rows edit addresses, and option rows edit the SSID or password.
        wifiListAdapter.setOnItemClickListener { adapter, view, position ->
            val node = adapter.data[position]
            when (node) {
                is SwitchOptionNode<*> -> {
                    // Expanding shows the static address child rows and collapsing hides them. On
                    // save, the expanded state is read as DHCP off.
                    wifiListAdapter.expandOrCollapse(position)
                }
                is SecondNode<*> -> {
                    if (node.key is String) {
                        when (node.key) {
                            // Every address-type child, the mask included, uses the same
                            // dotted-quad editor and the same checks.
                            S_IP, S_GW, S_DNS1, S_DNS2, S_MASK -> {
                                ConfigEditDialog(this).apply {
                                    setTitle(node.name)
                                    if (node.value.isNullOrBlank() || node.value == "-") {
                                        setContent("0.0.0.0")
                                    } else {
                                        setContent(node.value!!)
                                    }
                                    setOnOkClickListener {
                                        val content = getContent()
                                        // A blank entry leaves the node unchanged.
                                        if (content.isNullOrBlank()) {
                                            return@setOnOkClickListener
                                        }
                                        val addressPattern =
                                            Pattern.compile("(((25[0-5])|(2[0-4]\\d)|(1\\d{2})|([1-9]?\\d))\\.){3}((25[0-5])|(2[0-4]\\d)|(1\\d{2})|([1-9]?\\d))$")
                                        if (!addressPattern.matcher(content).matches()) {
                                            showTipsByDialog("Illegal input")
                                            return@setOnOkClickListener
                                        }
                                        if (node.key != S_MASK) {
                                            val firstNum =
                                                content.split(Regex("\\.")).getOrNull(0)?.toIntOrNull()
                                                    ?: 0
                                            if (1 > firstNum || firstNum > 223) {
                                                showTipsByDialog("First ip must in 1~223")
                                                return@setOnOkClickListener
                                            }
                                        }
                                        // The node is changed in place and only its row is
                                        // re-bound. `isSave` is cleared directly, so this does not
                                        // depend on the data observer being registered.
                                        node.value = content
                                        wifiListAdapter.notifyItemChanged(position)
                                        isSave = false
                                    }
                                }.showMyDialog("ze_ip")
                            }
                        }
                    }
                }
                is OptionNode<*> -> {
                    if (node.key is String) {
                        when (node.key) {
                            SSID -> {
                                var current_connected_wifi = ""
                                // The SSID of the network the phone is connected to is used as a
                                // one-tap suggestion. It stays empty if Wi-Fi is off.
                                applicationContext.getSystemService(Context.WIFI_SERVICE)?.let {
                                    if (it is WifiManager) {
                                        if (it.isWifiEnabled) {
                                            val ssid = it.connectionInfo.ssid
                                            // `WifiManager` returns the SSID wrapped in double
                                            // quotes, and they are removed here before display.
                                            current_connected_wifi = ssid.replace("\"", "")
                                        }
                                    }
                                }
                                val dialog = EditTextDialog(this)
                                dialog
                                    .setTitle(node.name)
                                    .setMessage(
                                        SpanUtils()
                                            .append(getString(R.string.current_connected_wifi) + ":")
                                            .append(current_connected_wifi)
                                            .setClickSpan(
                                                ContextCompat.getColor(
                                                    this,
                                                    R.color.colorPrimary
                                                ), true
                                            ) {
                                                // Tapping the highlighted SSID in the message copies
                                                // it into the edit field.
                                                dialog.setValue(current_connected_wifi)
                                            }.create()
                                    )
                                    .setValue(node.value ?: "")
                                    .setEditTextMaxLength(31)
                                    .setOkListener {
                                        // The OK value is stored as typed. Trimming happens only
                                        // when saving.
                                        node.value = it
                                        wifiListAdapter.notifyItemChanged(position)
                                        isSave = false
                                    }
                                    .show()
                            }
                            PWD -> {
                                EditTextDialog(this)
                                    .setTitle(node.name)
                                    .setValue(node.value ?: "")
                                    .setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                                    .setEditTextMaxLength(63)
                                    .setOkListener {
                                        node.value = it
                                        wifiListAdapter.notifyItemChanged(position)
                                        isSave = false
                                    }
                                    .show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.titlebar_right_text_menu, menu)
        // Reuses a generic one-item title-bar menu and relabels its only item as Save.
        menu.findItem(R.id.menu1)?.let {
            it.title = getString(R.string.common_save)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up button goes through the same unsaved-changes check as the back key.
            android.R.id.home -> {
                exit()
            }
            R.id.menu1 -> {
                // Each value stays null unless a matching node is among the adapter's current
                // rows. Child rows are only present while the switch node is expanded.
                var ssid: String? = null
                var pwd: String? = null
                var enDHCP: String? = null
                var sIP: String? = null
                var sGw: String? = null
                var sMask: String? = null
                var sDns1: String? = null
                var sDns2: String? = null
                wifiListAdapter.data.forEach {
                    when (it) {
                        is SwitchOptionNode<*> -> {
                            when (it.key) {
                                // Expanded, with static fields shown, maps to "0". Collapsed maps
                                // to "1", which the check below treats as DHCP mode.
                                EN_DHCP -> enDHCP = if (it.isExpanded) {
                                    "0"
                                } else {
                                    "1"
                                }
                            }
                        }
                        is SecondNode<*> -> {
                            when (it.key) {
                                S_IP -> {
                                    sIP = it.value
                                }
                                S_GW -> {
                                    sGw = it.value
                                }
                                S_MASK -> {
                                    sMask = it.value
                                }
                                S_DNS1 -> {
                                    sDns1 = it.value
                                }
                                S_DNS2 -> {
                                    sDns2 = it.value
                                }
                            }
                        }
                        is OptionNode<*> -> {
                            when (it.key) {
                                SSID -> {
                                    // Removes control characters from both ends but keeps spaces.
                                    // For example, "\tHome\n" becomes "Home" and " Home " stays as
                                    // it is.
                                    ssid = it.value?.trim { c -> c < ' ' }
                                }
                                PWD -> {
                                    pwd = it.value?.trim { c -> c < ' ' }
                                }
                            }
                        }
                    }
                }

                // Static mode needs IP, gateway, mask and first DNS. The second DNS may be left
                // null.
                if (enDHCP == "0") {
                    if (sIP == null || sGw == null || sMask == null || sDns1 == null) {
                        showTipsWillUserClose(getString(R.string.cannot_be_empty))
                        return super.onOptionsItemSelected(item)
                    }
                } else {
                    // In DHCP mode all static fields are cleared. They are then compared and sent
                    // as null, whatever the hidden rows hold.
                    sIP = null
                    sGw = null
                    sMask = null
                    sDns1 = null
                    sDns2 = null
                }

                // The device stores the SSID as hex text, decoded here into a string. For example,
                // "4142" becomes "AB". A blank value, "-" or a failed decode becomes "".
                val fgSsidStr = (FgInfo.getOtherInfoByKey(String::class, "wifi.ssid")).let {
                    if (it.isNullOrBlank() || it == "-") {
                        ""
                    } else {
                        runCatching {
                            String(ConvertUtils.hex2ByteArray(it))
                        }.getOrNull() ?: ""
                    }
                }
                // Decodes the stored password the same way as the SSID.
                val fgPwdStr = (FgInfo.getOtherInfoByKey(String::class, "wifi.pwd")).let {
                    if (it.isNullOrBlank() || it == "-") {
                        ""
                    } else {
                        runCatching {
                            String(ConvertUtils.hex2ByteArray(it))
                        }.getOrNull() ?: ""
                    }
                }

                // Every value is compared with what the device reports. If all eight match,
                // nothing is sent, and two nulls count as equal.
                if (ssid == fgSsidStr &&
                    pwd == fgPwdStr &&
                    enDHCP == FgInfo.getOtherInfoByKey(String::class, "wifi.dhcp") &&
                    sIP == FgInfo.getOtherInfoByKey(String::class, "wifi.ip") &&
                    sMask == FgInfo.getOtherInfoByKey(String::class, "wifi.mask") &&
                    sGw == FgInfo.getOtherInfoByKey(String::class, "wifi.gw") &&
                    sDns1 == FgInfo.getOtherInfoByKey(String::class, "wifi.dns0") &&
                    sDns2 == FgInfo.getOtherInfoByKey(String::class, "wifi.dns1")
                ) {
                    showTipsByDialog(getString(R.string.no_change))
                    return super.onOptionsItemSelected(item)
                } else {
                    // `save` returns LiveData, and each value it emits shows a success or failure
                    // tip.
                    lifecycleScope.launchWhenCreated {
                        showLoading(getString(R.string.saving))
                        viewModel.save(
                            ssid ?: fgSsidStr,
                            pwd ?: fgPwdStr,
                            enDHCP,
                            sIP,
                            sMask,
                            sGw,
                            sDns1,
                            sDns2
                        ).observe(this@FgWiFiSettingActivity) {
                            if (it == true) {
                                showTipsWillUserClose(
                                    getString(R.string.common_save_success),
                                    iconRes = R.drawable.ic_success_1
                                )
                                // Only a successful save marks the screen clean, so that `exit`
                                // can finish without asking.
                                isSave = true
                            } else {
                                showTipsWillUserClose(getString(R.string.common_save_faild))
                            }
                        }
                    }
                }
            }
        }
        // Every branch above falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            TO_SAVE_ACTIVITY_REQUEST_CODE -> {
                // Any result carrying this request code reloads the list from the view model.
                refreshList()
            }
        }
    }

    /**
     * All tip, loading and dialog calls below are forwarded to this delegate.
     */
    private val tipsDelegate = TipsDelegate()
    val wifiListAdapter = WifiListAdapter()
    /**
     * Starts true and becomes false after any edit or adapter change. Only a successful save sets
     * it back to true.
     */
    var isSave = true
    /**
     * Marks the screen unsaved on every adapter change, expand and collapse inserts and removals
     * included. It is registered only after the first list load, so the load itself does not count
     * as an edit.
     */
    private val _adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            isSave = false
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            isSave = false
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            isSave = false
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            isSave = false
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            isSave = false
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            isSave = false
        }
    }

    private fun refreshList() {
        // Shows the refresh spinner until the view model's LiveData delivers a list.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true

        lifecycleScope.launchWhenCreated {
            viewModel.refreshList().observe(this@FgWiFiSettingActivity) {
                // The list is set before the observer is registered, so filling it does not
                // trigger the observer and mark the screen unsaved.
                wifiListAdapter.setList(it)
                wifiListAdapter.registerAdapterDataObserver(_adapterDataObserver)
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            }
        }
    }

    override fun onBackPressed() {
        // The back key is sent through the same check as the toolbar up button.
        exit()
    }

    private fun exit() {
        // With no pending edits the screen closes at once. Otherwise a dialog asks first, and only
        // its Quit button finishes.
        if (isSave) {
            finish()
        } else {
            CupertinoDialog(this)
                .setIconResource(R.drawable.ic_login_error_hint)
                .setMessage(resources.getString(R.string.cm_changes_no_saved))
                .setLeftButton(resources.getString(R.string.common_cancel))
                .setRightButton(resources.getString(R.string.common_quit)) {
                    finish()
                }
                .show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering throws if the observer was never registered, which happens when the list
        // never loaded. `runCatching` absorbs that.
        kotlin.runCatching {
            wifiListAdapter.unregisterAdapterDataObserver(_adapterDataObserver)
        }
        // Dismisses any tip or loading dialog still shown by the delegate.
        cancelTips()
    }

    /**
     * Binds the DHCP switch row. Its view type 1 must match `getItemType` for `SwitchOptionNode`.
     */
    class FirstProvider : BaseNodeProvider() {
        override val itemViewType: Int = 1
        override val layoutId: Int = R.layout.item_option_switch

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item is SwitchOptionNode<*>) {
                // The label depends on state: `expandName` while expanded and `name` while
                // collapsed.
                helper.setText(
                    R.id.tv_key,
                    if (item.isExpanded) item.expandName else item.name
                )
                helper.getView<SwitchMaterial>(R.id.switchView).apply {
                    // The switch is on while the node is collapsed. On save, that state is treated
                    // as DHCP mode.
                    isChecked = !item.isExpanded
                    helper.setText(R.id.tv_value,item.value)
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        if (buttonView.isPressed) {
                            getAdapter()?.also { adapter->
                                adapter.expandOrCollapse(helper.adapterPosition)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a static-address child row with view type 2.
     */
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

    /**
     * Binds an SSID or password row with view type 3.
     */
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

    /**
     * Registers one provider per row kind. The numbers from `getItemType` must equal each
     * provider's `itemViewType`.
     */
    class WifiListAdapter() : BaseNodeAdapter() {
        init {
            addNodeProvider(FirstProvider())
            addNodeProvider(SecondProvider())
            addNodeProvider(OptionProvider())
        }

        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            // Any other node class gets -1, for which no provider is registered.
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
                else -> {
                    -1
                }
            }
        }
    }

    /**
     * A top-level editable row. `value` is mutable because the click dialogs write the edit
     * straight into the node.
     */
    data class OptionNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T,
        val name: String,
        var value: String?,
        val operable: Boolean = false
    ) : BaseExpandNode()

    /**
     * The DHCP switch row. Its expanded state comes from `BaseExpandNode`, and `childNode` holds
     * the static-address rows it shows or hides.
     */
    data class SwitchOptionNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T,
        var name: String,
        var expandName: String,
        var value: String?
    ) : BaseExpandNode()

    /**
     * A static-address row shown under the switch. `key` selects the field it fills in on save.
     */
    data class SecondNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T,
        val name: String,
        var value: String?,
        val operable: Boolean = false
    ) : BaseExpandNode()

    /*Tips*/
    override fun Context.cancelTips() {
        /**
         * Each `Tips` method on the activity forwards to `tipsDelegate` with the same receiver and
         * arguments.
         */
        tipsDelegate.run { cancelTips() }
    }

    /**
     * Shows a loading indicator. The save path shows it before calling `viewModel.save`.
     */
    override fun Context.showLoading(msg: String) {
        tipsDelegate.run { showLoading(msg) }
    }

    /**
     * Used for validation errors and the "no change" notice.
     */
    override fun Context.showTipsByDialog(msg: String, @DrawableRes iconRes: Int?) {
        tipsDelegate.run { showTipsByDialog(msg, iconRes) }
    }

    /**
     * Forwards toast tips with their duration and optional icon.
     */
    override fun Context.showTipsByToast(msg: String, duration: Int, @DrawableRes iconRes: Int?) {
        tipsDelegate.run { showTipsByToast(msg, duration, iconRes) }
    }

    /**
     * Shows a tip that stays until the user closes it. It is used for save results and missing
     * static fields.
     */
    override fun Context.showTipsWillUserClose(
        msg: String,
        closeButtonNameStrRes: Int,
        @DrawableRes iconRes: Int?,
        cancelListener: ((CupertinoDialog) -> Unit)?
    ) {
        // The close-button label, icon and cancel listener are passed on unchanged.
        tipsDelegate.run {
            showTipsWillUserClose(
                msg,
                closeButtonNameStrRes,
                iconRes,
                cancelListener
            )
        }
    }
}
