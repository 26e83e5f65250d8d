/*
 * Shows Ethernet settings loaded from FgEthernetSettingViewModel as an editable list and sends
 * them back through its save call. The loaded nodes fill EthernetListAdapter, which draws switch,
 * child and plain rows through three providers chosen by item type. Tapping a child row opens an
 * edit dialog that checks the address before writing it into the node. Two pieces of state track
 * edits: isSave, which an adapter data observer clears on any list change and which exit checks,
 * and oldValue, a snapshot compared with the nodes before a save is sent. A successful save sets
 * isSave again and takes a new snapshot.
 */
package com.dordatia.operator.smart_link.ui.fg.network_setting.ethernet_setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.RegexUtils
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.switchmaterial.SwitchMaterial

class FgEthernetSettingActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {
    companion object {
        /**
         * These keys are matched against node keys to find rows when saving, to pick the mask row
         * that skips the first-octet check, and to key the oldValue snapshot.
         */
        const val S_IP = "sIP"
        const val S_MASK = "sMask"
        const val S_GW = "sGw"
        const val DNS1 = "DNS1"
        const val DNS2 = "DNS2"
        const val EN_DHCP = "enDHCP"

        /**
         * Builds a plain launch intent with no extras, because the screen loads its data from the
         * view model itself.
         */
        fun getIntent(activity: Activity) =
            Intent(activity, FgEthernetSettingActivity::class.java)
    }

    private lateinit var viewModel: FgEthernetSettingViewModel
    /**
     * Holds the node list that onCreate loads, the save path reads, and the snapshot methods walk.
     */
    private val ethernetListAdapter = EthernetListAdapter()
    /**
     * The snapshot of the last loaded or saved state, keyed by node key. It is used to decide
     * whether saving has anything to send.
     */
    private val oldValue = HashMap<String, Any?>()
    /**
     * Starts true, so leaving before any data arrives or any edit is made never asks for
     * confirmation.
     */
    private var isSave = true
    /**
     * Every kind of adapter change, including expanding or collapsing a switch row and
     * notifyItemChanged after an edit, clears isSave. Only a successful save sets it back.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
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


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fg_ethernet_setting)
        viewModel = ViewModelProvider(this)[FgEthernetSettingViewModel::class.java]
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = ethernetListAdapter
        // The user cannot pull to refresh, so the layout serves only as a loading spinner while
        // getData runs.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        lifecycleScope.launchWhenCreated {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
            viewModel.getData().observe(this@FgEthernetSettingActivity) {
                ethernetListAdapter.setList(it)
                // The observer is registered after setList, so filling the list on the first load
                // does not count as an unsaved change.
                ethernetListAdapter.registerAdapterDataObserver(adapterDataObserver)
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                // Takes the snapshot that valueIsChange compares against: the expanded state for
                // switch rows and the text value for child rows. Rows whose key is not a String
                // are skipped.
                for (i in ethernetListAdapter.data) {
                    when (i) {
                        is SwitchOptionNode<*> -> i.key?.let { k ->
                            if (k is String) {
                                oldValue[k] = i.isExpanded
                            }
                        }
                        is SecondNode<*> -> i.key?.let { k ->
                            if (k is String) {
                                oldValue[k] = i.value
                            }
                        }
                    }
                }
            }
        }
        // Tapping a switch row does the same as toggling its switch. Tapping a child row opens the
        // editor. Any other row type is ignored.
        ethernetListAdapter.setOnItemClickListener { _, _, position ->
            when (val node = ethernetListAdapter.data[position]) {
                is SwitchOptionNode<*> -> ethernetListAdapter.expandOrCollapse(position)
                is SecondNode<*> -> {
                    ConfigEditDialog(this).run {
                        setTitle(node.name)
                        if(node.value.isNullOrBlank()){
                            setContent("0.0.0.0")
                        }else{
                            setContent(node.value)
                        }
                        setOnOkClickListener {
                            val content = content
                            if (!RegexUtils.isIP(content)) {
                                this@FgEthernetSettingActivity.showTipsByDialog(getString(R.string.common_invalid_value))
                                return@setOnOkClickListener
                            }
                            if (node.key != S_MASK) {
                                val p = content.split(".").getOrNull(0) ?: ""
                                val pp = p.toIntOrNull() ?: 0
                                if (pp !in 1..223) {
                                    this@FgEthernetSettingActivity.showTipsByDialog("First ip must in 1~223")
                                    return@setOnOkClickListener
                                }
                            }
                            // Only the in-memory node changes here. The notify call that follows
                            // makes the data observer clear isSave, and nothing reaches the device
                            // until Save is pressed.
                            node.value = content
                            ethernetListAdapter.notifyItemChanged(position)
                        }
                        showMyDialog("ze_ip")
                    }
                }
            }

        }


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.titlebar_right_text_menu, menu)
        menu.findItem(R.id.menu1)?.title = getString(R.string.common_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> exit()
            R.id.menu1 -> {
                // Nothing is sent when every row still matches the oldValue snapshot.
                if (valueIsChange()) {
                    showLoading(getString(R.string.saving))
                    // The EN_DHCP switch row decides which command is sent. If no such row exists,
                    // nothing is sent.
                    val optionNode = ethernetListAdapter.data.firstOrNull {
                        if (it is SwitchOptionNode<*>) {
                            it.key == EN_DHCP
                        } else {
                            false
                        }
                    } as? SwitchOptionNode<*>
                    optionNode?.let {
                        // A collapsed row shows its switch as checked (see FirstProvider). In that
                        // state a fixed command is sent and any edited address fields are ignored.
                        if (!it.isExpanded) {
                            lifecycleScope.launchWhenCreated {
                                viewModel.save("eth0.ip 0.0.0.0 255.255.255.0 192.168.1.1")
                                    .observe(this@FgEthernetSettingActivity) { isSuccess ->
                                        if (isSuccess == true) {
                                            isSave = true
                                            refreshOldValue()
                                            this@FgEthernetSettingActivity.showTipsWillUserClose(getString(R.string.common_save_success), iconRes = R.drawable.ic_success_1)
                                        } else {
                                            this@FgEthernetSettingActivity.showTipsWillUserClose(getString(R.string.common_save_faild))
                                        }
                                    }
                            }
                        } else {
                            // Each value comes from the first child row with a matching key. A
                            // missing row gives null, and the lines below drop it when it is at
                            // the end.
                            val ip = ethernetListAdapter.data.firstOrNull {
                                it is SecondNode<*> && it.key == S_IP
                            }?.let { (it as SecondNode<*>).value }
                            val mask = ethernetListAdapter.data.firstOrNull {
                                it is SecondNode<*> && it.key == S_MASK
                            }?.let { (it as SecondNode<*>).value }
                            val gateway = ethernetListAdapter.data.firstOrNull {
                                it is SecondNode<*> && it.key == S_GW
                            }?.let { (it as SecondNode<*>).value }
                            val dns1 = ethernetListAdapter.data.firstOrNull {
                                it is SecondNode<*> && it.key == DNS1
                            }?.let { (it as SecondNode<*>).value }
                            val dns2 = ethernetListAdapter.data.firstOrNull {
                                it is SecondNode<*> && it.key == DNS2
                            }?.let { (it as SecondNode<*>).value }
                            lifecycleScope.launchWhenCreated {
                                // Missing or unset rows at the end are left out of the command.
                                // The values are positional, so a gap before a set value is kept.
                                viewModel.save(
                                    listOf("eth0.ip", ip, mask, gateway).dropLastWhile { it.isNullOrBlank() }.joinToString(" "),
                                    listOf("eth0.dns", dns1, dns2).dropLastWhile { it.isNullOrBlank() }.joinToString(" ")
                                )
                                    .observe(this@FgEthernetSettingActivity) { isSuccess ->
                                        if (isSuccess == true) {
                                            // A new snapshot after success means pressing Save
                                            // again without edits sends nothing. A failure leaves
                                            // isSave false, so leaving still asks for
                                            // confirmation.
                                            isSave = true
                                            refreshOldValue()
                                            this@FgEthernetSettingActivity.showTipsWillUserClose(getString(R.string.common_save_success), iconRes = R.drawable.ic_success_1)
                                        } else {
                                            this@FgEthernetSettingActivity.showTipsWillUserClose(getString(R.string.common_save_faild))
                                        }
                                    }
                            }
                        }
                    }
                }

            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does the same walk as the first load in onCreate, so valueIsChange compares against what was
     * just saved.
     */
    private fun refreshOldValue() {
        for (i in ethernetListAdapter.data) {
            when (i) {
                is SwitchOptionNode<*> -> (i.key as? String)?.let { oldValue[it] = i.isExpanded }
                is SecondNode<*> -> (i.key as? String)?.let { oldValue[it] = i.value }
            }
        }
    }

    /**
     * Returns true at the first row that differs from the snapshot. A snapshot value of the wrong
     * type skips that row.
     */
    private fun valueIsChange(): Boolean {
        for (node in ethernetListAdapter.data) {
            when (node) {
                is SwitchOptionNode<*> -> {
                    val oldValue = oldValue[node.key]
                    // A key missing from the snapshot gives null, which never equals a Boolean.
                    // Such a switch row always counts as changed.
                    if (oldValue == null || oldValue is Boolean) {
                        if (oldValue != node.isExpanded) {
                            return true
                        }
                    }
                }
                is SecondNode<*> -> {
                    // For child rows, a missing snapshot entry and a null value compare equal, so
                    // that row counts as unchanged.
                    val oldValue = oldValue[node.key]
                    if (oldValue == null || oldValue is String) {
                        if (oldValue != node.value) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    override fun onBackPressed() {
        exit()
    }

    /**
     * Shared by the back key and the title bar's home button. With unsaved edits, only the
     * dialog's quit button finishes the activity.
     */
    private fun exit() {
        if (isSave) {
            finish()
        } else {
            CupertinoDialog(this).setIconResource(R.drawable.ic_login_error_hint)
                .setMessage(getString(R.string.cm_changes_no_saved))
                .setLeftButton(getString(R.string.common_cancel)).setRightButton(
                    getString(R.string.common_quit)
                ) {
                    finish()
                }.show()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering an observer that was never registered, because data never arrived, throws
        // IllegalStateException. runCatching absorbs that.
        runCatching {
            ethernetListAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        }
        cancelTips()
    }


    /**
     * Each row's item type selects its provider. A node of any other class gets type -1, which no
     * provider handles.
     */
    class EthernetListAdapter : BaseNodeAdapter() {

        init {
            addNodeProvider(FirstProvider())
            addNodeProvider(SecondProvider())
            addNodeProvider(OptionProvider())
        }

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
     * The expanded state of this node stands for the setting, and its child nodes are the address
     * rows shown when it is expanded.
     */
    data class SwitchOptionNode<T>(
        override val childNode: MutableList<BaseNode>?, val key: T?, var name: String,
        var expandName: String, var value: String?
    ) : BaseExpandNode()

    class FirstProvider : BaseNodeProvider() {
        override val itemViewType: Int
            get() = 1
        override val layoutId: Int
            get() = R.layout.item_option_switch

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item is SwitchOptionNode<*>) {
                // The label switches between expandName and name with the expanded state, while
                // tv_value always shows value.
                helper.setText(R.id.tv_key, if (item.isExpanded) item.expandName else item.name)
                val switchMaterial = helper.getView<SwitchMaterial>(R.id.switchView)
                // The switch shows checked when the row is collapsed, the reverse of isExpanded.
                switchMaterial.isChecked = !item.isExpanded
                helper.setText(R.id.tv_value, item.value)
                // A recycled view still holds the previous binding's listener when isChecked is
                // set above. The isPressed check lets only a user tap toggle the row, and the
                // adapter position is read at tap time.
                switchMaterial.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        getAdapter()?.expandOrCollapse(helper.adapterPosition)
                    }
                }
            }
        }


    }

    /**
     * Holds an editable text value. The key ties it to a field in the save command and in the
     * snapshot.
     */
    data class SecondNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T?,
        val name: String,
        var value: String?,
        val operable: Boolean = false
    ) :
        BaseExpandNode()

    class SecondProvider : BaseNodeProvider() {
        override val itemViewType: Int
            get() = 2
        override val layoutId: Int
            get() = R.layout.item_option_child

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item is SecondNode<*>) {
                helper.setText(R.id.tv_key, item.name)
                helper.setText(R.id.tv_value, item.value)
            }
        }

    }


    /**
     * Drawn read-only by OptionProvider. Its value is not collected by the save path or by the
     * snapshot.
     */
    data class OptionNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T?,
        val name: String,
        var value: String?,
        val operable: Boolean = false
    ) :
        BaseExpandNode()

    class OptionProvider : BaseNodeProvider() {
        override val itemViewType: Int
            get() = 3
        override val layoutId: Int
            get() = R.layout.item_option

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item is OptionNode<*>) {
                helper.setText(R.id.tv_key, item.name)
                helper.setText(R.id.tv_value, item.value)
            }
        }

    }


}
