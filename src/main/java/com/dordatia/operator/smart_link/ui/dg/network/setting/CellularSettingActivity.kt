/*
 * Shows and edits the gateway's cellular APN settings as a list. refreshList fetches the gateway
 * info on an IO coroutine and rebuilds the rows: a mode switch row, followed by four parameter
 * rows only in custom mode. Taps and switch changes edit rows in the adapter in place, and autoApn
 * and customizeApn remove or append the parameter rows as the mode flips. The Save menu item reads
 * the rows back by key, builds a SetCellular request for the view model, and refreshes the list
 * once the view model reports success. Edits stay in the adapter rows until Save passes them on.
 */
package com.dordatia.operator.smart_link.ui.dg.network.setting

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.smart_link.ui.dg.model.SetApn
import com.dordatia.operator.smart_link.ui.dg.model.SetCellular
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.ui.widget.EditDialog
import com.dordatia.operator.ui.widget.ListChooseDialog
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tips is delegated to TipsDelegate for the tip and loading calls used below. MainScope makes the
 * activity a coroutine scope on the main dispatcher, and onDestroy cancels it.
 */
class CellularSettingActivity : KeepScreenOnActivity(), Tips by TipsDelegate(),
    CoroutineScope by MainScope() {

    /**
     * The item types select the row layouts registered in CellularListAdapter, and the key strings
     * tag rows so the handlers and Save can find them. The four method names are listed in the
     * order that matches codes 0 to 3 when reading and saving sApna.
     */
    companion object {
        const val CONTENT_ITEM = 0
        const val CHILD_ITEM = 1
        const val SWITCH_ITEM = 2
        const val AUTO_APN = "autoApn"
        const val S_APN_A = "sApna"
        const val S_APN_N = "sApnn"
        const val S_APN_P = "sApnp"
        const val S_APN_U = "sApnu"
        const val NONE = "NONE"
        const val PAP = "PAP"
        const val CHAP = "CHAP"
        const val PAP_CHAP = "PAP/CHAP"
    }

    /**
     * Obtained in onCreate. The save calls use safe calls on it, so they are skipped if it is
     * absent.
     */
    private var viewModel: CellularSettingViewModel? = null
    private val cellularListAdapter: CellularListAdapter = CellularListAdapter()
    /**
     * Kept so customizeApn can scroll to the rows it appends.
     */
    private var cellularRv: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_smartlink_with_title_list)
        val connectStatusLayout = findViewById<ConnectStatusLayout>(R.id.connectStatusLayout)
        lifecycle.addObserver(connectStatusLayout)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        viewModel = ViewModelProviders.of(this).get(CellularSettingViewModel::class.java)
        title = getString(R.string.dginfo_cellular_info)


        cellularRv = findViewById<RecyclerView>(R.id.recyclerView)
        cellularRv?.adapter = cellularListAdapter

        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Pull to refresh and the first load both go through refreshList, which turns the spinner
        // on and off itself.
        refreshLayout.setOnRefreshListener {
            refreshList()
        }
        refreshList()
        // Tap handling dispatches on the row key. Each edit replaces the row in the adapter with
        // setData, so the new value shows at once but is only sent on Save.
        cellularListAdapter.setOnItemClickListener { _, _, position ->
            val get = cellularListAdapter.data[position]
            when (get.key) {
                AUTO_APN -> {//为1表示Auto模式，为0表示自定义模式
                    if (get.value == "2") {//为2表示APN自适应设置功能不被允许
                        showTipsWillUserClose(
                            getString(R.string.dginfo_cellular_autoApn_notAllow)
                        )
                    } else if (get.value == "1") {
                        // Tapping in auto mode switches to custom: the row becomes "0" and the
                        // four parameter rows are appended.
                        customizeApn(position, get)
                    } else if (get.value == "0") {
                        // Tapping in custom mode switches back to auto, setting "1" and removing
                        // the parameter rows.
                        autoApn(position, get)
                    }
                }
                S_APN_N -> {
                    val nameDialog =
                        EditDialog(this@CellularSettingActivity)
                    nameDialog.setTitle(cellularListAdapter.data[position].name)
                    // The hint shows the name last fetched from the gateway, not the row's current
                    // edited value.
                    nameDialog.nameEdit.hint =
                        DgInfo.dgGwInfo?.sApnn ?: ""
                    nameDialog.setOnOkClickListener(object : EditDialog.OkOnClickListener {
                        override fun onOkClick() {
                            val sApnn = nameDialog.nameEdit.text.toString()
                            // The limit counts UTF-8 bytes, not characters: 22 three-byte
                            // characters make 66 bytes and are refused, while 64 ASCII characters
                            // pass.
                            if (sApnn.toByteArray().size > 64) {
                                showTipsWillUserClose(
                                    getString(R.string.apn_name_too_long)
                                )
                                return
                            }
                            // Only the name must be non-empty; username and password accept an
                            // empty value.
                            if (sApnn.isEmpty()) {
                                showTipsWillUserClose(
                                    getString(R.string.apn_name_cannot_be_empty)
                                )
                                return
                            }
                            // The row is re-read at OK time and its value mutated before setData
                            // redraws that position.
                            val data = cellularListAdapter.data[position]
                            data.value = sApnn
                            cellularListAdapter.setData(position, data)
                        }

                        override fun onCancelClick() {

                        }
                    })
                    nameDialog.showMyDialog()
                }
                S_APN_U -> {
                    val usernameDialog =
                        EditDialog(this@CellularSettingActivity)
                    usernameDialog.setTitle(cellularListAdapter.data[position].name)
                    usernameDialog.nameEdit.hint =
                        DgInfo.dgGwInfo?.sApnu ?: ""
                    usernameDialog.setOnOkClickListener(object : EditDialog.OkOnClickListener {
                        override fun onOkClick() {
                            val sApnu = usernameDialog.nameEdit.text.toString()
                            // Same UTF-8 byte count as the name but with a 32-byte cap; the
                            // password below uses the same cap.
                            if (sApnu.toByteArray().size > 32) {
                                showTipsWillUserClose(
                                    getString(R.string.apn_username_too_long)
                                )
                                return
                            }
                            val data = cellularListAdapter.data[position]
                            data.value = sApnu
                            cellularListAdapter.setData(position, data)
                        }

                        override fun onCancelClick() {

                        }
                    })
                    usernameDialog.showMyDialog()
                }
                S_APN_P -> {
                    val passwordDialog =
                        EditDialog(this@CellularSettingActivity)
                    passwordDialog.setTitle(cellularListAdapter.data[position].name)
                    passwordDialog.nameEdit.hint =
                        DgInfo.dgGwInfo?.sApnp ?: ""
                    // The visible-password variation shows the typed password in clear text
                    // instead of masking it.
                    passwordDialog.nameEdit.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    passwordDialog.setOnOkClickListener(object : EditDialog.OkOnClickListener {
                        override fun onOkClick() {
                            val sApnp = passwordDialog.nameEdit.text.toString()
                            if (sApnp.toByteArray().size > 32) {
                                showTipsWillUserClose(
                                    getString(R.string.apn_password_too_long)
                                )
                                return
                            }
                            val data = cellularListAdapter.data[position]
                            data.value = sApnp
                            cellularListAdapter.setData(position, data)
                        }

                        override fun onCancelClick() {

                        }

                    })
                    passwordDialog.showMyDialog()
                }
                S_APN_A -> {
                    val authenticationDialog = ListChooseDialog(this@CellularSettingActivity)
                    authenticationDialog.setTitle(cellularListAdapter.data[position].name)
                    val items = ArrayList<String>()
                    items.add(NONE)
                    items.add(PAP)
                    items.add(CHAP)
                    items.add(PAP_CHAP)
                    // indexOf gives -1 when the row holds "", which is how an unknown gateway code
                    // is shown, so -1 is passed as the selected index in that case.
                    authenticationDialog.setItems(items, items.indexOf(cellularListAdapter.data[position].value))
                    authenticationDialog.setMyOnSelectedListener {
                        // The range check ignores any index outside the four entries and leaves
                        // the row unchanged.
                        if (it in 0 until items.size) {
                            val data = cellularListAdapter.data[position]
                            data.value = items[it]
                            cellularListAdapter.setData(position, data)
                        }
                    }
                    authenticationDialog.show()
                }
            }
        }
        // The switch path mirrors the tap path but follows the new checked state. Checked means
        // custom ("0") and unchecked means auto ("1"), matching how the adapter binds the switch.
        cellularListAdapter.setOnCheckedChangeListener { _: View, isChecked: Boolean, position: Int ->
            val get = cellularListAdapter.data[position]
            if (get.key == AUTO_APN) {
                if (get.value == "2") {//为2表示APN自适应设置功能不被允许
                    showTipsWillUserClose(
                        getString(R.string.dginfo_cellular_autoApn_notAllow)
                    )
                } else if (isChecked) {
                    customizeApn(position, get)
                } else {
                    autoApn(position, get)
                }
            }


        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.titlebar_right_text_menu, menu)
        // The menu's text item is relabelled as Save; its id menu1 is the one
        // onOptionsItemSelected handles.
        menu.findItem(R.id.menu1)?.title = getString(R.string.common_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu1 -> {
                // Each value stays null when its row is absent, which is the normal state in auto
                // mode because autoApn removes those rows.
                var autoApn: Int? = null
                var sApnn: String? = null
                var sApnu: String? = null
                var sApnp: String? = null
                var sApna: Int? = null
                for (option in cellularListAdapter.data) {
                    when (option.key) {
                        AUTO_APN -> {
                            // Row values are strings, so an unparsable mode leaves autoApn null,
                            // and the when below then returns without saving.
                            autoApn = option.value?.toString()?.toIntOrNull()
                        }
                        S_APN_N -> {
                            sApnn = option.value?.toString()
                        }
                        S_APN_U -> {
                            sApnu = option.value?.toString()
                        }
                        S_APN_P -> {
                            sApnp = option.value?.toString()
                        }
                        S_APN_A -> {
                            // Maps the chosen name back to its code, for example "CHAP" to 2; ""
                            // or any other text gives null.
                            sApna = when (option.value) {
                                NONE -> 0
                                PAP -> 1
                                CHAP -> 2
                                PAP_CHAP -> 3
                                else -> null
                            }
                        }
                    }

                }

                // Only modes 0 and 1 can be saved. Mode 2 or a null mode returns without a dialog
                // or request.
                when (autoApn) {
                    0 -> {
                        // Custom mode needs a name and a method; username and password may stay
                        // null or empty.
                        if (sApnn.isNullOrEmpty() || sApna == null) {
                            showTipsWillUserClose(
                                getString(R.string.cannot_be_empty)
                            )
                            return super.onOptionsItemSelected(item)
                        }
                    }
                    // Auto mode sends only the mode, and clearing the fields makes sure no APN
                    // parameters go with it.
                    1 -> {
                        sApnn = null
                        sApnu = null
                        sApnp = null
                        sApna = null
                    }
                    else -> return super.onOptionsItemSelected(item)
                }

                // A confirmation dialog comes first; only its Save button shows loading and calls
                // the view model.
                CupertinoDialog(this@CellularSettingActivity).apply {
                    setIconResource(R.drawable.ic_login_error_hint)
                    setMessage(getString(R.string.dginfo_cellular_save_edit_config))
                    setLeftButton(getString(R.string.common_cancel))
                    setRightButton(getString(R.string.common_save)) {
                        this@CellularSettingActivity.showLoading(
                            getString(R.string.common_save)
                        )
                        viewModel?.save(
                            SetCellular(
                                SetApn(
                                    autoApn,
                                    sApna = sApna,
                                    sApnn = sApnn,
                                    sApnp = sApnp,
                                    sApnu = sApnu
                                )
                            )
                        )
                        // The observer is attached only on the first save and then reused, so
                        // later saves don't add observers that would show the result twice.
                        // LiveData hands its latest value to a newly attached observer, so a
                        // result set before this line still arrives.
                        if (viewModel?.saveSuccessLiveData?.hasObservers() != true) {
                            viewModel?.saveSuccessLiveData?.observe(this@CellularSettingActivity) {
                                // A false or null result shows the failure tip and keeps the
                                // edited rows.
                                if (it != true) {
                                    showTipsWillUserClose(getString(R.string.common_save_faild))
                                    return@observe
                                }
                                // Reloading replaces all rows with what the gateway now reports,
                                // dropping any local edits that differ.
                                refreshList()
                                showTipsByDialog(
                                    getString(R.string.common_save_success),
                                    R.drawable.ic_success_1
                                )
                            }
                        }
                    }
                    show()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fetches on Dispatchers.IO and applies the result on Main. Overlapping calls each start their
     * own coroutine, and the last to finish sets the list.
     */
    private fun refreshList() {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.isRefreshing = true
        launch(Dispatchers.IO) {
            // Returns early when the scope was cancelled before the coroutine began.
            if (!isActive) {
                return@launch
            }
            // Runs off the main thread. A null result keeps the current rows and only stops the
            // spinner.
            val data = DgInfo.getGwInfo(true)

            if (data != null) {
                val optionList = ArrayList<OptionItem<String>>()
                optionList.add(
                    OptionItem(
                        AUTO_APN,
                        getString(R.string.dginfo_cellular_apn_mode),
                        data.autoApn.toString(),
                        SWITCH_ITEM
                    )
                )
                if (data.autoApn == 0) {//为0表示自定义模式，显示APN参数
                    optionList.add(
                        OptionItem(
                            S_APN_N,
                            getString(R.string.dginfo_cellular_autoApn_name),
                            data.sApnn ?: "",
                            CHILD_ITEM,
                            true
                        )
                    )
                    optionList.add(
                        OptionItem(
                            S_APN_U,
                            getString(R.string.common_username),
                            data.sApnu ?: "",
                            CHILD_ITEM,
                            true
                        )
                    )
                    optionList.add(
                        OptionItem(
                            S_APN_P,
                            getString(R.string.common_password),
                            data.sApnp ?: "",
                            CHILD_ITEM,
                            true
                        )
                    )
                    // The gateway's method code becomes its display name, 0 as NONE through 3 as
                    // PAP_CHAP. Other codes show "", so the chooser has nothing preselected.
                    val sApna = when (data.sApna) {
                        0 -> NONE
                        1 -> PAP
                        2 -> CHAP
                        3 -> PAP_CHAP
                        else -> ""
                    }
                    optionList.add(
                        OptionItem(
                            S_APN_A,
                            getString(R.string.dginfo_cellular_autoApn_sApna),
                            sApna,
                            CHILD_ITEM,
                            true
                        )
                    )
                }
                // The adapter and spinner are only touched on Main, and setList replaces the whole
                // list.
                withContext(Dispatchers.Main) {
                    cellularListAdapter.setList(optionList)
                    swipeRefreshLayout.isRefreshing = false
                }
            } else {
                withContext(Dispatchers.Main) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        }

    }


    /**
     * Switches the mode row to auto ("1") and removes every parameter row.
     */
    private fun autoApn(position: Int, get: OptionItem<String>) {
        cellularListAdapter.setData(
            position,
            OptionItem(get.key, get.name, "1", get.itemType, get.operable)
        )
        // Walking from the end means each removal shifts only rows already visited, so no index is
        // skipped.
        for (i in (cellularListAdapter.data.size - 1) downTo 0) {
            // The prefix matches all four keys sApnn, sApnu, sApnp and sApna but not the mode key
            // autoApn, so the mode row stays.
            if (cellularListAdapter.data[i].key.startsWith("sApn")) {
                cellularListAdapter.removeAt(i)
            }
        }

    }





    /**
     * Switches the row to custom mode ("0") and appends the four APN parameter rows, prefilled
     * from DgInfo.dgGwInfo. A null gateway info gives empty values. The rows are added after
     * whatever the list already holds, so they are expected to be absent, as autoApn leaves them.
     */
    private fun customizeApn(position: Int, get: OptionItem<String>) {
        cellularListAdapter.setData(
            position,
            OptionItem(get.key, get.name, "0", get.itemType, get.operable)
        )
        val optionList = ArrayList<OptionItem<String>>()
        val dgGwInfo = DgInfo.dgGwInfo
        optionList.add(
            OptionItem(
                S_APN_N,
                getString(R.string.dginfo_cellular_autoApn_name),
                dgGwInfo?.sApnn ?: "",
                CHILD_ITEM,
                true
            )
        )
        optionList.add(
            OptionItem(
                S_APN_U,
                getString(R.string.common_username),
                dgGwInfo?.sApnu ?: "",
                CHILD_ITEM,
                true
            )
        )
        optionList.add(
            OptionItem(
                S_APN_P,
                getString(R.string.common_password),
                dgGwInfo?.sApnp ?: "",
                CHILD_ITEM,
                true
            )
        )
        // Same code-to-name mapping as refreshList. A null gateway info falls to "", like an
        // unknown code.
        val sApna = when (dgGwInfo?.sApna) {
            0 -> NONE
            1 -> PAP
            2 -> CHAP
            3 -> PAP_CHAP
            else -> ""
        }
        optionList.add(
            OptionItem(
                S_APN_A,
                getString(R.string.dginfo_cellular_autoApn_sApna),
                sApna,
                CHILD_ITEM,
                true
            )
        )
        cellularListAdapter.addData(optionList)
        // Scrolls to the last appended row so the new fields come into view.
        cellularRv?.scrollToPosition(cellularListAdapter.itemCount - 1)
    }

    /**
     * Cancelling the scope stops a refreshList still in flight from reaching its main-thread
     * update after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTips()
        cancel()
    }

    /**
     * Binds OptionItem rows to one of three layouts by itemType and forwards switch changes to the
     * activity along with the row's position.
     */
    class CellularListAdapter :
        BaseMultiItemQuickAdapter<OptionItem<String>, BaseViewHolder>() {
        init {
            addItemType(CONTENT_ITEM, R.layout.item_option)
            addItemType(CHILD_ITEM, R.layout.item_option_child)
            addItemType(SWITCH_ITEM, R.layout.item_option_switch)
        }

        /**
         * A single callback set by the activity; while null, switch changes are ignored.
         */
        private var onCheckedChangeListener: ((View, Boolean, Int) -> Unit)? = null
        fun setOnCheckedChangeListener(onCheckedChangeListener: (View, Boolean, Int) -> Unit) {
            this.onCheckedChangeListener = onCheckedChangeListener
        }

        override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {
            when (item.itemType) {
                CONTENT_ITEM, CHILD_ITEM -> {
                    // The arrow is shown only for operable rows, and all four APN rows are built
                    // with operable true.
                    if (item.operable) {
                        holder.setGone(R.id.tv_right_arrow, false)
                    } else {
                        holder.setGone(R.id.tv_right_arrow, true)
                    }
                    holder.setText(R.id.tv_key, item.name)
                    holder.setText(R.id.tv_value, item.value)
                }
                SWITCH_ITEM -> {
                    // Only the mode row is bound here; any other switch-type row is left as the
                    // layout inflates it.
                    if (item.key == AUTO_APN) {
                        holder.setText(R.id.tv_key, item.name)
                        val switchView = holder.getView<SwitchMaterial>(R.id.switchView)
                        // The listener is cleared before isChecked is set. Otherwise binding would
                        // fire the callback and re-run autoApn or customizeApn, changing the list
                        // in the middle of a bind.
                        switchView.setOnCheckedChangeListener(null)
                        // Checked means custom ("0") and unchecked means auto ("1"). For "2" the
                        // switch is disabled and the auto label is shown.
                        when (item.value) {
                            "0" -> {
                                switchView.isChecked = true
                                holder.setText(R.id.tv_value, R.string.dginfo_cellular_custom_apn)
                            }
                            "1" -> {
                                switchView.isChecked = false
                                holder.setText(R.id.tv_value, R.string.dginfo_cellular_auto_apn)
                            }
                            "2" -> {
                                holder.setText(R.id.tv_value, R.string.dginfo_cellular_auto_apn)
                                holder.setEnabled(R.id.switchView, false)
                            }
                        }
                        // holder.adapterPosition is read when the switch changes, not at bind
                        // time, so the position stays correct after rows are added or removed.
                        switchView.setOnCheckedChangeListener { buttonView, isChecked ->
                            onCheckedChangeListener?.invoke(
                                buttonView,
                                isChecked,
                                holder.adapterPosition
                            )
                        }
                    }

                }
            }
        }
    }

}
