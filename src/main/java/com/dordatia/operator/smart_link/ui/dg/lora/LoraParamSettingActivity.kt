/*
 * Shows the LoRa parameters of the connected device as a list of blocks, each block holding its
 * own nested list of title and parameter rows. The activity loads the blocks from
 * LoraParamViewModel's LiveData into BlockListAdapter, which gives each row a LoraParamListAdapter
 * and passes inner clicks out as (block position, row position). A click on a block's options
 * button swaps that block between the quick setup rows and the expert rows. The save button, the
 * test menu item and leaving the screen each go through the view model or through dialogs, and
 * isSave decides whether leaving needs a confirmation.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.ext.click
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog2
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.button.MaterialButton

/**
 * The Tips delegation supplies showTipsWillUserClose, which the test menu uses while the bus
 * device is not yet reported.
 */
class LoraParamSettingActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    /**
     * When true, exit finishes at once; when false, exit first asks the user to confirm quitting
     * with unsaved changes.
     */
    var isSave = true

    lateinit var viewModel: LoraParamViewModel

    /**
     * Outer adapter with one row per parameter block, bound to the main RecyclerView in onCreate.
     */
    val adapter = BlockListAdapter()

    companion object {
        // Item types of the inner rows; the three title types share one title layout, and
        // PARAM_TYPE uses the option row layout.
        const val PARAM_TYPE = 1
        const val TITLE_TYPE = 0
        const val QUICK_SETUP_TITLE_TYPE = 2
        const val EXPERT_MODE_TITLE_TYPE = 3

        //参数常量
        const val LORA_PARAM = "LORA_PARAM"

        // Keys compared against OptionItem.key; in this class only QUICK_SETUP and EXPERT_MODE
        // change how a row is drawn or handled.
        const val HINT = "HINT"
        const val LORA_ID_SETTING = "LORA_ID_SETTING"

        const val LC_ID = "lcId"
        const val COUNTRY = "COUNTRY"
        const val BAND = "BAND"
        const val CHANNEL = "CHANNEL"
        const val RATE = "RATE"
        const val PWR = "pwr"
        const val QUICK_SETUP = "QUICK_SETUP"
        const val EXPERT_MODE = "EXPERT_MODE";

        const val FREQ = "freq"
        const val CR = "cr"

        const val LN_ID = "lnId"
        const val LORA_ID = "LORA_ID"
        const val PRE = "pre"
        private const val TITLE = "TITLE"
        private const val FREQ_OFFSET = 1000000

        // Puts the given title into the intent under TITLE before starting the activity.
        fun start(activity: Activity, title: String?) {
            val intent = Intent(activity, LoraParamSettingActivity::class.java)
            intent.putExtra(TITLE, title)
            activity.startActivity(intent)
        }
    }

    /**
     * Each holder creates its inner adapter once and reuses it on every bind; registering
     * optionsBtn makes taps on that button reach the inner child click listener.
     */
    class BlockViewHolder(view: View) : BaseViewHolder(view) {
        val adapter = LoraParamListAdapter()
        init {
            getView<RecyclerView>(R.id.loraParamSettingRecyclerView).adapter = adapter
            adapter.addChildClickViewIds(R.id.optionsBtn)
        }
    }

    class BlockListAdapter :
        BaseQuickAdapter<LoRaPaParamItem, BlockViewHolder>(R.layout.item_lora_param_setting) {
        /**
         * Maps a block key to the inner adapter that last bound it; each bind overwrites the
         * entry, so blocks with the same key share the latest adapter.
         */
        private val adapterMap = hashMapOf<String, LoraParamListAdapter>()

        /**
         * Receives the outer block position and the inner row position.
         */
        private var mOnItemClickListener: ((Int, Int) -> Unit)? = null
        fun setOnItemClickListener(listener: (Int, Int) -> Unit) {
            this.mOnItemClickListener = listener
        }

        private var mOnItemChildClickListener: ((View, Int, Int) -> Unit)? = null
        fun setOnItemChildClickListener(listener: (View, Int, Int) -> Unit) {
            this.mOnItemChildClickListener = listener
        }

        /**
         * Returns null when the block at this position has not been bound yet.
         */
        fun getAdapter(position: Int): LoraParamListAdapter? {
            val str = getItem(position).key
            return adapterMap[str]
        }

        /**
         * Listeners are set again on each bind and read holder.adapterPosition at click time, so a
         * tap reports the block's current position rather than the one it had when bound.
         */
        override fun convert(holder: BlockViewHolder, item: LoRaPaParamItem) {
            adapterMap[item.key] = holder.adapter
            holder.adapter.setList(item.paramList)

            holder.adapter.setOnItemClickListener { _, _, position ->
                mOnItemClickListener?.invoke(holder.adapterPosition, position)
            }

            holder.adapter.setOnItemChildClickListener{ _, view, position ->
                mOnItemChildClickListener?.invoke(view, holder.adapterPosition, position)
            }
        }
    }

    data class LoRaPaParamItem(
        val key: String,
        val paramList: List<OptionItem<String>>,
    )

    /**
     * Each item's itemType selects its layout from the types registered in init.
     */
    class LoraParamListAdapter :
        BaseMultiItemQuickAdapter<OptionItem<String>, BaseViewHolder>(null) {
        init {
            addItemType(TITLE_TYPE, R.layout.item_lora_param_title_setting)
            addItemType(QUICK_SETUP_TITLE_TYPE, R.layout.item_lora_param_title_setting)
            addItemType(EXPERT_MODE_TITLE_TYPE, R.layout.item_lora_param_title_setting)
            addItemType(PARAM_TYPE, R.layout.item_option2)
        }

        override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {
            when(holder.itemViewType) {
                TITLE_TYPE,
                QUICK_SETUP_TITLE_TYPE,
                EXPERT_MODE_TITLE_TYPE
                -> {
                    holder.setText(R.id.titleTv, item.name)

                    // The options button is shown only on operable title rows.
                    holder.setGone(R.id.optionsBtn, !item.operable)
                    // The button names the mode the block would switch to: a quick setup title
                    // offers expert mode, and an expert title offers quick setup.
                    when(item.key) {
                        QUICK_SETUP -> {
                            holder.setText(R.id.optionsBtn, context.getString(R.string.expert_mode))
                        }
                        EXPERT_MODE -> {
                            holder.setText(R.id.optionsBtn, context.getString(R.string.lora_quick_setup))
                        }
                    }
                }
                PARAM_TYPE -> {
                    // The icon on a parameter row is shown only when the row is operable.
                    holder.setGone(R.id.ic1, !item.operable)

                    val textView = holder.getView<TextView>(R.id.nameTv)
                    // Both branches set typeface and color because row views are recycled; without
                    // the else branch a normal row could keep the bold black style of a
                    // QUICK_SETUP row.
                    if(item.key == QUICK_SETUP) {
                        textView.typeface = Typeface.DEFAULT_BOLD
                        textView.setTextColor(Color.BLACK)
                    } else {
                        textView.typeface = Typeface.DEFAULT
                        textView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.line_color
                            )
                        )
                    }
                    textView.text = item.name
                    holder.setText(R.id.valueTv, item.value)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_dg_lora_setting)
        // Making the title bar the action bar lets the menu from onCreateOptionsMenu and the title
        // set below appear in it.
        setSupportActionBar(findViewById(R.id.titleBar))
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar.setNavigationOnClickListener {
            exit()
        }
        title = getString(R.string.dg_lora_settings)

        viewModel = ViewModelProvider(this)[LoraParamViewModel::class.java]

        // The status layout observes the activity lifecycle so it can follow the screen's
        // lifecycle events.
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Pull-to-refresh is turned off; the layout only serves as the loading spinner driven by
        // refreshList.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false

        refreshList()


        // The handler runs in lifecycleScope and starts once the lifecycle is at least CREATED.
        adapter.setOnItemClickListener { blockPosition, position ->
            lifecycleScope.launchWhenCreated {
                onOptionClick(blockPosition, position)
            }
        }

        // Toggles a block between the quick setup list and the expert list
        adapter.setOnItemChildClickListener{ v, i, p ->
            when(adapter.data[i].paramList[p].key) {
                // Only taps on a QUICK_SETUP or EXPERT_MODE row are handled; other rows are
                // ignored.
                QUICK_SETUP,

                EXPERT_MODE -> {
                    when(v.id) {
                        R.id.optionsBtn -> {
                            // A first row of type QUICK_SETUP_TITLE_TYPE means the block shows the
                            // quick list, so it is replaced with the expert list. Rows are removed
                            // from the last index down, so with five rows it removes 4, 3, 2, 1, 0
                            // and no index shifts during the loop.
                            if(adapter.getAdapter(i)?.data?.get(0)?.itemType == QUICK_SETUP_TITLE_TYPE) {
                                for (index in (adapter.getAdapter(i)?.itemCount ?: 0) - 1 downTo 0) {
                                    adapter.getAdapter(i)?.removeAt(index)
                                }
                                val professionalList = viewModel.getProfessionalList()
                                // The outer item is updated too, so a later rebind, which calls
                                // setList with paramList, shows the new list and not the old one.
                                adapter.data[i] = adapter.data[i].copy(paramList = professionalList)
                                adapter.getAdapter(i)?.addData(professionalList)
                            } else {
                                // Same clearing as above before loading the quick setup list.
                                for (index in (adapter.getAdapter(i)?.itemCount ?: 0) - 1 downTo 0) {
                                    adapter.getAdapter(i)?.removeAt(index)
                                }
                                val quickSetupList = viewModel.getQuickSetupList()
                                adapter.data[i] = adapter.data[i].copy(paramList = quickSetupList)
                                adapter.getAdapter(i)?.addData(quickSetupList)
                            }
                        }
                    }
                }
            }
        }

        // Saving runs in lifecycleScope once the lifecycle is at least CREATED.
        findViewById<MaterialButton>(R.id.saveBtn).click {
            lifecycleScope.launchWhenCreated {
                saveLoraParams(this@LoraParamSettingActivity)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The test menu item is inflated only when DgInfo.dgName does not start with "LN-", and
        // its label is replaced with the test string.
        if(!DgInfo.dgName.startsWith("LN-")) {
            menuInflater.inflate(R.menu.save_menu, menu)
            menu.findItem(R.id.saveMenuItem)?.title = getString(R.string.cm_test)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.saveMenuItem -> {
                lifecycleScope.launchWhenCreated {
                    // Each emission decides the action: null shows a wait tip, a positive value
                    // opens a countdown dialog, and zero or less opens LoraTestActivity.
                    val second = viewModel.modbusIsInit()
                    second.observe(this@LoraParamSettingActivity, Observer {
                        if (it == null) {
                            this@LoraParamSettingActivity.showTipsWillUserClose(getString(R.string.wait_bus_device_up))
                            return@Observer
                        }
                        if(it > 0) {
                            val dialog = CupertinoDialog(this@LoraParamSettingActivity)
                            // The countdown job is kept so that the OK button and cancelling the
                            // dialog can both stop it.
                            val timeJob = lifecycleScope.launchWhenCreated {
                                runWaitCountdown(it, dialog, this@LoraParamSettingActivity)
                            }
                            dialog.setIconResource(R.drawable.ic_login_error_hint)
                            dialog.setMessage(getString(R.string.wait_bus_init) + "...")
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.setLeftButton(getString(R.string.common_ok)) {
                                timeJob.cancel()
                            }
                            dialog.setOnCancelListener {
                                timeJob.cancel()
                            }
                            dialog.show()
                        } else {
                            LoraTestActivity.start(this@LoraParamSettingActivity)
                        }
                    })
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows a bottom list dialog; the selected item reaches handlerValue through
     * BottomDialogSelectLambda, which also receives the dialog.
     */
    fun bottomDialog(name: CharSequence, list: List<OptionItem<String>>, msg: CharSequence? = null, handlerValue: (OptionItem<String>?) -> Unit) {
        val dlg = BottomListDialog2(this)
        dlg.setTitle(name)
        dlg.setMessage(msg)
        dlg.setList(list)
        dlg.setOnItemClickListener(BottomDialogSelectLambda(handlerValue, dlg))
        dlg.show()
    }

    private fun refreshList() {
        // The spinner stays on until the first list arrives from the view model.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        lifecycleScope.launchWhenCreated {
            val data = viewModel.getList()
            // Each emission replaces the whole block list.
            data.observe(this@LoraParamSettingActivity, {
                adapter.setList(it)
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            })
        }
    }

    /**
     * The back key goes through the same unsaved-changes check as the navigation button.
     */
    override fun onBackPressed() {
        exit()
    }

    /**
     * With unsaved changes, the dialog's cancel button only closes the dialog, and only its quit
     * button finishes the activity.
     */
    private fun exit() {
        if (isSave) {
            finish()
        } else {
            CupertinoDialog(this).setIconResource(R.drawable.ic_login_error_hint)
                .setMessage(getString(R.string.cm_changes_no_saved)).setLeftButton(getString(R.string.common_cancel)).setRightButton(getString(R.string.common_quit)) {
                    finish()
                }.show()
        }
    }
}
