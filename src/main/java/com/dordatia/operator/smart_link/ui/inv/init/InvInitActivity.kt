/*
 * Sets up an inverter's first parameters from a list of rows, each naming a protocol register or
 * the RS485 sub-screen. onCreate builds the rows and hands them to
 * InvParamSettingViewModel.getItemValue. Whatever refreshLiveData emits later replaces the
 * adapter's list and closes the loading tip. Tapping a row opens a dialog chosen by the register's
 * type. The chosen value is written on Dispatchers.IO by helper functions that receive this
 * activity and the row position. Next only closes the screen, and only once every row has a value.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.dialog.NewEditRegisterDialog
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.inv.ModelManager
import com.dordatia.operator.smart_link.ui.inv.setting.IWriteErrorHandle
import com.dordatia.operator.smart_link.ui.inv.setting.InvParamSettingViewModel
import com.dordatia.operator.smart_link.ui.inv.setting.InvSettingRs485
import com.dordatia.operator.smart_link.ui.inv.setting.WriteErrorHandleDelegate
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.ui.widget.MyTextView
import com.dordatia.operator.ui.widget.recyclerview.DividerLine
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val SETTING_RS485_REQUEST_CODE = 0x53B6

/**
 * The coroutine scope is MainScope, so each launch here names Dispatchers.IO to keep register
 * reads and writes off the main thread, and onDestroy cancels the whole scope.
 */
class InvInitActivity : KeepScreenOnActivity(), Tips by TipsDelegate(), CoroutineScope by MainScope(),
    IWriteErrorHandle by WriteErrorHandleDelegate() {
    
    /**
     * Rows in display order. A key is either an Int register address or the String "RS485", and
     * Next treats a row whose value is null as not yet set.
     */
    private val itemList = arrayListOf<OptionItem<Any>>()
    /**
     * Assigned in onCreate only after the rows exist, so getItemValue gets the full list; null
     * before that.
     */
    private var viewModel: InvParamSettingViewModel? = null

    val listAdapter : ListAdapter = ListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_inv_initial)

        findViewById<TitleBar>(R.id.titleBar).let {
            setSupportActionBar(it)
        }

        title = getString(R.string.dgset_string_init)
        findViewById<MyTextView>(R.id.tv_cancel).setOnClickListener { finish() }
        // This tip stays open until refreshLiveData emits and the observer calls cancelTips, or
        // until the activity is destroyed.
        showLoading(getString(R.string.common_loading))
        with(findViewById<RecyclerView>(R.id.recycler_view)) {
            layoutManager = LinearLayoutManager(this@InvInitActivity)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerLine(1))
            adapter = listAdapter
        }

        run {
            // If the protocol map or the address is missing, the row falls back to the local
            // string; for example, with no map loaded, row 10508 shows R.string.common_gridcode.
            itemList.add(OptionItem(10508, getRegisterName(10508, getString(R.string.common_gridcode)), null, 0, true))
            itemList.add(OptionItem(10510, getRegisterName(10510, getString(R.string.lcd_pv_link_type)), null, 0, true))
            itemList.add(OptionItem(10509, getRegisterName(10509, getString(R.string.lcd_nline)), null, 0, true))
            // The RS485 row is left out for CPS_TYPE_25KW_CN_INVERTER; its String key sends clicks
            // to the sub-screen instead of a register dialog.
            if(ModelManager.currentlyConnectedModel != ModelManager.CPS_TYPE_25KW_CN_INVERTER){
                itemList.add(OptionItem("RS485", "Rs485", null, 0, true))
            }
            itemList.add(OptionItem(11010, getRegisterName(11010, getString(R.string.lcd_inverter_clock)), null, 0, true))
            this.listAdapter.setList(itemList)
        }

        // Scans listAdapter.data, which after a refresh is the list the view model emitted, not
        // itemList. A single null value keeps the screen open with a tip. Nothing is written here.
        findViewById<MyTextView>(R.id.tv_next).setOnClickListener {
            var iv = false
            for (i in listAdapter.data) {
                if (i?.value == null) {
                    iv = true
                    break
                }
            }
            if (iv){
                showTipsWillUserClose(getString(R.string.cannot_be_empty))
            }else {
                finish()
            }
        }

        // ViewModelProviders.of(this) keeps the same view model across configuration changes, but
        // getItemValue is still called on every onCreate.
        viewModel = ViewModelProviders.of(this).get(InvParamSettingViewModel::class.java).apply {
            getItemValue(itemList)

            refreshLiveData.observe(this@InvInitActivity) {
                listAdapter.setList(it)
                cancelTips()
            }
        }

        // Int keys lead to register editing and String keys to sub-screens; any other String key
        // does nothing.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            val item = listAdapter.getItem(position)
            val key = item.key
            if (key is Int) {
                // 修改简单寄存器
                if (key == 10508){

                    showLoading(getString(R.string.common_loading))
                    viewModel?.let { model ->
                        model.launch(Dispatchers.IO) {
                            pickGridAndShow(key, model, this@InvInitActivity, item, position)
                        }
                    }
                }else {
                    // Nothing happens if the protocol map or this address is missing, or if the
                    // type is not 1, 2, 4, 5 or 9.
                    ProtocolManager.currentProtocolRegisterMap?.get(key)?.let { registerBean ->
                        when (registerBean.type) {
                            "1", "2" -> {
                                showEditRegisterDialog(
                                    this,
                                    registerBean,
                                    position
                                )
                            }

                            "4", "9" -> {
                                showTimePickerView(this, registerBean, position)
                            }

                            "5" -> {
                                showListChooseDialog(this, registerBean, position)
                            }

                        }

                    }
                }
            }else if (key is String) {
                when (key) {
                    "RS485" -> {
                        // SETTING_RS485_REQUEST_CODE must match the request code checked in
                        // onActivityResult, or the RS485 registers are not re-read.
                        startActivityForResult(Intent(this@InvInitActivity, InvSettingRs485::class.java), SETTING_RS485_REQUEST_CODE)
                    }
                }
            }
        }
    }

    /**
     * Falls back to default when the map is null, the address is absent, or its name is null.
     */
    private fun getRegisterName(address: Int, default: String = ""): String = ProtocolManager.currentProtocolRegisterMap?.get(address)?.name ?: default

    /**
     * Only the RS485 sub-screen's result re-reads registers 11014 and 11015. Each read has its own
     * runCatching, so one failing read leaves only that value null, and updateModbusAddressItem
     * still runs on the main thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        showLoading(getString(R.string.common_loading))
        if (requestCode == SETTING_RS485_REQUEST_CODE) {
            launch(Dispatchers.IO) {
                var link: String? = null
                ProtocolManager.currentProtocolRegisterMap?.get(11014)?.let { kotlin.runCatching { link = InvRepository.repository?.readRegister(it)?.value } }
                var rsBaudrate: String? = null
                ProtocolManager.currentProtocolRegisterMap?.get(11015)?.let { kotlin.runCatching { rsBaudrate = InvRepository.repository?.readRegister(it)?.value } }
                withContext(Dispatchers.Main) {
                    updateModbusAddressItem(this@InvInitActivity, link, rsBaudrate)
                }
            }
        }
    }

    /**
     * cancelTips closes any open tip, and cancel() stops the jobs this activity launched; jobs in
     * the view model's scope are not cancelled by this call.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTips()
        cancel()
    }

    /**
     * @description: 显示时间选择对话框
     * @param {*} registerBean
     * @param {*} position
     */
    private fun showTimePickerView(context: Context, registerBean: RegisterBean, position: Int) {

        // 弹出时间选择器
        TimePickerBuilder(context) { date, _ ->
            context.showLoading()
            // Runs only when the user confirms the picker, which setType opens with all six fields
            // from year to second; cancelling writes nothing and shows no tip.
            launch(Dispatchers.IO) {
                writeRegisterAndNotify(
                    registerBean = registerBean, date = date, activity = this@InvInitActivity,
                    position = position, context = context,
                )
            }
        }.setType(booleanArrayOf(true, true, true, true, true, true))
        .setSubmitText(context.getString(R.string.common_ok))
        .setCancelText(context.getString(R.string.common_cancel))
        .setLabel(
            context.getString(R.string.common_year),
            context.getString(R.string.common_month),
            context.getString(R.string.common_today),
            context.getString(R.string.common_hour),
            context.getString(R.string.common_minute),
            context.getString(R.string.common_seconds)).setTitleText(registerBean.name)
        .setOutSideCancelable(true).build().show()
    }

    /**
     * @description: 显示修改对话框
     * @param {*} registerBean
     */
    private fun showEditRegisterDialog(
        context: Context,
        registerBean: RegisterBean,
        position: Int
    ) {

        // The builder's callback receives the entered value as it; the loading tip is shown before
        // the write starts on IO.
        NewEditRegisterDialog(
            NewEditRegisterDialog.NewEditRegisterDialogBuilder(context, registerBean) {
                context.showLoading()
                launch(Dispatchers.IO) {
                    writeRegisterValue(
                        registerBean = registerBean, value = it, activity = this@InvInitActivity,
                        position = position, context = context
                    )
                }
            })
    }

    /**
     * @description: 列表选择对话框
     * @param {*} registerBean
     */    
    private fun showListChooseDialog(
        context: Context,
        registerBean: RegisterBean,
        position: Int
    ) {
        
        // Labels come from writeValues when it has entries, otherwise from enumValues; if both are
        // empty the method returns and no dialog opens.
        val names: Array<CharSequence> = if (registerBean.writeValues?.isNullOrEmpty() == false) {
                registerBean.writeValues?.map {
                    it.name
                }?.toTypedArray()
            } else {
                if (registerBean.enumValues.isNullOrEmpty()){
                    return
                } else {
                    registerBean.enumValues?.map {
                        it.name
                    }?.toTypedArray()
                }
        } as Array<CharSequence>

        // A null or non-numeric valueOfEnumIndex leaves -1, which AlertDialog shows as nothing
        // checked.
        var checkedItem = -1
        registerBean.valueOfEnumIndex?.toIntOrNull()?.let {
            checkedItem = it
        }

        AlertDialog.Builder(context).apply {
            setTitle(registerBean.name ?: "")
            // A tap only records the choice; nothing is written until OK.
            setSingleChoiceItems(names, checkedItem) { dialog, which ->
                checkedItem = which
            }
            setNegativeButton(R.string.common_cancel, null)
            setPositiveButton(R.string.common_ok) { dialog, which ->
                context.showLoading()
                launch(Dispatchers.IO) {
                        // The IntRef holds the index selected when OK was pressed, or -1 if the
                        // user never picked an item.
                        listChooseWrite(activity = this@InvInitActivity, bean = registerBean, checkedItem = Ref.IntRef().apply { element = checkedItem }, position = position, dialogContext = context)
                    }
            }
            show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Binds each row's name and value, and shows the right arrow only for operable rows.
     */
    class ListAdapter : BaseQuickAdapter<OptionItem<Any>, BaseViewHolder>(R.layout.item_option) {
        override fun convert(holder: BaseViewHolder, item: OptionItem<Any>) {
            holder.setText(R.id.tv_key, item.name)
            holder.setText(R.id.tv_value, item.value)
            holder.setVisible(R.id.tv_right_arrow, item.operable)
        }
    }

}
