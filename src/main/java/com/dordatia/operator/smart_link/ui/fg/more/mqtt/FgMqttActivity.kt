/*
 * Shows a device's MQTT settings as an expandable list, lets the user edit them and sends them
 * back as text commands. The view model supplies the node list, and the adapter draws it through
 * three providers chosen by view type. Row taps open editors that write new values straight into
 * the nodes. Saving walks the adapter data, turns each section's switch state and child values
 * into command strings, and passes them to the view model. An adapter data observer clears isSave
 * on every change, so leaving asks for confirmation until the list is reloaded or saved.
 */
package com.dordatia.operator.smart_link.ui.fg.more.mqtt

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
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
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog2
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * The Tips delegate supplies showLoading, showTipsWillUserClose and cancelTips, which this
 * activity uses for progress and result messages.
 */
class FgMqttActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    companion object {

        fun start(activity: Activity) {
            val intent = Intent(activity, FgMqttActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * These strings are matched against node key fields to tell which row was tapped and which
         * values go into each command.
         */
        const val MASTER_MQTT = "MASTER_MQTT"
        const val MQTT0_SERVER_ADDRESS = "MQTT0_SERVER_ADDRESS"
        const val MQTT0_PORT = "MQTT0_PORT"
        const val MQTT0_UPLOAD_INTERVAL = "MQTT0_UPLOAD_INTERVAL"

        const val THIRD_PARTY_MQTT = "THIRD_PARTY_MQTT"
        const val MQTT1_SERVER_ADDRESS = "MQTT1_SERVER_ADDRESS"
        const val MQTT1_PORT = "MQTT1_PORT"
        const val MQTT1_UPLOAD_INTERVAL = "MQTT1_UPLOAD_INTERVAL"

        const val HES_MQTT = "HES_MQTT"
        const val HES_SERVER_ADDRESS = "HES_IP_ADDRESS"
        const val HES_PORT = "HES_PORT"
        const val HES_UPLOAD_INTERVAL = "HES_UPLOAD_INTERVAL"

    }

    private lateinit var viewModel: FgMqttViewModel
    val fgMqttListAdapter = FgMqttListAdapter()
    /**
     * True only right after a list load or a successful save; exit() closes at once only while it
     * is true.
     */
    private var isSave = true
    /**
     * Every kind of adapter notification counts as an unsaved edit: value edits through
     * notifyItemChanged, and section toggles through inserted or removed ranges.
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
        setContentView(R.layout.activity_smartlink_with_title_list)
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        viewModel = ViewModelProvider(this).get(FgMqttViewModel::class.java)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        title = getString(R.string.fgmore_default_mqtt)
        // Pull-to-refresh is turned off, so the spinner serves only as a loading indicator until
        // the first list arrives.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        findViewById<RecyclerView>(R.id.recyclerView).adapter = fgMqttListAdapter
        fgMqttListAdapter.registerAdapterDataObserver(adapterDataObserver)
        lifecycleScope.launchWhenCreated {
            viewModel.getList().observe(this@FgMqttActivity) {
                fgMqttListAdapter.setList(it)
                // setList has just set isSave to false through onChanged, so it is reset here to
                // treat freshly loaded data as saved.
                isSave = true
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            }
        }

        fgMqttListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = fgMqttListAdapter.data[position]
            when (item) {
                is SwitchOptionNode<*> -> {
                    // Tapping a switch row expands or collapses its section, which the save step
                    // reads as enabled or disabled.
                    fgMqttListAdapter.expandOrCollapse(position)
                }
                is SecondNode<*> -> {
                    // Rows built with operable false ignore taps, and their edit icon is hidden by
                    // the providers.
                    if (item.operable) {
                        if (item.key == MQTT0_SERVER_ADDRESS
                            || item.key == MQTT1_SERVER_ADDRESS
                            || item.key == HES_SERVER_ADDRESS
                        ) {
                            EditTextDialog(this)
                                .setTitle(item.name)
                                .setValue(item.value ?: "")
                                .setOkListener {
                                    // host name made of dot-separated labels
                                    if (RegexUtils.isMatch(
                                            "[a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+\\.?",
                                            it
                                        )
                                    ) {
                                        // The node is changed in place; notifyItemChanged redraws
                                        // the row and, through the observer, marks the screen
                                        // unsaved.
                                        item.value = it
                                        fgMqttListAdapter.notifyItemChanged(position)
                                    } else {
                                        showTipsWillUserClose(getString(R.string.common_formatter_error))
                                    }
                                }
                                .show()
                        } else if (item.key == MQTT0_PORT
                            || item.key == MQTT1_PORT
                            || item.key == HES_PORT
                        ) {
                            EditTextDialog(this)
                                .setTitle(item.name)
                                .setInputType(InputType.TYPE_CLASS_NUMBER)
                                .setValue(item.value ?: "")
                                .setOkListener { it ->
                                    val errorPort = it?.toIntOrNull()?.let { it in 1..65535 } != true
                                    if (errorPort) {
                                        showTipsWillUserClose(getString(R.string.common_formatter_error))
                                    } else {
                                        item.value = it
                                        fgMqttListAdapter.notifyItemChanged(position)
                                    }
                                }
                                .show()
                        } else if (item.key == MQTT0_UPLOAD_INTERVAL
                            || item.key == MQTT1_UPLOAD_INTERVAL
                            || item.key == HES_UPLOAD_INTERVAL
                        ) {
                            // Only the four fixed choices are offered, and the current value is
                            // pre-checked. The save step multiplies the choice by 60, so picking 5
                            // sends 300.
                            val bottomListDialog2 = BottomListDialog2(this)
                            bottomListDialog2.setTitle(item.name)
                            bottomListDialog2.setList(
                                listOf(
                                    OptionItem("1", "1", "1", 0, isChecked = item.value == "1"),
                                    OptionItem("5", "5", "5", 0, isChecked = item.value == "5"),
                                    OptionItem("10", "10", "10", 0, isChecked = item.value == "10"),
                                    OptionItem("20", "20", "20", 0, isChecked = item.value == "20"),
                                )
                            )
                            bottomListDialog2.setOnItemClickListener { it, pos ->
                                item.value = it?.value?.toString() ?: ""
                                fgMqttListAdapter.notifyItemChanged(position)
                                bottomListDialog2.dismiss()
                            }
                            bottomListDialog2.show()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.titlebar_right_text_menu, menu)
        menu.findItem(R.id.menu1)?.title = getString(R.string.common_save)
        // The save entry is renamed after inflation because the shared menu resource serves
        // several screens.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu1 -> {
                // The loading tip stays up until the save result's tip replaces it.
                showLoading(getString(R.string.saving))
                val listInstruction = arrayListOf<String>()
                // Only section header nodes have the keys checked below. Child values are looked
                // up again across the whole flat data list, and a missing node yields no interval
                // or an empty string.
                fgMqttListAdapter.data.forEach {
                    val key = when (it) {
                        is SwitchOptionNode<*> -> it.key
                        is OptionNode<*> -> it.key
                        else -> null
                    }
                    if (key == MASTER_MQTT) {
                        val masterMqttNode = it as? SwitchOptionNode<*>
                        // A header that fails the cast gives null, and null is treated like an
                        // expanded, enabled section.
                        if (masterMqttNode?.isExpanded != false) {
                            if ("com.zeninfor.operator.YaskawaPro" == "com.zeninfor.operator.hesConnect") {
                                listInstruction.add("mqtt0.silent N")
                            }
                            val uploadInterval =
                                fgMqttListAdapter.data.find { it is SecondNode<*> && it.key == MQTT0_UPLOAD_INTERVAL } as? SecondNode<*>
                            // The interval is sent in multiples of 60: a stored "10" becomes
                            // "mqtt0.uinterval 600". A non-numeric value sends nothing.
                            uploadInterval?.value?.let {
                                it.toIntOrNull()?.let { time ->
                                    listInstruction.add("mqtt0.uinterval ${time * 60}")
                                }
                            }
                        } else {
                            if ("com.zeninfor.operator.YaskawaPro" == "com.zeninfor.operator.hesConnect") {
                                listInstruction.add("mqtt0.silent Y")
                            }
                        }
                    } else if (key == THIRD_PARTY_MQTT) {
                        val masterMqttNode = it as? SwitchOptionNode<*>
                        // The third-party section sends its enable flag before the server line, so
                        // the commands follow the list order.
                        if (masterMqttNode?.isExpanded != false) {
                            listInstruction.add("mqtt1.enabled Y")
                            val subserver =
                                fgMqttListAdapter.data.find { it is SecondNode<*> && it.key == MQTT1_SERVER_ADDRESS } as? SecondNode<*>
                            val ip = subserver?.value ?: ""
                            val port =
                                fgMqttListAdapter.data.find { it is SecondNode<*> && it.key == MQTT1_PORT } as? SecondNode<*>
                            val portVal = port?.value ?: ""
                            // Host and port are joined with spaces. Host a.b with port 1883 gives
                            // "mqtt1.subserver a.b 1883".
                            listInstruction.add("mqtt1.subserver $ip $portVal")
                        } else {
                            listInstruction.add("mqtt1.enabled N")
                        }
                    } else if (key == HES_MQTT) {
                        // This section has no switch check. Whenever its header is in the data, it
                        // always sends a server line and, if the interval is numeric, an interval
                        // line, both with the mqtt1 prefix.
                        val subserver =
                            fgMqttListAdapter.data.find { it is SecondNode<*> && it.key == HES_SERVER_ADDRESS } as? SecondNode<*>
                        val ip = subserver?.value ?: ""
                        val port =
                            fgMqttListAdapter.data.find { it is SecondNode<*> && it.key == HES_PORT } as? SecondNode<*>
                        val portVal = port?.value ?: ""
                        listInstruction.add("mqtt1.subserver $ip $portVal")
                        val uploadInterval =
                            fgMqttListAdapter.data.find { it is SecondNode<*> && it.key == HES_UPLOAD_INTERVAL } as? SecondNode<*>
                        uploadInterval?.value?.let {
                            it.toIntOrNull()?.let { time ->
                                listInstruction.add("mqtt1.uinterval ${time * 60}")
                            }
                        }
                    }
                }
                // An empty instruction list is still passed on. Only a true result marks the
                // screen saved; anything else keeps isSave false.
                viewModel.save(listInstruction)
                    .observe(this) {
                        if (it == true) {
                            showTipsWillUserClose(
                                getString(R.string.common_save_success),
                                iconRes = R.drawable.ic_success_1
                            )
                            isSave = true
                        } else {
                            showTipsWillUserClose(getString(R.string.common_save_faild))
                        }


                    }
            }
            android.R.id.home -> {
                // The toolbar's up button goes through the same unsaved-changes check as the back
                // key.
                exit()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        exit()
    }

    /**
     * With unsaved edits, closing needs the right button of the dialog; cancel leaves the screen
     * open.
     */
    private fun exit() {
        if (isSave) {
            finish()
        } else {
            CupertinoDialog(this)
                .setIconResource(R.drawable.ic_login_error_hint)
                .setMessage(getString(R.string.cm_changes_no_saved))
                .setLeftButton(getString(R.string.common_cancel))
                .setRightButton(getString(R.string.common_quit)) {
                    finish()
                }.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterAdapterDataObserver throws if the observer is not registered, so a failure
        // here is swallowed and cancelTips still runs.
        runCatching {
            fgMqttListAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        }
        cancelTips()
    }

    /**
     * Each provider's itemViewType must match the number getItemType returns, or rows have no
     * provider to draw them.
     */
    class FgMqttListAdapter : BaseNodeAdapter() {
        init {
            addNodeProvider(FirstProvider())
            addNodeProvider(SecondProvider())
            addNodeProvider(OptionProvider())
        }

        /**
         * Header switches map to 1, child settings to 2 and option rows to 3. Any other node gets
         * -1, which no provider handles.
         */
        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            val node = data[position]
            return when {
                node is SwitchOptionNode<*> -> 1
                node is SecondNode<*> -> 2
                node is OptionNode<*> -> 3
                else -> -1
            }
        }
    }

    /**
     * Draws section header rows. When expanded it shows expandName instead of name, and the switch
     * mirrors the expanded state.
     */
    class FirstProvider : BaseNodeProvider() {
        override val itemViewType: Int
            get() = 1
        override val layoutId: Int
            get() = R.layout.item_option_switch

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val i = item as? SwitchOptionNode<*> ?: return
            helper.setText(R.id.tv_key, if (i.isExpanded) i.expandName else i.name)
            helper.getView<SwitchMaterial>(R.id.switchView).apply {
                isChecked = i.isExpanded
            }.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView?.isPressed == true) {
                    getAdapter()?.expandOrCollapse(helper.adapterPosition)
                }
            }
            helper.setText(R.id.tv_value, i.value)
        }

    }

    /**
     * Draws child setting rows. The name is indented 8dp on the left so children sit under their
     * header.
     */
    class SecondProvider : BaseNodeProvider() {
        override val itemViewType: Int
            get() = 2
        override val layoutId: Int
            get() = R.layout.item_option2

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val i = item as? SecondNode<*> ?: return
            helper.getViewOrNull<View>(R.id.nameTv)?.let {
                it.setPadding(SizeUtils.dp2px(8f), it.paddingTop, it.paddingEnd, it.paddingBottom)
            }
            helper.setText(R.id.nameTv, i.name)
            helper.setText(R.id.valueTv, i.value)
            helper.setVisible(R.id.ic1, i.operable)
        }

    }

    /**
     * Draws stand-alone option rows with a bold black name, on the same row layout as child
     * settings.
     */
    class OptionProvider : BaseNodeProvider() {
        override val itemViewType: Int
            get() = 3
        override val layoutId: Int
            get() = R.layout.item_option2

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val i = item as? OptionNode<*> ?: return
            helper.getViewOrNull<TextView>(R.id.nameTv)?.let {
                it.setTextColor(Color.BLACK)
                it.typeface = Typeface.DEFAULT_BOLD
            }
            helper.setText(R.id.nameTv, i.name)
            helper.setText(R.id.valueTv, i.value)
            helper.setVisible(R.id.ic1, i.operable)
        }

    }

    /**
     * A section header whose expanded state doubles as the enabled flag; childNode holds the
     * settings shown while expanded.
     */
    data class SwitchOptionNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T,
        var name: String,
        var expandName: String,
        var value: String?,
    ) : BaseExpandNode()


    /**
     * An editable or read-only setting. key picks the editor on tap and the command it feeds, and
     * value holds the text that is sent.
     */
    data class SecondNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T,
        val name: String,
        var value: String?,
        val operable: Boolean = false,
    ) : BaseExpandNode()

    /**
     * A top-level option row. Its key is read by the save loop, but no matching branch sends
     * anything for it.
     */
    data class OptionNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T,
        val name: String,
        var value: String?,
        val operable: Boolean = false,
    ) : BaseExpandNode()
}
