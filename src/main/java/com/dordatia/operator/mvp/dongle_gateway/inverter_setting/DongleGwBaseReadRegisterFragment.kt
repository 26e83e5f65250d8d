/*
 * Shows a parent fragment's inverter register groups as an always-expanded list and lets the user
 * edit writable registers through a dialog chosen by each register's type. Subclasses supply list
 * setup and register reading as extensions on a DongleGwInvSettingViewModel shared with the parent
 * fragment. onViewCreated wires that view model's LiveData to loading tips, error dialogs and list
 * refreshes. Each edit path turns the chosen value into a string and passes it to the view model's
 * writeValue2Register. A successful write shows a tip and redraws the list.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.dialog.NewEditRegisterDialog
import com.dordatia.operator.ui.widget.LinkitDialog
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.INumberHandle
import com.dordatia.operator.util.NumberHandle
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis
import java.math.BigDecimal
import java.math.MathContext
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements INumberHandle and Tips by forwarding to the numberHandle and tipsDelegate instances
 * declared at the end of the class.
 */
abstract class DongleGwBaseReadRegisterFragment : Fragment(), INumberHandle, Tips {

    /**
     * 初始化列表
     */
    abstract fun DongleGwInvSettingViewModel.initList()

    /**
     * 读寄存器
     */
    abstract fun DongleGwInvSettingViewModel.readRegister()

    /**
     * The view fields are nullable because they are only assigned in onCreateView.
     */
    private var expandableListView: ExpandableListView? = null

    private var emptyView: View? = null

    /**
     * Stays null if the fragment had no context when the view was inflated, and every later use is
     * a safe call.
     */
    private var registerExpandableListAdapter: RegisterExpandableListAdapter? = null

    /**
     * Assigned in onViewCreated from the parent fragment's scope, so it stays null when there is
     * no parent fragment and every viewModel?.run write is then skipped.
     */
    internal var viewModel: DongleGwInvSettingViewModel? = null

    /**
     * 列表数据
     */
    private var data: List<RegisterGroup>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.expandable_list_view, container, false)
        // Built only when a context is present; without one the list keeps no adapter.
        registerExpandableListAdapter =
            context?.let {
                RegisterExpandableListAdapter(
                    it
                )
            }
        emptyView = view.findViewById<LinearLayout>(R.id.empty_view)
        expandableListView = view.findViewById<ExpandableListView?>(R.id.expand_list_view)?.apply {
            registerExpandableListAdapter?.let {
                setAdapter(it)
            }
            // 监听子项点击事件
            setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
                //  获取对应的分组和寄存器对象
                val registerGroup = data?.getOrNull(groupPosition)
                // Rows are looked up in this fragment's own data list, so setList must give the
                // adapter the same list for group and child positions to match the rows shown.
                val mbusOperatorInfoBean = registerGroup?.templateList?.getOrNull(childPosition)

                mbusOperatorInfoBean?.run {
                    // Only registers whose rw text contains "w" open an editor; read-only rows and
                    // types other than 1, 2, 4, 5 and 9 do nothing on click.
                    if ((mbusOperatorInfoBean.rw?.contains("w") == true)) {
                        when (mbusOperatorInfoBean.type) {
                            "1", "2" -> {
                                context?.let { showEditRegisterDialog(it, this) }
                            }
                            "5" -> {
                                context?.let { showListChooseDialog(it, this) }
                            }
                            "9", "4" -> {
                                // 显示时间选择器对话框
                                context?.let { showTimePickerView(it, this) }
                            }
                        }

                    }
                }
                // Returning false leaves the click unconsumed, so the list view's default
                // child-click handling still runs after the dialog is opened.
                return@setOnChildClickListener false
            }
        }
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val parent = (parentFragment ?: return)
        // Scoping to the parent fragment rather than this one lets sibling fragments under the
        // same parent share one view model instance.
        viewModel = ViewModelProviders.of(parent)
            .get(DongleGwInvSettingViewModel::class.java)

        val viewModel = viewModel ?: return
        // The list is set up before any observer is attached, so rows exist when the first read
        // result arrives.
        viewModel.initList()

        // Each new gateway protocol value shows a loading tip and starts a register read;
        // readEndLiveData below is what dismisses that tip.
        viewModel.gatewayProtocolLiveData.observe(viewLifecycleOwner) {
            activity?.let {
                it.showLoading(getString(R.string.common_reading_inv_data))
            }
            viewModel.readRegister()
        }

        viewModel.readEndLiveData.observe(viewLifecycleOwner) {
            activity?.let {
                it.cancelTips()
            }
        }

        // Errors come either as ready text or as a string resource id; both end in the same
        // failure dialog, and null values are ignored.
        viewModel.error_2.observe(viewLifecycleOwner) {
            it?.let { msg ->
                activity?.let {
                    it.showTipsByDialog(msg, R.drawable.ic_fail)
                }
            }
        }

        viewModel.errorStringRes_2.observe(viewLifecycleOwner) {
            it?.let { strRes ->
                activity?.let {
                    val msg = getString(strRes)
                    it.showTipsByDialog(msg, R.drawable.ic_fail)
                }
            }
        }
        // After a successful write the list is redrawn so the value stored on the register bean by
        // the edit dialog becomes visible.
        viewModel.writeSuccessLiveData.observe(viewLifecycleOwner) {
            activity?.let {
                val msg = getString(R.string.set_successfully)
                it.showTipsByDialog(msg, R.drawable.ic_success_1)
            }
            notifyDataSetChanged()
        }
        // Read results are written into the existing beans, so only a redraw is needed, not a new
        // setList.
        viewModel.registerResultLiveData.observe(viewLifecycleOwner) {
            notifyDataSetChanged()
        }
    }

    /**
     * Called by subclasses with the groups to show.
     */
    protected fun setList(data: List<RegisterGroup>?) {
        this.data = data
        // A null or empty list only shows the empty view and leaves the adapter untouched.
        if (data.isNullOrEmpty()) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
            // After new data every group is expanded, so all registers are visible without the
            // user tapping group headers.
            registerExpandableListAdapter?.let { adapter ->
                adapter.setData(data)
                // 展开所有组
                for (i in 0 until adapter.groupCount) {
                    expandableListView?.expandGroup(i)
                }
            }
        }
    }

    /**
     * Redraws the rows from the bean objects the adapter already holds.
     */
    private fun notifyDataSetChanged() {
        registerExpandableListAdapter?.notifyDataSetChanged()
    }

    /**
     * 弹窗显示时间选择组件
     */
    private fun showTimePickerView(context: Context, registerBean: RegisterBean) {
        // 创建时间选择器并设置段位
        TimePickerBuilder(context) { date, v ->
            if (date == null) {
                // A null date is reported as a failed write and nothing is sent.
                activity?.let {
                    val msg = context.getString(R.string.write_fail)
                    it.showTipsByDialog(msg, R.drawable.ic_fail)
                }
                return@TimePickerBuilder
            }
            // Formats with Locale.US so the digits and separators do not depend on the device
            // language.
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(date)
            registerBean.value = time
            // Type "9" turns spaces and colons into dashes, giving yyyy-MM-dd-HH-mm-ss, and lets
            // CommApi.formatHexTimeNum build the value to write.
            if ("9" == registerBean.type) {
                viewModel?.run {
                    val num = CommApi.formatHexTimeNum(time.replace(" ", "-").replace(":", "-"))
                    writeValue2Register(registerBean, num)
                }
            } else if ("4" == registerBean.type) {
                // Type "4" strips all separators to the 14 digits yyyyMMddHHmmss and appends "00",
                // so a 16-character string is written.
                viewModel?.run {
                    val num = time.replace("-", "")
                        .replace(" ", "")
                        .replace(":", "") + "00"
                    writeValue2Register(registerBean, num)
                }
            }
        }
            .setType(booleanArrayOf(true, true, true, true, true, true))
            .setSubmitText(context.getString(R.string.common_ok)) // 确认按钮文字
            .setCancelText(context.getString(R.string.common_cancel)) // 取消按钮文字

            .setLabel(
                context.getString(R.string.common_year), context.getString(R.string.common_month),
                context.getString(R.string.common_today), context.getString(R.string.common_hour),
                context.getString(R.string.common_minute), context.getString(R.string.common_seconds)
            ) // 设置时间标签，如：年、月、日、时、分、秒
            .setTitleText(
                registerBean.name
            )  // 设置标题
            .setOutSideCancelable(true) // 点击屏幕外是否取消弹窗
            .build() // 构建对象
            .show() // 显示弹窗
    }

    /**
     * 编辑栏弹窗
     */
    private fun showEditRegisterDialog(context: Context, registerBean: RegisterBean) {
        // The builder's callback receives the entered text; each rejection shows a tip and returns
        // before any write, and the bean's value is only changed once every check has passed.
        NewEditRegisterDialog(NewEditRegisterDialog.NewEditRegisterDialogBuilder(
            context,
            registerBean
        ) { value ->
            if (value?.isBlank() == true) {
                activity?.let {
                    val msg = context.getString(R.string.common_input_error)
                    it.showTipsByDialog(msg, R.drawable.ic_fail)
                }
                return@NewEditRegisterDialogBuilder
            }
            // 判断输入的值是否是数值
            val number = value.toDoubleOrNull()
            // Blank input was rejected above; text that does not parse as a double is rejected
            // here with the invalid-value tip.
            if (number == null) {
                activity?.let {
                    val msg = context.getString(R.string.common_invalid_value)
                    it.showTipsByDialog(msg, R.drawable.ic_fail)
                }
                return@NewEditRegisterDialogBuilder
            }
            // A missing offset is treated as 0.0.
            val offset = registerBean.offset ?: 0.0
            if (offset != 0.0) {
                // The register value is the entered number divided by the offset, so 23.5 with
                // offset 0.1 writes 235. Both sides go through toString so that BigDecimal keeps
                // the decimal text rather than the binary expansion of the double. A quotient that
                // does not terminate (1 with offset 3) is rounded, so the checks below reject it
                // with their alerts.
                val onRegisterNum = BigDecimal(number.toString()).divide(
                    BigDecimal(
                        offset.toString()
                    ), MathContext.DECIMAL128
                )  // 寄存器写值
                // 检取当前值是否合规
                val pass = registerBean.valueRange?.find {
                    // Each range is checked against the scaled register value, not the typed
                    // number. When a temp bound equals the Float sentinel, minValue and maxValue
                    // are used instead. find returns the first matching range, so one match among
                    // several is enough.
                    if (it.tempMinValue == Float.MIN_VALUE || it.tempMaxValue == Float.MAX_VALUE) {
                        onRegisterNum >= BigDecimal(it.minValue.toString()) &&
                                onRegisterNum <= BigDecimal(it.maxValue.toString())
                    } else {
                        onRegisterNum >= BigDecimal(it.tempMinValue.toString()) &&
                                onRegisterNum <= BigDecimal(
                            it.tempMaxValue.toString()
                        )
                    }
                }
                // No matching range, or a null valueRange, rejects the input.
                if (pass == null) {
                    activity?.let {
                        val msg = context.getString(R.string.common_invalid_value)
                        it.showTipsByDialog(msg, R.drawable.ic_fail)
                    }
                    return@NewEditRegisterDialogBuilder
                }
                // 判断是否与偏移量符合整除关系
                val remainder = BigDecimal(number.toString()).remainder(BigDecimal(offset.toString()))
                // The typed number must be a whole multiple of the offset: 23.5 with offset 0.1
                // leaves 0 and passes, while 23.55 leaves 0.05 and shows the alert with the offset
                // filled into the message.
                if (remainder.toDouble() != 0.0) {
                    activity?.let {
                        val msg = context.getString(R.string.inv_input_offset_alert)
                        val newMsg = String.format(msg, offset)
                        it.showTipsByDialog(newMsg, R.drawable.ic_fail)
                    }
                    return@NewEditRegisterDialogBuilder
                }
                // Display text uses as many decimals as NumberHandle reports for the offset, so
                // the stored value matches the offset's step.
                val format = registerBean.offset?.run {
                    "%." + getPrecisionByOtherNumber(this) + "f"
                } ?: "%d"
                val valueStr = String.format(format, number)
                registerBean.value = valueStr
                // Width is size / 2 * 4 hex digits with integer division, so size 2 gives "%04x"
                // and 235 becomes "00eb". toInt drops any fraction left in the quotient.
                viewModel?.run {
                    // 待写值
                    val num = String.format(
                        "%0" + (registerBean.size / 2 * 4) + "x",
                        onRegisterNum.toInt()
                    )
                    writeValue2Register(registerBean, num)
                }
            }
        })
    }

    /**
     *  按钮列表弹窗
     */
    private fun showListChooseDialog(context: Context, registerBean: RegisterBean) {
        // Non-empty writeValues take precedence; enumValues are used only when writeValues is null
        // or empty.
        val writeValues = registerBean.writeValues
        if (!writeValues.isNullOrEmpty()) {
            // With a single write value, a confirm dialog is shown instead of a choice list, and
            // pressing OK writes that value directly.
            if (1 == registerBean.writeValues.size) {
                LinkitDialog(context).apply {
                    setTitle(registerBean.name)
                    setContent(context.getString(R.string.lcd_send))
                    setOnCancelListener()
                    setOnOkClickListener(object : LinkitDialog.OkOnClickListener {
                        override fun onClick() {
                            // 待写值
                            val onRegisterNum = registerBean.writeValues[0]?.value?.toIntOrNull() ?: run {
                                activity?.let {
                                    val msg = context.getString(R.string.write_fail)
                                    it.showTipsByDialog(msg, R.drawable.ic_fail)
                                }
                                return@onClick
                            }
                            // Same hex padding as the edit dialog: size / 2 * 4 digits.
                            viewModel?.run {
                                // 待写值
                                val num = String.format(
                                    "%0" + (registerBean.size / 2 * 4) + "x",
                                    onRegisterNum
                                )
                                writeValue2Register(registerBean, num)
                            }
                        }

                        override fun onCancel() {

                        }
                    })
                    showMyDialog()
                }
                return
            }
            // Preselects the stored index; a missing or unparsable index becomes -1, so nothing is
            // checked and OK without a choice fails the range check below.
            var index = registerBean.valueOfEnumIndex?.toIntOrNull() ?: -1
            val items = Array(registerBean.writeValues.size) { i ->
                registerBean.writeValues[i].name
            }
            // index is a captured var: item clicks update it, and the OK handler reads it,
            // ignoring its own which argument.
            AlertDialog.Builder(context)
                .setTitle(registerBean.name ?: "")
                .setSingleChoiceItems(items, index) { _, which ->
                    index = which
                }.setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok) { _, which ->
                    if (index < 0 || index >= registerBean.writeValues.size) {
                        // The range check guards the array access, and a failure is shown as a
                        // write failure.
                        activity?.let {
                            val msg = context.getString(R.string.write_fail)
                            it.showTipsByDialog(msg, R.drawable.ic_fail)
                        }
                        return@setPositiveButton
                    }
                    // Name and index are stored on the bean before the value is parsed, so they
                    // change even when the parse below fails and nothing is written.
                    registerBean.value = registerBean.writeValues[index]?.name ?: ""
                    registerBean.valueOfEnumIndex = index.toString()
                    // 待写值
                    val onRegisterNum = registerBean.writeValues[index]?.value?.toIntOrNull() ?: run {
                        activity?.let {
                            val msg = context.getString(R.string.write_fail)
                            it.showTipsByDialog(msg, R.drawable.ic_fail)
                        }
                        return@setPositiveButton
                    }
                    viewModel?.run {
                        // 待写值
                        val num = String.format(
                            "%0" + (registerBean.size / 2 * 4) + "x",
                            onRegisterNum
                        )
                        writeValue2Register(registerBean, num)
                    }
                }.show()
            return
        }
        // The enum branch repeats the writeValues logic over enumValues, with one extra gate for
        // single-entry registers.
        val enumValues = registerBean.enumValues
        if (!enumValues.isNullOrEmpty()) {
            if (1 == registerBean.enumValues.size) {
                // For start address 9987, a single-entry register is only offered when the
                // GRID_STANDARD entry in ModbusAnalysis's map parses to 7. A missing or different
                // entry shows an information tip without the fail icon and returns.
                if (registerBean.startAddr == 9987) {
                    var needShow = false
                    ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["GRID_STANDARD"]?.let {
                        val grid_standard = it.toIntOrNull()
                        if (grid_standard == 7) {
                            needShow = true
                        }
                    }
                    if (!needShow) {
                        activity?.let {
                            val msg = context.getString(R.string.lcd_msg_only_cei021)
                            it.showTipsByDialog(msg)
                        }
                        return
                    }
                }

                // Confirm dialog that writes the only enum entry's value on OK.
                LinkitDialog(context).apply {
                    setTitle(registerBean.name)
                    setContent(context.getString(R.string.lcd_send))
                    setOnCancelListener()
                    setOnOkClickListener(object : LinkitDialog.OkOnClickListener {
                        override fun onClick() {
                            // 待写值
                            val onRegisterNum =
                                registerBean.enumValues[0]?.value?.toIntOrNull() ?: run {
                                    activity?.let {
                                        val msg = context.getString(R.string.write_fail)
                                        it.showTipsByDialog(msg, R.drawable.ic_fail)
                                    }
                                    return@onClick
                                }

                            viewModel?.run {
                                // 待写值
                                val num = String.format(
                                    "%0" + (registerBean.size / 2 * 4) + "x",
                                    onRegisterNum
                                )
                                writeValue2Register(registerBean, num)
                            }
                        }

                        override fun onCancel() {

                        }
                    })
                    showMyDialog()
                }
                return
            }
            // Multi-entry enum: the same single-choice flow as writeValues, using the same -1
            // default for a missing index.
            var index = registerBean.valueOfEnumIndex?.toIntOrNull() ?: -1
            val items = Array(registerBean.enumValues.size) { i ->
                registerBean.enumValues[i].name
            }
            AlertDialog.Builder(context)
                .setTitle(registerBean.name ?: "")
                .setSingleChoiceItems(items, index) { _, which ->
                    index = which
                }.setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok) { _, which ->
                    if (index < 0 || index >= registerBean.enumValues.size) {
                        activity?.let {
                            val msg = context.getString(R.string.write_fail)
                            it.showTipsByDialog(msg, R.drawable.ic_fail)
                        }
                        return@setPositiveButton
                    }
                    registerBean.value = registerBean.enumValues[index]?.name ?: ""
                    registerBean.valueOfEnumIndex = index.toString()
                    // 待写值
                    val onRegisterNum = registerBean.enumValues[index]?.value?.toIntOrNull() ?: run {
                        activity?.let {
                            val msg = context.getString(R.string.write_fail)
                            it.showTipsByDialog(msg, R.drawable.ic_fail)
                        }
                        return@setPositiveButton
                    }
                    viewModel?.run {
                        // 待写值
                        val num = String.format(
                            "%0" + (registerBean.size / 2 * 4) + "x",
                            onRegisterNum
                        )
                        writeValue2Register(registerBean, num)
                    }
                }.show()
        }
    }

    /**
     * Backs the INumberHandle implementation; getPrecisionByOtherNumber only forwards to it.
     */
    private val numberHandle = NumberHandle()

    override fun getPrecisionByOtherNumber(otherNumber: Double): Int {
        return numberHandle.getPrecisionByOtherNumber(otherNumber)
    }

    /**
     * Every Tips method below forwards to this one delegate instance.
     */
    private val tipsDelegate = TipsDelegate()

    /**
     * with(tipsDelegate) makes the delegate the innermost dispatch receiver, so the labelled call
     * resolves to the delegate's extension on the same Context instead of calling this override
     * again.
     */
    override fun Context.showTipsByDialog(msg: String, iconRes: Int?) {
        with(tipsDelegate) { this@showTipsByDialog.showTipsByDialog(msg, iconRes) }
    }

    override fun Context.showTipsByToast(msg: String, duration: Int, iconRes: Int?) {
        with(tipsDelegate) { this@showTipsByToast.showTipsByToast(msg, duration, iconRes) }
    }

    /**
     * Forwards the close-button tip with its callback unchanged.
     */
    override fun Context.showTipsWillUserClose(
        msg: String,
        closeButtonNameStrRes: Int,
        iconRes: Int?,
        cancelListener: ((CupertinoDialog) -> Unit)?
    ) {
        with(tipsDelegate) {
            this@showTipsWillUserClose.showTipsWillUserClose(
                msg,
                closeButtonNameStrRes,
                iconRes,
                cancelListener
            )
        }
    }

    /**
     * Used by the protocol observer before a read starts.
     */
    override fun Context.showLoading(msg: String) {
        with(tipsDelegate) { this@showLoading.showLoading(msg) }
    }

    /**
     * Called when readEndLiveData fires, to dismiss the loading tip shown before the read.
     */
    override fun Context.cancelTips() {
        with(tipsDelegate) { this@cancelTips.cancelTips() }
    }

}
