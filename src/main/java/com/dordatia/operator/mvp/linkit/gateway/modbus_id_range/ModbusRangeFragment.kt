/*
 * Shows a list of Modbus ID ranges taken from a view model and lets the user add, change, delete
 * and save them. Adding or changing runs a chain of three bottom dialogs: an ID range picker, then
 * a product type wheel, then a protocol wheel built for the chosen product. The fields
 * selectedFirstId, selectedLastId, oldProtocolNumber and isAdd carry the user's choices from one
 * step to the next. The view model publishes the list and the save results through LiveData, which
 * the fragment observes after it hands over the arguments and calls loadConfig. Leaving either
 * finishes the host activity or pops the fragment, depending on the FROM argument, and unsaved
 * changes prompt a save first.
 */
package com.dordatia.operator.mvp.linkit.gateway.modbus_id_range

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.ui.widget.LinkitDialog
import com.dordatia.operator.R
import com.dordatia.operator.bean.ConfigTableBean
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.dialog.SettingModbusHintDialog
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.power_station.gateway.PowerStationModbusIdRangeViewMode
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface
import com.dordatia.operator.ui.widget.MyToolBar
import com.dordatia.operator.ui.widget.recyclerview.DividerLine
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.dordatia.g3.common.Constant as G3Constant
import com.dordatia.g3.common.SPUtils as G3SPUtils

private const val GATEWAY_LOCATION_ID = "GATEWAY_LOCATION_ID"
private const val MODEL = "MODEL"

class ModbusRangeFragment : BaseSupportFragment(), Tips {

    private val tipsDelegate = TipsDelegate()

    /**
     * Assigned in onViewCreated, so the safe calls made through it in click handlers do nothing
     * before then.
     */
    var viewModel: AbstractModbusIdRangeViewModel? = null
    var adapter = ModbusRangeAdapter()

    /**
     * Set only when the user chooses to save from the exit prompt. The success observer then
     * leaves the screen, and both error observers clear it, so a failed save keeps the screen
     * open.
     */
    private var isExit = false

    /**
     * Start and end of the range picked in the first dialog, stored as text. They are parsed when
     * the protocol is confirmed and pushed back into the picker when the product wheel is
     * cancelled.
     */
    var selectedFirstId = "1"
    var selectedLastId = "1"

    var selectedProtocolNumber = ""
    /**
     * Protocol number of the row being edited, or empty when adding. It goes to exist and modify
     * together with the newly chosen protocol.
     */
    var oldProtocolNumber = ""

    private var selectModbusIdRangeBottomDialog: SelectModbusIdRangeBottomDialog? = null
    private var selectModbusProductTypeBottomDialog: WheelBottomDialog? = null

    /**
     * Decides between viewModel.add and viewModel.modify once a protocol is confirmed. The footer
     * sets it to true and an item click sets it to false.
     */
    var isAdd = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_new_moudbus_reange, container, false)
        initView(view)
        return view
    }


    /**
     * The dialogs are built later, in initDialog, so the handlers set up here reach them only
     * through nullable fields.
     */
    private fun initView(view: View) {
        val toolbar: MyToolBar = view.findViewById(R.id.toolbar)
        //初始化Toolbar时, 设置标题
        if (arguments?.getString("FROM") == "ModbusIdRangeActivity") {
            val title = arguments?.getString("TITLE")
            if (title != null) {
                toolbar.setCenterIcon(title)
            } else {
                toolbar.setCenterIcon(context?.getString(R.string.common_modbus_range))
            }
        } else {
            toolbar.setCenterIcon(context?.getString(R.string.common_modbus_range))
        }
        toolbar.setRightText(onContext().getString(R.string.common_save))
        toolbar.tvRightIcon.setOnClickListener {
            // A tap does nothing unless the view model reports a change. The loading tip is
            // removed by the success observer.
            if (viewModel?.isChange == true) {
                context?.let { it.showLoading(getString(R.string.saving)) }
                viewModel?.saveConfig()
            }
        }
        toolbar.setLeftText(onContext().getString(R.string.common_back))
        toolbar.tvLeftIcon.setOnClickListener {
            exit()
        }

        val rv = view.findViewById<RecyclerView>(R.id.recyclerView)
        rv.adapter = adapter
        rv.addItemDecoration(DividerLine())

        //列表底部的新增设备ID范围按钮
        context?.let {
            val footerTv = TextView(it)
            footerTv.setText(R.string.fgmodbus_nes_device_id)
            footerTv.setTextColor(ContextCompat.getColor(it, R.color.green))
            footerTv.textSize = 16f
            // Rounds to the nearest pixel. At density 1.5, 12dp gives 18 + 0.5 = 18.5, which
            // becomes 18.
            val padding = dip2px(12f)
            footerTv.setPadding(padding, padding, padding, padding)
            footerTv.setOnClickListener {
                // Switches to add mode and opens the picker at 1..1, so no earlier choice is
                // carried over.
                isAdd = true
                oldProtocolNumber = ""
                selectModbusIdRangeBottomDialog?.let {
                    it.selectedStartId = "1"
                    it.selectedEndId = "1"
                    it.show()
                }
            }
            adapter.addFooterView(footerTv)
        }

        //点击item修改对应的ID范围
        adapter.setOnItemClickListener { _, _, position ->
            isAdd = false
            // Remembers the tapped row's protocol number so that modify can replace that row. The
            // picker still opens at 1..1, not at the row's own range.
            oldProtocolNumber = adapter.getItem(position).protocolNumber
            selectModbusIdRangeBottomDialog?.let {
                it.selectedStartId = "1"
                it.selectedEndId = "1"
                it.show()
            }
        }

        //deleteIv点击删除item
        adapter.addChildClickViewIds(R.id.deleteIv)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.deleteIv -> {
                    context?.let {
                        CupertinoDialog(it).run {
                            setIconResource(R.drawable.ic_login_error_hint)
                            setMessage(it.getString(R.string.fg_delete_configtable))
                            setLeftButton(it.getString(R.string.common_cancel))
                            setRightButton(it.getString(R.string.common_delete)) {
                                // The position is the one captured when the icon was tapped, and
                                // the row is removed only if the user confirms.
                                val item = adapter.getItem(position)
                                viewModel?.remove(item.protocolNumber)
                            }
                            show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves directly when there is nothing unsaved. Otherwise it asks first: cancel leaves
     * without saving, and OK saves and leaves only after successLiveData fires.
     */
    fun exit() {
        if (viewModel?.isChange == true) {
            context?.let {
                CupertinoDialog(it).run {
                    setIconResource(R.drawable.ic_login_error_hint)
                    setMessage(it.getString(R.string.fgmodbus_save_edit_config))
                    setLeftButton(it.getString(R.string.common_cancel)) {
                        if (arguments?.getString("FROM") == "ModbusIdRangeActivity") {
                            activity?.finish()
                        } else {
                            pop()
                        }
                    }
                    setRightButton(it.getString(R.string.common_ok)) {
                        // Leaving is deferred to the success observer, which checks this flag.
                        isExit = true
                        context?.let { it.showLoading(getString(R.string.saving)) }
                        viewModel?.saveConfig()
                    }
                    show()
                }
            }
        } else {
            if (arguments?.getString("FROM") == "ModbusIdRangeActivity") {
                activity?.finish()
            } else {
                pop()
            }

        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Returning true consumes the back press, so only exit decides whether the screen closes.
        exit()
        return true
    }

    private fun getMainActivity(): Connecter? {
        return if (activity is Connecter) {
            activity as Connecter
        } else {
            null
        }
    }

    private val mReceiver = object : TcpReceiveInterface {
        override fun receiveModbus(lastSendCommand: ByteArray, retData: ByteArray) {
        }

        override fun receiveAgent(lastSendCommand: ByteArray?, retData: ByteArray) {

        }

        override fun commandTimeOut(lastSendCommand: ByteArray, errStr: String?) {

        }
    }

    /**
     * The receiver is registered only while the fragment is visible, and only when the host
     * activity is a Connecter.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        getMainActivity()?.addReceiveListener(mReceiver)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        getMainActivity()?.removeReceiveListener(mReceiver)
    }

    private fun dip2px(dpValue: Float): Int {
        // Falls back to density 1 when the fragment has no context.
        val scale = context?.resources?.displayMetrics?.density ?: 1f
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Builds the range picker and the product type wheel once. The protocol wheel is created anew
     * on each product confirmation, because its items depend on the product chosen.
     */
    private fun initDialog(viewModel: AbstractModbusIdRangeViewModel) {
        context?.let { ctx ->
            selectModbusIdRangeBottomDialog = SelectModbusIdRangeBottomDialog(ctx, IntRange(1, 246)).also {
                it.selectedStartId = selectedFirstId
                it.selectedEndId = selectedLastId
                it.setOkText(ctx.getString(R.string.common_next))
                // dismiss does not fire the picker's cancel listener, so moving on to the product
                // wheel does not reopen the picker.
                it.setOnOkListener { startId: String, endId: String ->
                    selectedFirstId = startId
                    selectedLastId = endId
                    selectModbusIdRangeBottomDialog?.dismiss()
                    selectModbusProductTypeBottomDialog?.show()
                }
            }

            // The wheel takes productTypeStringList at construction and never reloads it, so it
            // shows whatever the list holds when initDialog runs.
            val wheelDialog: WheelBottomDialog = WheelBottomDialog(ctx, viewModel.productTypeStringList).also {
                it.setCancelText(ctx.getString(R.string.common_back))
                it.setOkText(ctx.getString(R.string.common_next))
                it.setMessage(ctx.getString(R.string.fg_invsetting_select_product_type))
                it.setCanceledOnTouchOutside(false)
                it.setOnOkListener { selectedIndex: Int, productType: String? ->
                    if (productType == null) return@setOnOkListener

                    val map = viewModel.getSameProductProtocol(productType)

                    // Null beans are dropped. Each label is the protocol name, then a newline,
                    // then the description label followed by the Chinese or English description,
                    // depending on the app language.
                    val list = map?.mapNotNull { bean ->
                        if (bean == null) null
                        else "${bean.protocolName}\n${ctx.getString(R.string.fg_modbusidrange_description)}${if (CommonUtil.languageIsChinese()) bean.protocolDesc else bean.protocolDescEn}"
                    }

                    val fragmentContext = context ?: return@setOnOkListener
                    WheelBottomDialog(fragmentContext, list).run {
                        setCancelText(ctx.getString(R.string.common_back))
                        setCanceledOnTouchOutside(false)
                        setMessage(ctx.getString(R.string.fg_invsetting_select_protocol_type))
                        setOnOkListener { selectedIndex: Int, _: String? ->
                            val protocol = viewModel.getSameProductProtocol(productType)?.filterNotNull()?.get(selectedIndex)
                                ?: return@setOnOkListener
                            selectedProtocolNumber = protocol.protocolNumber
                            // If either stored ID is not numeric, confirming does nothing.
                            val start = selectedFirstId.toIntOrNull() ?: return@setOnOkListener
                            val end = selectedLastId.toIntOrNull() ?: return@setOnOkListener
                            // An occupied range leads to the hint dialog; otherwise the range is
                            // added or replaces the row identified by oldProtocolNumber.
                            if (viewModel.exist(IntRange(start, end), selectedProtocolNumber, oldProtocolNumber)) {
                                SettingModbusHintDialog(SettingModbusHintDialog.SettingModbusHintDialogBuilder(onContext(), onContext().getString(R.string.fgmodbus_id_occupied)))
                            } else {
                                if (isAdd) {
                                    viewModel.add(IntRange(start, end), selectedProtocolNumber)
                                } else {
                                    viewModel.modify(IntRange(start, end), selectedProtocolNumber, oldProtocolNumber)
                                }
                            }
                        }
                        setOnCancelListener {
                            // Here it is the product type wheel, reopened at the product just
                            // chosen, or at 0 when the list is null.
                            it.selectedIndex = viewModel.productTypeStringList?.indexOf(productType) ?: 0
                            it.show()
                        }
                        show()
                    }
                }
                // Backing out of the product choice reopens the range picker with the range chosen
                // before.
                it.setOnCancelListener {
                    selectModbusIdRangeBottomDialog?.let {
                        it.selectedStartId = selectedFirstId
                        it.selectedEndId = selectedLastId
                        it.show()
                    }
                }
            }
            selectModbusProductTypeBottomDialog = wheelDialog
        }
    }

    class ModbusRangeAdapter
        : BaseQuickAdapter<ModbusRange, BaseViewHolder>(R.layout.item_modbus_range_layout) {
        override fun convert(holder: BaseViewHolder, item: ModbusRange) {
            // A colon is appended to the range text ahead of the name.
            holder.setText(R.id.idRangeTv, "${item.idRange}:")
            holder.setText(R.id.nameTv, item.name)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val from = arguments?.getString("FROM")
        // Every FROM value, null included, gets PowerStationModbusIdRangeViewMode.
        viewModel = when (from) {
            else -> {
                ViewModelProviders
                    .of(this)
                    .get(PowerStationModbusIdRangeViewMode::class.java)
            }
        }

        viewModel?.also {
            //先set, 然后loadConfig, 最后initDialog
            if (it is PowerStationModbusIdRangeViewMode) {
                // These arguments are written by newInstance under the same keys.
                it.configTable = arguments?.getParcelableArrayList<ConfigTableBean>(Constants.APP_PROJECT)
                it.gatewayLocationId = arguments?.getString("GATEWAY_LOCATION_ID")
                it.model = arguments?.getString("MODEL")
            }
            it.loadConfig()
            // Has to come after loadConfig, because the product wheel copies the product type list
            // at construction.
            initDialog(it)

            it.modbusRangeLiveData.observe(viewLifecycleOwner) {
                // Replaces the whole list each time a new value is posted.
                adapter.setList(it)
            }

            it.successLiveData.observe(viewLifecycleOwner) {
                context?.let { it.cancelTips() }
                context?.let { it.showTipsWillUserClose(getString(R.string.common_save_success), iconRes = R.drawable.ic_success) }
                // A save started from the toolbar only shows the tip; a save started from the exit
                // prompt also leaves the screen.
                if (isExit) {
                    if (arguments?.getString("FROM") == "ModbusIdRangeActivity") {
                        activity?.finish()
                    } else {
                        pop()
                    }
                }
            }

            // Clearing isExit means a later successful save from the toolbar does not close the
            // screen.
            it.errorStringRes_2.observe(viewLifecycleOwner) { id ->
                isExit = false
                id?.let { resId ->
                    context?.let { it.showTipsWillUserClose(getString(resId), iconRes = R.drawable.ic_fail) }
                }
            }

            it.error_2.observe(viewLifecycleOwner) { s ->
                isExit = false
                s?.let { msg ->
                    context?.let { it.showTipsWillUserClose(msg, iconRes = R.drawable.ic_fail) }
                }
            }


            it.notLoggedIn.observe(viewLifecycleOwner) {
                // The dialog cannot be cancelled, so OK is the only way out.
                activity?.let { act ->
                    val dialog = LinkitDialog(act)
                    dialog.setContent(getString(R.string.common_re_register))
                    dialog.setCancelAble(false)
                    dialog.setTitleIcon(getString(R.string.fa_dislink))
                    dialog.setOnOkClickListener(object : LinkitDialog.OkOnClickListener {
                        override fun onClick() {
                            // Clears the stored token and password before restarting.
                            SPUtils.put(act, Constant.USER_TOKEN, "")
                            G3SPUtils.put(act, G3Constant.PASSWORD, "")
                            act.startActivity(Intent(act, MainActivity::class.java).also {
                                it.putExtra("logout", true)
                                // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh
                                // task after clearing the existing one.
                                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            })
                            act.finish()
                        }

                        override fun onCancel() {
                        }
                    })
                    dialog.showMyDialog()
                }
            }
        }

    }

    companion object {
        /**
         * Every value goes into the arguments bundle, and nulls are stored as-is. initView and
         * onViewCreated read them back by the same keys.
         */
        @JvmStatic
        fun newInstance(
            from: String? = null,
            list: ArrayList<ConfigTableBean>? = null,
            gatewayLocationId: String? = null,
            title: String? = null,
            model: String? = null
        ) =
            ModbusRangeFragment().apply {
                arguments = Bundle().apply {
                    putString("FROM", from)
                    putParcelableArrayList(Constants.APP_PROJECT, list)
                    putString("GATEWAY_LOCATION_ID", gatewayLocationId)
                    putString("TITLE", title)
                    putString("MODEL", model)
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any loading or tip dialog still showing when the fragment is destroyed.
        context?.let {
            it.cancelTips()
        }
    }

    /**
     * Each Tips method forwards to tipsDelegate, with the same Context as receiver.
     */
    override fun Context.cancelTips() {
        with(tipsDelegate) { this@cancelTips.cancelTips() }
    }

    override fun Context.showLoading(msg: String) {
        return with(tipsDelegate) { this@showLoading.showLoading(msg) }
    }

    override fun Context.showTipsByDialog(msg: String, iconRes: Int?) {
        return with(tipsDelegate) { this@showTipsByDialog.showTipsByDialog(msg, iconRes) }
    }

    override fun Context.showTipsByToast(msg: String, duration: Int, iconRes: Int?) {
        return with(tipsDelegate) { this@showTipsByToast.showTipsByToast(msg, duration, iconRes) }
    }

    override fun Context.showTipsWillUserClose(
        msg: String, closeButtonNameStrRes: Int, iconRes: Int?,
        cancelListener: ((CupertinoDialog) -> Unit)?
    ) {
        return with(tipsDelegate) {
            this@showTipsWillUserClose.showTipsWillUserClose(msg, closeButtonNameStrRes, iconRes, cancelListener)
        }
    }
}
