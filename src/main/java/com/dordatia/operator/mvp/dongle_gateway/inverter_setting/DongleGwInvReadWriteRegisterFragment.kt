/*
 * Shows every register of one protocol group of an inverter and lets the user write new values to
 * them, while DongleGwReadWriteRegisterViewModel does the reading and writing. newInstance stores
 * the protocol, group and modbus ids. onViewCreated fills the list, attaches the LiveData
 * observers and then reads the group. BLE replies reach the ViewModel through bleReceiveInterface,
 * which is registered only while the fragment is visible. A row tap goes to the ViewModel, which
 * answers through one of three LiveData; each one opens a list, number or date-time dialog, and
 * every dialog ends in writeValue2Register with a hex or digit string.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.andview.refreshview.XRefreshView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.dialog.NewEditRegisterDialog
import com.dordatia.operator.mvp.data.BleConnecter
import com.dordatia.operator.mvp.linkit.no_screen.register_rw.RegisterOperating
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.widget.LinkitDialog
import com.dordatia.operator.ui.widget.MyToolBar
import com.dordatia.operator.ui.widget.recyclerview.DividerLine
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.INumberHandle
import com.dordatia.operator.util.NumberHandle
import com.dordatia.operator.util.bleutils.BleReceiveInterface
import com.dordatia.operator.util.dialog.StateDialog
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis
import java.math.BigDecimal
import java.math.MathContext
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Bundle keys that newInstance writes and this fragment reads back from its arguments.
 */
const val PROTOCOL_ID = "PROTOCOL_ID"
const val GROUP_ID = "GROUP_ID"
const val MODBUS_ID = "MODBUS_ID"
const val TITLE = "TITLE"

class DongleGwInvReadWriteRegisterFragment : BaseSupportFragment() , INumberHandle{
    /**
     * Holds the precision logic behind getPrecisionByOtherNumber, which this fragment exposes
     * through INumberHandle.
     */
    private val numberHandle = NumberHandle()

    /**
     * Forwards each BLE reply and each command timeout to the ViewModel. The safe call drops them
     * while the ViewModel has not yet been created in onViewCreated.
     */
    private val bleReceiveInterface = object : BleReceiveInterface {
        override fun receiveFromBle(lastSendCommand: ByteArray, retData: ByteArray) {
            viewModel?.receiveFromBle(lastSendCommand, retData)
        }

        override fun commandTimeOut(lastSendCommand: ByteArray, errStr: String) {
            viewModel?.commandTimeOut(lastSendCommand, errStr)
        }
    }
    var swipeRefresh: XRefreshView? = null
    var recyclerView: RecyclerView? = null

    /**
     * Resolved again on each access. It is null when there is no activity or the activity is not a
     * BleConnecter, and then every queue and listener call made through it is skipped.
     */
    val mainActivity: BleConnecter? get() = activity as? BleConnecter
    /**
     * Created in onCreateView with the reading message already showing. It is reused afterwards
     * for read-end, error and write results.
     */
    var stateDialog: StateDialog? = null

    var viewModel: DongleGwReadWriteRegisterViewModel? = null

    val myRvAdapter = MyRvAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_inverter_setting, container, false)

        // Commands still queued on the activity are cleared before this screen starts its own
        // reads.
        mainActivity?.clearCommndQueue()

        // Without a context, neither the dialog nor the list is created, and later calls on them
        // are skipped by their safe calls.
        context?.let { c ->
            stateDialog =
                StateDialog(c).apply {
                    show(getString(R.string.common_reading_inv_data), 0)
                }

            // 资料清单列表
            recyclerView = v.findViewById<RecyclerView?>(R.id.rv_list)?.apply {
                layoutManager = LinearLayoutManager(c)
                adapter = myRvAdapter
                addItemDecoration(
                    DividerLine()
                )
            }
        }

        // 顶部栏
        v.findViewById<MyToolBar>(R.id.toolbar)?.apply {
            setTvCenter(getString(R.string.common_inverterSet))
            setLeftBackIcon()
            tvLeftIcon.setOnClickListener {
                pop()
            }
            setRightIcon(getString(R.string.fa_repeat))
            // The reload button shows the reading dialog, clears the queue and reads the whole
            // group again, using the same arguments as the first read. Missing ids become empty
            // strings.
            tvRightIcon.setOnClickListener {

                stateDialog?.show(getString(R.string.common_reading_inv_data), 0)

                mainActivity?.clearCommndQueue()
                viewModel?.run {
                    val protocolId = arguments?.getString(PROTOCOL_ID) ?: ""
                    val groupId = arguments?.getString(GROUP_ID) ?: ""
                    readGroupAllRegister(protocolId, groupId)
                }
            }
        }

        // 刷新
        swipeRefresh = v.findViewById<XRefreshView?>(R.id.swipe_refresh_layout)?.apply {
            // Pull-to-refresh repeats the reload steps. The refresh indicator stops when the
            // ViewModel's read-end LiveData emits.
            setXRefreshViewListener(
                object : XRefreshView.SimpleXRefreshListener() {
                    override fun onRefresh(isPullDown: Boolean) {
                        stateDialog?.show(getString(R.string.common_reading_inv_data), 0)
                        mainActivity?.clearCommndQueue()
                        viewModel?.run {
                            val protocolId = arguments?.getString(PROTOCOL_ID) ?: ""
                            val groupId = arguments?.getString(GROUP_ID) ?: ""
                            readGroupAllRegister(protocolId, groupId)
                        }
                    }

                    override fun onLoadMore(isSilence: Boolean) {}
                }
            )
        }

        myRvAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.data[position] as MultiItemEntity).let {
                // Int.MAX_VALUE rows are group header lines and ignore taps.
                if (it.itemType == Int.MAX_VALUE) return@let
                // A type with neither of its two low bits set is read-only. For example, 4 and 3
                // is 0, so type 4 is skipped, while 6 and 3 is 2, so type 6 goes on to the
                // ViewModel.
                if (it.itemType and 3 == 0) return@let
                // Only RegisterOperating items are handed to itemClick. The ViewModel answers
                // through the dialog LiveData observed in onViewCreated.
                if (it is RegisterOperating<*>) {
                    viewModel?.itemClick(it)
                }
            }
        }

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel is scoped to this fragment, so each opened group screen gets its own
        // instance.
        viewModel = ViewModelProviders.of(this).get(DongleGwReadWriteRegisterViewModel::class.java)
        viewModel?.run {

            // The activity and modbusId are handed over first, before any read is started below.
            this.mainActivity = this@DongleGwInvReadWriteRegisterFragment.mainActivity
            // getInt gives 0 when the key is missing. newInstance stores -1 in place of a null
            // modbusId.
            modbusId = arguments?.getInt(MODBUS_ID)
            val protocolId = arguments?.getString(PROTOCOL_ID) ?: ""
            val groupId = arguments?.getString(GROUP_ID) ?: ""
            // The list is filled before the read starts, so that changed items can later be found
            // in the adapter's data by indexOf.
            showRegisterList(getRegisterList(protocolId, groupId))

            // Only the row of the changed item is redrawn. Null items, and items not equal to any
            // entry in the adapter's data, are ignored.
            getNotifyItemChangedLiveData().observe(viewLifecycleOwner) {
                val dataList = data
                val operatorBean = it ?: return@observe
                val index = dataList.indexOf(operatorBean)
                if (index < 0) return@observe
                if (index >= dataList.size) return@observe
                myRvAdapter.notifyItemChanged(index)
            }

            // A read end stops the pull-to-refresh animation and closes the reading dialog.
            getReadEndLiveData().observe(viewLifecycleOwner) {
                swipeRefresh?.stopRefresh()
                stateDialog?.dismiss()
            }

            // The three dialog LiveData ignore null values, and they do nothing when there is no
            // activity.
            getShowListChooseDialogLiveData().observe(viewLifecycleOwner) { value ->
                activity?.let { it ->
                    value ?: return@observe
                    // 列表选项Dialog
                    showListChooseDialog(it, value)
                }
            }
            getShowEditRegisterDialogLiveData().observe(viewLifecycleOwner) { value ->
                activity?.let { it ->
                    value ?: return@observe
                    showEditRegisterDialog(it, value)
                }
            }
            getShowTimePickerDialogLiveData().observe(viewLifecycleOwner) { value ->
                activity?.let { it ->
                    value ?: return@observe
                    showTimePickerView(it, value)
                }
            }

            // 读取此组参数
            readGroupAllRegister(protocolId, groupId)

            // Error text from the ViewModel replaces the dialog content with a fail icon. The read
            // above has already started, and LiveData gives a newly added observer its latest
            // value.
            error_2.observe(
                this@DongleGwInvReadWriteRegisterFragment.viewLifecycleOwner
            ) {
                it?.let {
                    stateDialog?.show(
                        it, R.drawable.ic_fail
                    )
                }
            }

            // This works the same as error_2, but receives a string resource id.
            errorStringRes_2.observe(
                this@DongleGwInvReadWriteRegisterFragment.viewLifecycleOwner
            ) {
                it?.let {
                    stateDialog?.show(
                        getString(it), R.drawable.ic_fail
                    )
                }
            }


            // Each write success emission shows the success message in the state dialog.
            getWriteSuccessLiveData().observe(viewLifecycleOwner) {
                stateDialog?.show(
                    getString(R.string.set_successfully),
                    R.drawable.ic_success_1
                )
            }

        }

    }

    private fun showRegisterList(registerList: List<RegisterOperating<*>>) {
        myRvAdapter.setList(registerList)
    }

    /**
     * The listener is removed when the screen is hidden, so this screen's ViewModel stops
     * receiving BLE replies while another screen is on top.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mainActivity?.removeReceiveListener(bleReceiveInterface)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The listener is added each time the screen becomes visible again.
        mainActivity?.addReceiveListener(bleReceiveInterface)
    }

    /**
     * 时分秒选择器
     */
    private fun showTimePickerView(context: Context, registerBean: RegisterBean) {
        //时间选择器
        val pvCustomTime = TimePickerBuilder(context, { date, _ ->//选中事件回调
            if (date == null) {
                // A null date counts as a failed write, and nothing is sent.
                stateDialog?.show(
                    context.getString(R.string.write_fail),
                    R.drawable.ic_fail
                )
                return@TimePickerBuilder
            }
            // Locale.US keeps the digits ASCII. The formatted string also becomes the row's shown
            // value.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val getDateString = dateFormat.format(date);
            registerBean.value = getDateString
            //发指令
            if (registerBean.type == "9") {
                // For type "9", spaces and colons become dashes, giving yyyy-MM-dd-HH-mm-ss, and
                // CommApi.formatHexTimeNum turns that string into the payload.
                viewModel?.writeValue2Register(
                    registerBean,
                    CommApi.formatHexTimeNum(getDateString.replace(" ", "-").replace(":", "-"))
                )
            } else if (registerBean.type == "4") {
                viewModel?.run {
                    // For type "4", all separators are removed, leaving the 14 digits
                    // yyyyMMddHHmmss, and "00" is appended to make 16 characters. For any other
                    // type, the shown value changes but nothing is written.
                    val date = getDateString!!.replace("-", "").replace(" ", "").replace(":", "")
                    writeValue2Register(
                        registerBean,
                        date + "00"
                    )
                }
            }
        })
            .setType(booleanArrayOf(true, true, true, true, true, true))
            .setSubmitText(context.getString(R.string.common_ok))
            .setCancelText(context.getString(R.string.common_cancel))
            .setLabel(
                context.getString(R.string.common_year), context.getString(R.string.common_month),
                context.getString(R.string.common_today), context.getString(R.string.common_hour),
                context.getString(R.string.common_minute), context.getString(R.string.common_seconds)
            )
            .setTitleText(registerBean.name)
            .setOutSideCancelable(true)
            .build()

        pvCustomTime.show()
    }

    /**
     * 编辑参数对话框
     */
    private fun showEditRegisterDialog(context: Context, registerBean: RegisterBean) {
        // The typed text must be a number. It is divided by the register's offset to give the raw
        // register value. That raw value must lie inside one of the valueRange entries, and the
        // input must be an exact multiple of the offset; only then is anything written.
        val dialog = NewEditRegisterDialog(
            NewEditRegisterDialog.NewEditRegisterDialogBuilder(
                context,
                registerBean
            ) { str ->
                if (str?.isBlank() == true) {
                    // Blank input is rejected with the input-error message.
                    stateDialog?.show(
                        context.getString(R.string.common_input_error),
                        R.drawable.ic_fail
                    )
                    return@NewEditRegisterDialogBuilder
                }
                // Text that does not parse as a number is rejected as an invalid value.
                val realValue = str.toDoubleOrNull() ?: run {
                    stateDialog?.show(
                        context.getString(R.string.common_invalid_value),
                        R.drawable.ic_fail
                    )
                    return@NewEditRegisterDialogBuilder
                }
                val offset = registerBean.offset ?: 0.0
                // A missing offset counts as 0.0, and then the dialog callback returns without
                // writing or showing a message.
                if (offset == 0.0) return@NewEditRegisterDialogBuilder
                // The division uses the decimal strings with DECIMAL128, so for example 12.5
                // divided by 0.1 gives exactly 125 instead of a binary rounding result.
                val shortValue = BigDecimal(realValue.toString()).divide(BigDecimal(offset.toString()), MathContext.DECIMAL128)

                when {
                    // Ranges are checked against the raw value, not the typed number. A null
                    // valueRange also makes this expression null, so the input is rejected as
                    // invalid.
                    registerBean.valueRange?.find { item ->
                        shortValue.let {
                            // tempMinValue and tempMaxValue are used only when both differ from
                            // their Float.MIN_VALUE and Float.MAX_VALUE defaults. Otherwise
                            // minValue and maxValue apply.
                            val realMinValue = if (item.tempMinValue != Float.MIN_VALUE
                                && item.tempMaxValue != Float.MAX_VALUE
                            ) {
                                BigDecimal(item.tempMinValue.toString())
                            } else {
                                BigDecimal(item.minValue.toString())
                            }

                            val realMaxValue = if (item.tempMinValue != Float.MIN_VALUE
                                && item.tempMaxValue != Float.MAX_VALUE
                            ) {
                                BigDecimal(item.tempMaxValue.toString())
                            } else {
                                BigDecimal(item.maxValue.toString())
                            }

                            // Both bounds are inclusive. For example, a raw value of 125 fits the
                            // range 0 to 200.
                            return@let it >= realMinValue && it <= realMaxValue
                        }
                    } == null -> {
                        stateDialog?.show(
                            context.getString(R.string.common_invalid_value),
                            R.drawable.ic_fail
                        )
                    }
                    // This is reached only when a range matched. The input must be a whole
                    // multiple of the offset: 12.55 with an offset of 0.1 leaves 0.05, so the
                    // offset alert is shown.
                    BigDecimal(realValue.toString()).remainder(BigDecimal(offset.toString()))
                        .toDouble() != 0.0 -> {
                        stateDialog?.show(
                            String.format(
                                context.getString(R.string.inv_input_offset_alert),
                                offset
                            ), R.drawable.ic_fail
                        )
                    }
                    else -> {
                        // The shown value uses the number of decimal places that
                        // getPrecisionByOtherNumber derives from the offset.
                        registerBean.value = if (registerBean.offset != null)
                            "%.${
                                getPrecisionByOtherNumber(
                                    registerBean.offset!!.toDouble()
                                )
                            }f".format(realValue)
                        else
                            "%d".format(realValue)
                        //发指令
                        viewModel?.run {
                            // The payload is the raw value in lowercase hex, zero-padded to size /
                            // 2 * 4 digits. A size of 2 gives a width of 4, so a raw value of 125
                            // becomes 007d. toInt drops any fraction of the raw value.
                            writeValue2Register(
                                registerBean,
                                String.format("%0${registerBean.size / 2 * 4}x", shortValue.toInt())
                            )
                        }
                    }
                }
            })
    }

    /**
     * INumberHandle 接口方法
     */
    override fun getPrecisionByOtherNumber(otherNumber: Double): Int {
        // The call is delegated to the NumberHandle instance.
        return numberHandle.getPrecisionByOtherNumber(otherNumber)
    }

    /**
     *
     * 列表选择Dialog 两个对话框
     * WRITE_VALUES 或者 ENUM_VALUES
     */
    private fun showListChooseDialog(context: Context, registerBean: RegisterBean) {
        // writeValues take priority. enumValues are used only when writeValues is null or empty,
        // and when both are empty nothing happens.
        if (registerBean.writeValues?.isNullOrEmpty() == false) {
            // 列表选择窗
            if (1 == registerBean.writeValues?.size) {
                // With a single write value there is no choice to make, so a confirmation dialog
                // is shown and OK writes entry 0.
                LinkitDialog(context).apply {
                    setTitle(registerBean.name)
                    setContent(context.getString(R.string.lcd_send))
                    setOnCancelListener()
                    setOnOkClickListener(object : LinkitDialog.OkOnClickListener {
                        override fun onClick() {
                            // The entry value must parse as an Int. Otherwise write_fail is shown
                            // and nothing is sent.
                            val value: Int = registerBean.writeValues.get(0)?.value?.toIntOrNull()
                                ?: run {
                                    stateDialog?.show(
                                        context.getString(R.string.write_fail),
                                        R.drawable.ic_fail
                                    )
                                    return
                                }
                            //发指令
                            viewModel?.run {
                                // This uses the same padded hex as the edit dialog, so a size of 2
                                // and a value of 1 give 0001.
                                writeValue2Register(
                                    registerBean,
                                    String.format(
                                        "%0${registerBean.size / 2 * 4}x",
                                        value
                                    )
                                )
                            }
                        }

                        override fun onCancel() {
                        }
                    })

                    showMyDialog()
                }
                return
            }

            // The option labels are the entry names, in list order.
            val arr = Array<CharSequence>(registerBean.writeValues.size) {
                registerBean.writeValues.get(it).name
            }
            // The stored index is preselected. A missing or non-numeric index gives -1, which
            // checks nothing, so pressing OK without choosing fails the range check below.
            var selectIndex = registerBean.valueOfEnumIndex?.toIntOrNull() ?: -1
            AlertDialog.Builder(context)
                .setTitle(registerBean.name ?: "")
                .setSingleChoiceItems(arr, selectIndex) { dialog, which ->
                    selectIndex = which
                }
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok) { dialog, which ->
                    if (selectIndex in 0 until registerBean.writeValues.size) {
                        // The chosen name and index are stored on the bean before writing. The row
                        // text and the next preselection use them.
                        registerBean.writeValues.get(selectIndex).let {
                            registerBean.value = it?.name ?: ""
                            registerBean.valueOfEnumIndex = selectIndex.toString()
                            val value: Int = it?.value?.toIntOrNull() ?: run {
                                stateDialog?.show(
                                    context.getString(R.string.write_fail),
                                    R.drawable.ic_fail
                                )
                                return@setPositiveButton
                            }
                            //发指令
                            viewModel?.run {
                                writeValue2Register(
                                    registerBean,
                                    String.format(
                                        "%0${registerBean.size / 2 * 4}x",
                                        value
                                    )
                                )
                            }
                        }
                    } else {
                        // If no valid option is selected, OK reports write_fail.
                        stateDialog?.show(
                            context.getString(R.string.write_fail),
                            R.drawable.ic_fail
                        )
                    }
                }
                .show()
        } else if (registerBean.enumValues?.isNullOrEmpty() == false) {
            // 特殊过滤策略
            if (1 == registerBean.enumValues?.size) {
                // When the register's start address is 9987, writing its single enum value is
                // allowed only while the GRID_STANDARD entry of the ModbusAnalysis table parses to
                // 7. A missing or non-numeric entry also blocks the write.
                if (registerBean.startAddr == 9987) {
                    val table =
                        ModbusAnalysis.getInstance().modbusOperatorInfoBean
                    val gridStandard =
                        table.maps.get("GRID_STANDARD")
                    if (gridStandard?.toIntOrNull() != 7) {
                        stateDialog?.show(
                            context.getString(R.string.lcd_msg_only_cei021)
                        )
                        return
                    }
                }

                // This is the same confirmation flow as a single write value, using entry 0 of
                // enumValues.
                LinkitDialog(context).apply {
                    setTitle(registerBean.name)
                    setContent(context.getString(R.string.lcd_send))
                    setOnCancelListener()
                    setOnOkClickListener(object : LinkitDialog.OkOnClickListener {
                        override fun onClick() {
                            val value: Int? =
                                registerBean.enumValues.get(0)?.value?.toIntOrNull()
                                    ?: run {
                                        stateDialog?.show(
                                            context.getString(R.string.write_fail),
                                            R.drawable.ic_fail
                                        )
                                        return
                                    }
                            //发指令
                            viewModel?.run {
                                writeValue2Register(
                                    registerBean,
                                    String.format(
                                        "%0${registerBean.size / 2 * 4}x",
                                        value
                                    )
                                )
                            }
                        }

                        override fun onCancel() {
                        }
                    })

                    showMyDialog()
                }
                return
            }
            // This is the same single-choice picker as for writeValues, built over enumValues
            // instead.
            val arr = Array<CharSequence>(registerBean.enumValues.size) {
                registerBean.enumValues.get(it).name
            }
            var selectIndex = registerBean.valueOfEnumIndex?.toIntOrNull() ?: -1
            AlertDialog.Builder(context)
                .setTitle(registerBean.name ?: "")
                .setSingleChoiceItems(arr, selectIndex) { dialog, which ->
                    selectIndex = which
                }
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok) { dialog, which ->
                    if (selectIndex in 0 until registerBean.enumValues.size) {
                        registerBean.enumValues.get(selectIndex).let {
                            registerBean.value = it?.name ?: ""
                            registerBean.valueOfEnumIndex = selectIndex.toString()
                            val value: Int? = it?.value?.toIntOrNull() ?: run {
                                stateDialog?.show(
                                    context.getString(R.string.write_fail),
                                    R.drawable.ic_fail
                                )
                                return@setPositiveButton
                            }
                            //发指令
                            viewModel?.run {
                                writeValue2Register(
                                    registerBean,
                                    String.format(
                                        "%0${registerBean.size / 2 * 4}x",
                                        value
                                    )
                                )
                            }
                        }
                    } else {
                        stateDialog?.show(
                            context.getString(R.string.write_fail),
                            R.drawable.ic_fail
                        )
                    }
                }
                .show()
        }

    }

    /**
     * Int.MAX_VALUE rows use the group-line layout. Types 1 to 7 share one option layout and
     * differ only in the styling that convert applies.
     */
    class MyRvAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
        init {
            addItemType(
                Int.MAX_VALUE,
                R.layout.register_goup_line
            )
            addItemType(4, R.layout.item_option_content_item)
            addItemType(2, R.layout.item_option_content_item)
            addItemType(1, R.layout.item_option_content_item)
            addItemType(6, R.layout.item_option_content_item)
            addItemType(5, R.layout.item_option_content_item)
            addItemType(3, R.layout.item_option_content_item)
            addItemType(7, R.layout.item_option_content_item)
        }

        override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
            // Header rows get no name or value binding.
            if (item.itemType != Int.MAX_VALUE && item is RegisterOperating<*>) {
                //名称
                holder.setText(R.id.tv_key, item.name)
                //数值
                holder.setText(R.id.tv_value, item.value)
                // Read-only types such as 4 get a gray background and no arrow. The other types
                // get a ripple background and a visible right arrow.
                if (item.itemType and 3 == 0) {
                    //不可操作
                    holder.setBackgroundResource(R.id.itemLayout, R.color.inoperable_gray)
                } else {
                    holder.setBackgroundResource(R.id.itemLayout, R.drawable.item_ripple_gray)
                    //右箭头
                    holder.setGone(R.id.tv_right_arrow, false)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            title: String,
            protocolId: String,
            groupId: String,
            modbusId: Int?
        ): DongleGwInvReadWriteRegisterFragment {
            // The arguments are stored in a Bundle. A null modbusId is stored as -1 because putInt
            // needs a non-null value.
            return DongleGwInvReadWriteRegisterFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(PROTOCOL_ID, protocolId)
                    putString(GROUP_ID, groupId)
                    putInt(MODBUS_ID, modbusId ?: -1)
                }
            }
        }
    }
}
