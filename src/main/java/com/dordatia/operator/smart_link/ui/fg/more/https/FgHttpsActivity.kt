/*
 * Shows a settings list for periodic uploads to a server, lets the user edit it, and sends the
 * result as text commands through FgHttpsViewModel. onCreate fills FgHttpsListAdapter from
 * viewModel.getList(), and row clicks either expand a switch row or open an edit dialog for a
 * SecondNode. The save menu item walks the adapter's flat data, builds "suns0.*" command strings
 * and passes them to viewModel.save. isSave tracks unsaved edits through an adapter data observer
 * and decides whether leaving asks for confirmation. Loading and message dialogs are forwarded to
 * a TipsDelegate.
 */
package com.dordatia.operator.smart_link.ui.fg.more.https

import android.app.Activity
import android.content.Context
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
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.switchmaterial.SwitchMaterial

class FgHttpsActivity : KeepScreenOnActivity(), Tips {
    /**
     * Every Tips call is forwarded to this one instance, and onDestroy cancels open tips through
     * it.
     */
    private val tipsDelegate = TipsDelegate()
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FgHttpsActivity::class.java))
        }
        // These keys identify nodes in the list and are compared in the click handler, in the save
        // loop and in SecondProvider. They are not the command names that get sent.
        const val HTTPS_ENABLE = "HTTPS_ENABLE"
        const val URL = "URL"
        const val UPLOAD_INTERVAL = "UPLOAD_INTERVAL"
        const val USER = "USER"
        const val PASSWORD = "PASSWORD"
    }

    lateinit var viewModel: FgHttpsViewModel
    val fgHttpsListAdapter = FgHttpsListAdapter()
    /**
     * True means there are no pending edits. It becomes true after each list load and after a
     * successful save, and false on any adapter change notification or dialog edit. exit() reads
     * it to decide whether to confirm before closing.
     */
    var isSave = true
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smartlink_with_title_list)
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        viewModel = ViewModelProvider(this).get(FgHttpsViewModel::class.java)
        /*titleBar*/
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        title = getString(R.string.gfmore_http_server)

        // Pull-to-refresh is turned off, so the layout only serves as a loading spinner until the
        // first list arrives.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true

        findViewById<RecyclerView>(R.id.recyclerView).adapter = fgHttpsListAdapter
        // The observer is registered before any data is loaded. The notifications that setList
        // raises would therefore mark the screen unsaved, which is why the list callback sets
        // isSave back to true afterwards.
        fgHttpsListAdapter.registerAdapterDataObserver(adapterDataObserver)

        lifecycleScope.launchWhenCreated {
            // Each emission replaces the whole list, discarding any unsaved edits, then clears the
            // unsaved flag and stops the spinner.
            viewModel.getList().observe(this@FgHttpsActivity) { list ->
                fgHttpsListAdapter.setList(list)
                isSave = true
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            }
        }

        fgHttpsListAdapter.setOnItemClickListener { _, _, position ->
            val node = fgHttpsListAdapter.data[position]
            // Clicking a switch row toggles its expansion, the same as pressing its switch. The
            // expanded state is what save treats as enabled.
            if (node is SwitchOptionNode<*>) {
                fgHttpsListAdapter.expandOrCollapse(position)
            } else if (node is SecondNode<*>) {
                // Rows that are not operable ignore clicks, and OptionNode rows have no click
                // branch at all.
                if (node.operable) {
                    if (node.key == URL) {
                        EditTextDialog(this).setTitle(node.name).setValue(node.value ?: "").setOkListener {
                            // Invalid input leaves the stored value unchanged and only shows an
                            // error. On valid input, notifyItemChanged reaches
                            // adapterDataObserver, which marks the screen unsaved.
                            if (RegexUtils.isURL(it)) {
                                node.value = it
                                fgHttpsListAdapter.notifyItemChanged(position)
                            } else {
                                showTipsWillUserClose(
                                    msg = getString(R.string.common_formatter_error)
                                )
                            }
                        }.show()
                    } else if (node.key == UPLOAD_INTERVAL) {
                        // The value is kept as the typed string and is only parsed to a number
                        // when saving.
                        EditTextDialog(this).setTitle(node.name).setInputType(InputType.TYPE_CLASS_NUMBER)
                            .setValue(node.value ?: "").setOkListener {
                                node.value = it
                                fgHttpsListAdapter.notifyItemChanged(position)
                                isSave = false
                            }.show()
                    } else if (node.key == USER) {
                        EditTextDialog(this).setTitle(node.name)
                            .setValue(node.value ?: "").setOkListener {
                                node.value = it
                                fgHttpsListAdapter.notifyItemChanged(position)
                                isSave = false
                            }.show()
                    } else if (node.key == PASSWORD) {
                        // The password input type masks the text inside the dialog. The row in the
                        // list is masked separately by SecondProvider.
                        EditTextDialog(this).setTitle(node.name).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                            .setValue(node.value ?: "").setOkListener {
                                node.value = it
                                fgHttpsListAdapter.notifyItemChanged(position)
                                isSave = false
                            }.show()
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.titlebar_right_text_menu, menu)
        // The generic right-hand menu item is relabelled as the save action.
        menu.findItem(R.id.menu1)?.title = getString(R.string.common_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's back arrow goes through the same unsaved-changes check as the back
            // key.
            android.R.id.home -> exit()
            R.id.menu1 -> {
                showLoading(getString(R.string.saving))
                val cmds = ArrayList<String>()
                // Only the HTTPS_ENABLE switch row produces commands. If it is expanded, "enabled
                // Y" comes first, followed by one command per field row. If it is collapsed, only
                // "enabled N" is sent. If no such row exists, an empty list is still passed to
                // save.
                fgHttpsListAdapter.data.forEach { node ->
                    if (node is SwitchOptionNode<*>) {
                        if (node.key == HTTPS_ENABLE) {
                            if (node.isExpanded) {
                                cmds.add("suns0.enabled Y")
                                // The inner loop scans the whole flat data list. Child rows are in
                                // it because the switch is expanded.
                                fgHttpsListAdapter.data.forEach { n ->
                                    if (n is SecondNode<*>) {
                                        if (n.key == URL) {
                                            // A null value still sends the key, followed by an
                                            // empty argument.
                                            cmds.add("suns0.url ${n.value ?: ""}")
                                        } else if (n.key == UPLOAD_INTERVAL) {
                                            // The interval is entered in minutes and sent in
                                            // seconds, so "5" becomes "suns0.uinterval 300". A
                                            // blank or non-numeric value sends no interval
                                            // command.
                                            val interval = n.value?.toIntOrNull()
                                            if (interval != null) {
                                                cmds.add("suns0.uinterval ${interval * 60}")
                                            }
                                        } else if (n.key == USER) {
                                            cmds.add("suns0.user ${n.value ?: ""}")
                                        } else if (n.key == PASSWORD) {
                                            cmds.add("suns0.passwd ${n.value ?: ""}")
                                        }
                                    }
                                }
                            } else {
                                cmds.add("suns0.enabled N")
                            }
                        }
                    }
                }
                // Only a true result clears the unsaved flag. False or null shows the failure tip
                // and keeps the edits marked unsaved.
                viewModel.save(cmds).observe(this@FgHttpsActivity) {
                    if (it == true) {
                        isSave = true
                        showTipsWillUserClose(
                            msg = getString(R.string.common_save_success),
                            iconRes = R.drawable.ic_success_1
                        )
                    } else {
                        showTipsWillUserClose(
                            msg = getString(R.string.common_save_faild)
                        )
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        exit()
    }

    /**
     * Closes at once when nothing is pending. Otherwise a confirmation dialog is shown, where
     * cancel keeps the screen open and quit finishes it.
     */
    private fun exit() {
        if (isSave) {
            finish()
        } else {
            CupertinoDialog(this).setIconResource(R.drawable.ic_login_error_hint)
                .setMessage(getString(R.string.cm_changes_no_saved)).setLeftButton(getString(R.string.common_cancel))
                .setRightButton(getString(R.string.common_quit)) {
                    finish()
                }.show()
        }
    }

    /**
     * Every kind of change notification marks the screen unsaved. This includes the insert and
     * remove notifications from expanding or collapsing, so flipping the switch counts as an edit.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            isSave = false
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            isSave = false
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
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

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from unregistering is swallowed, so the teardown continues to cancelTips.
        kotlin.runCatching {
            fgHttpsListAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        }
        cancelTips()
    }

    /**
     * A parent row whose childNode entries are shown while it is expanded. Its label switches
     * between name and expandName with that state.
     */
    data class SwitchOptionNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T,
        var name: String,
        var expandName: String,
        var value: String?,
    ) : BaseExpandNode()

    class FirstProvider : BaseNodeProvider() {
        override val itemViewType: Int = 1
        override val layoutId: Int = R.layout.item_option_switch
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item is SwitchOptionNode<*>) {
                // The label and the switch position are both derived from isExpanded, so they
                // always match the visible children.
                helper.setText(R.id.tv_key, if (item.isExpanded) item.expandName else item.name)
                val switch = helper.getView<SwitchMaterial>(R.id.switchView)
                switch.isChecked = item.isExpanded
                helper.setText(R.id.tv_value, item.value)
                // The isPressed check lets only a user touch toggle expansion. Setting isChecked
                // during a bind, on a recycled view that still holds an older listener, does
                // nothing.
                switch.setOnCheckedChangeListener { s, _ ->
                    if (s.isPressed) {
                        getAdapter()?.expandOrCollapse(helper.adapterPosition)
                    }

                }
            }
        }
    }

    data class SecondNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T,
        val name: String,
        var value: String?,
        /**是否可操作 此时有箭头 否则没有箭头*/
        val operable: Boolean = false
    ) : BaseExpandNode()

    class SecondProvider: BaseNodeProvider() {
        override val itemViewType: Int = 2
        override val layoutId: Int = R.layout.item_option2
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item is SecondNode<*>) {
                // An 8dp start padding indents child names under their switch row.
                helper.getViewOrNull<View>(R.id.nameTv)?.apply {
                    setPadding(
                        SizeUtils.dp2px(8f),
                        paddingTop,
                        paddingEnd,
                        paddingBottom
                    )
                }
                helper.setText(R.id.nameTv, item.name)
                if (item.key == PASSWORD) {
                    val value = item.value ?: ""
                    // Values of length four or less, including empty ones, show as "****". Longer
                    // values keep the first and last two characters, so "abcdefgh" becomes "ab"
                    // padded to "ab****" plus "gh", giving "ab****gh", and "abcde" gives "ab*de".
                    val v = if (value.length <= 4) {
                        "".padEnd(4, '*')
                    } else {
                        value.substring(0..1).padEnd(value.length - 2, '*') + value.substring(value.length - 2)
                    }
                    helper.setText(R.id.valueTv, v)
                } else {
                    helper.setText(R.id.valueTv, item.value)
                }
                // The arrow icon appears only on operable rows, which are the rows the click
                // handler lets the user edit.
                helper.setVisible(R.id.ic1, item.operable)
            }
        }

    }

    data class OptionNode<T>(
        override val childNode: MutableList<BaseNode>?,
        val key: T,
        val name: String,
        var value: String?,
        /**是否可操作 此时有箭头 否则没有箭头*/
        val operable: Boolean = false
    ) : BaseExpandNode()

    class OptionProvider: BaseNodeProvider() {
        override val itemViewType: Int = 3
        override val layoutId: Int = R.layout.item_option2
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item is OptionNode<*>) {
                // This view type shares its layout with SecondProvider but has its own view type.
                // View holders are recycled per type, so the bold black styling does not carry
                // over to SecondNode rows.
                helper.getViewOrNull<TextView>(R.id.nameTv)?.apply {
                    setTextColor(Color.BLACK)
                    typeface = Typeface.DEFAULT_BOLD
                }
                helper.setText(R.id.nameTv, item.name)
                helper.setText(R.id.valueTv, item.value)
                helper.setVisible(R.id.ic1, item.operable)
            }
        }

    }


    class FgHttpsListAdapter : BaseNodeAdapter() {
        init {
            addNodeProvider(FirstProvider())
            addNodeProvider(SecondProvider())
            addNodeProvider(OptionProvider())
        }

        /**
         * The returned numbers must match each provider's itemViewType. Any other node gets -1,
         * for which no provider is registered.
         */
        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            val node = data[position]
            return if (node is SwitchOptionNode<*>) 1
            else if (node is SecondNode<*>) 2
            else if (node is OptionNode<*>) 3
            else -1
        }

    }

    override fun Context.cancelTips() {
        // Inside run, tipsDelegate becomes the dispatch receiver while this Context stays the
        // extension receiver. The call therefore goes to the delegate's version instead of
        // recursing into this override. The same holds for the overrides below.
        tipsDelegate.run { cancelTips() }
    }

    override fun Context.showLoading(msg: String) {
        tipsDelegate.run { showLoading(msg) }
    }

    override fun Context.showTipsByDialog(msg: String, iconRes: Int?) {
        tipsDelegate.run { showTipsByDialog(msg, iconRes) }
    }

    override fun Context.showTipsByToast(msg: String, duration: Int, iconRes: Int?) {
        tipsDelegate.run { showTipsByToast(msg, duration, iconRes) }
    }

    override fun Context.showTipsWillUserClose(
        msg: String,
        closeButtonNameStrRes: Int,
        iconRes: Int?,
        cancelListener: ((CupertinoDialog) -> Unit)?
    ) {
        tipsDelegate.run {
            showTipsWillUserClose(
                msg = msg,
                closeButtonNameStrRes = closeButtonNameStrRes,
                iconRes = iconRes,
                cancelListener = cancelListener
            )
        }
    }

}
