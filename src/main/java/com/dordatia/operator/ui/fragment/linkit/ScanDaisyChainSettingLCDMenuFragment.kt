/*
 * Shows the registers of one device on a LinKit connection, reads each readable one in turn and
 * lets the user write new values to the writable ones. newInstance stores the setup in the
 * arguments, and myInitView reads them back, fills the list, asks the presenter for the setting
 * groups and starts the reads. The presenter sends each read, and the view callback onSendCommand
 * advances loadIndex. Every reply, error or timeout comes back through receiveInterface, which
 * decodes the value into the rows with the same start address and sends the next read or closes
 * the progress dialog. Writes built in writeRegister are confirmed by AGENT_SETMODH replies in the
 * same listener, which is registered only while the fragment is visible.
 */
package com.dordatia.operator.ui.fragment.linkit

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.dordatia.operator.R
import com.dordatia.operator.adapter.ScanDaisyChainListSettingListAdapter
import com.dordatia.operator.bean.ConfigTableBean
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.bean.WriteRegisterValueBean
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.dialog.LoadRegisterListDialog
import com.dordatia.operator.dialog.NewEditRegisterDialog
import com.dordatia.operator.dialog.NewMySiteInfoExpertSelectCommandDialog
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.presenter.ScanDaisyChainLCDMenuPresenter
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.widget.ListChooseDialog
import com.dordatia.operator.util.AppUtils
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.LinKitProtocol
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.dordatia.operator.util.view.OnRecyclerListener
import com.dordatia.operator.view.ScanDaisyChainLCDMenuView
import java.math.BigDecimal
import java.math.MathContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Acts as the presenter's view, the list's click target and the click listener for the header
 * buttons. Tips calls, such as showTipsByDialog and cancelTips, are handled by a TipsDelegate.
 */
class ScanDaisyChainSettingLCDMenuFragment : BaseSupportFragment(),
        ScanDaisyChainLCDMenuView,
        OnRecyclerListener,
        View.OnClickListener,
        Tips  by TipsDelegate() {

    /**
     * Device id taken from the arguments and sent as the first field of every read and write
     * command.
     */
    private var mCurrentModbusId = 0
    /**
     * Renders showList. It is created once in myInitView and never replaced.
     */
    var adapter: ScanDaisyChainListSettingListAdapter? = null

    var presneter: ScanDaisyChainLCDMenuPresenter? = null
    /**
     * Readable registers from list, in list order. The adapter holds this same instance, so
     * clearing and refilling it changes the rows without setting adapter.list again.
     */
    var showList: ArrayList<RegisterBean>? = null

    /**
     * Working copy of the registers for the current group. onSelectSettingModeList replaces its
     * contents when another group is picked.
     */
    var list: ArrayList<RegisterBean>? = null
    /**
     * Running total of the size fields of readable registers, added to by onLoadRegister and
     * getListData.
     */
    var count: Int = 0
    /**
     * Start address of the first entry in list, set and used in getListData.
     */
    var startAddress = 0
    /**
     * readOne field of the last readable register seen. getListData uses it to choose the read
     * builder.
     */
    var readOne: String = ""


    /**
     * Progress dialog for the read sequence, built anew on each onLoadRegister with loadCount as
     * its total.
     */
    var loadRegisterListDialog: LoadRegisterListDialog? = null
    var title = ""
    var type = 0
    /**
     * Parcelable read from the arguments. Its pId is passed to the presenter to look up the
     * setting groups.
     */
    private var mConfigTableBean: ConfigTableBean? = null
    /**
     * Register list as passed in the arguments. It is copied into list and not changed afterwards.
     */
    var oldList: List<RegisterBean>? = null
    /**
     * Setting groups filled by onCheckTypeList. The position chosen in the group dialog indexes
     * straight into this list.
     */
    var groupList: ArrayList<RegisterGroup>? = null
    /**
     * Set by newInstance on the instance rather than in the arguments.
     */
    var groupId = ""


    override fun setLayoutId(): Int = R.layout.fragment_scan_daisy_chain_setting_lcd_menu

    /**
     * The arguments must hold title, type, modbusId, configTable and list. A missing title or
     * configTable makes the !! throw, and a missing list makes the cast fail.
     */
    override fun myInitView() {
        title = arguments!!.getString("title")!!
        type = arguments!!.getInt("type")
        mCurrentModbusId = arguments!!.getInt("modbusId")
        mConfigTableBean = arguments!!.getParcelable("configTable")
        oldList = arguments!!.getSerializable("list") as ArrayList<RegisterBean>

        list = ArrayList<RegisterBean>()
        showList = ArrayList<RegisterBean>()
        groupList = ArrayList<RegisterGroup>()

        // Copying the entries keeps oldList untouched when onSelectSettingModeList later clears
        // and refills list.
        for (registerBean in oldList!!) {
            list!!.add(registerBean)
        }
        requireView().findViewById<ImageView>(R.id.backIV).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.refreshIV).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.selectSettingListTV).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.titleTV).text = title
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(onContext())
        adapter = ScanDaisyChainListSettingListAdapter()
        // The adapter is wired to the still empty showList first. onLoadRegister fills the list in
        // place afterwards.
        adapter!!.list = showList
        adapter!!.onRecyclerListener = this
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter!!.notifyDataSetChanged()
        presneter = ScanDaisyChainLCDMenuPresenter(onContext())
        presneter!!.attachView(this)
        // The groups come back asynchronously through onCheckTypeList. Until then the group
        // selector has nothing to offer.
        presneter!!.onCheckTypeList(
                title,
                type,
                mConfigTableBean!!.getpId().toString()
        )
        // Starts the first read sequence as soon as the view is set up.
        onLoadRegister()

    }

    /**
     * Back pops this fragment, refresh re-runs the whole read sequence, and the selector passes
     * the current groups to the presenter.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.backIV -> {
                pop()
            }
            R.id.refreshIV -> {
                onLoadRegister()
            }
            R.id.selectSettingListTV -> {
                presneter!!.onSelectSettingModeList(groupList!!)
            }
        }
    }

    /**
     * Rebuilds showList and restarts the sequential reads. It runs at start-up, on refresh and
     * after a group is picked. For example, a list with rw values "r", "w" and "rw" gives a
     * showList of the first and third entries and a loadCount of 2.
     */
    private fun onLoadRegister() {

        // Both counters are reset so the new sequence starts at showList[0] and the dialog total
        // counts only this list.
        loadCount = 0
        loadIndex = 0

        showList!!.clear()
        for (j in list!!.indices) {
            val registerBean = list!![j]
            val rw = registerBean.rw
            // A register is read only if its rw string contains "r". Write-only ones never appear
            // as rows.
            if (rw.contains("r")) {
                showList!!.add(list!![j])
                loadCount++
                count += registerBean.size!!
                readOne = registerBean.readOne
            }
        }

        // Cancelling the progress dialog pops the pending command from the connecter.
        loadRegisterListDialog = LoadRegisterListDialog(
                LoadRegisterListDialog.LoadRegisterListDialogBuilder(
                        getContext(),
                        loadCount
                ) {
                    connecter?.popCommand()
                }
        )

        // Only the first read is sent here. Each later read is sent from onNextLoadRegister or
        // commandTimeOut, so the reads run one at a time in showList order. With no readable
        // register, the progress dialog is closed and nothing is sent.
        if (showList!!.isEmpty()) {
            loadRegisterListDialog!!.onDismiss()
            return
        }
        // The readOne code, device id, start address and size of the row at loadIndex are handed
        // to the presenter, which builds and sends the read.
        presneter!!.onSendCommand(
                connecter,
                showList!![loadIndex].readOne,
                mCurrentModbusId.toString() ,
                showList!![loadIndex].startAddr.toString() ,
                showList!![loadIndex].size!!
        )

    }

    /*
    Load list data
     */
    private fun getListData() {
        // Builds a single read that covers all readable registers from the start address of
        // list[0], rather than one read per register. list must not be empty, or list[0] throws.
        showWaitInfo(true)
        startAddress = list!![0].startAddr!!
        for (i in list!!.indices) {
            val registerBean = list!![i]
            if (registerBean.rw.contains("r")) {
                // Sizes are halved below to get the register count, as everywhere else in this
                // class. With count at 0 and readable sizes of 2 and 4, count becomes 6 and 3
                // registers are requested.
                count += registerBean.size!!
                readOne = registerBean.readOne
            }
        }

        //Assemble command
        val body: ByteArray = if (readOne == "3") {
            // A readOne of "3" selects getGetModh. Any other value selects getGetModi.
            LinKitProtocol.getGetModh(
                    mCurrentModbusId.toString(),
                    startAddress.toString() + "",
                    (count / 2).toString() + ""
            )
        } else {
            LinKitProtocol.getGetModi(
                    mCurrentModbusId.toString(),
                    startAddress.toString() + "",
                    (count / 2).toString() + ""
            )
        }
        //Send command
        val command = LinkitCommand()
        command.body = body
        // This bulk read gets 2 retries and a timeOut of 2000, unlike the per-row reads, which the
        // presenter builds.
        command.retryTimes = 2
        command.timeOut = 2000
        connecter?.sendCommand(command)
    }

    /**
     * Rows whose rw has no "w" ignore clicks. Otherwise the row opens an option list, an edit
     * dialog or a date picker, or sends a fresh read, depending on enumValues, rangeType and type.
     */
    override fun onItemClickListener(position: Int) {
        val itemBean = showList!![position]
        val rw = itemBean.rw
        if (!rw.contains("w")) {
            return
        }
        //It has a fixed option
        if (itemBean.enumValues != null && itemBean.enumValues.size != 0) {
            val enumValues: List<RegisterBean.EnumValue> = itemBean.enumValues
            val names = ArrayList<String>()
            val values = ArrayList<String>()
            // Stays -1 when the current value matches no option, so no item is preselected. A
            // match on either the name or the value counts, and the last matching option wins.
            var selectIndex = -1
            for (i in enumValues.indices) {
                val enumValue = enumValues[i]
                val name = enumValue.name
                val value = enumValue.value
                names.add(name)
                values.add(value)
                val initValueString = itemBean.value
                if (!TextUtils.isEmpty(initValueString) &&
                        (initValueString == name || initValueString == value)) {
                    selectIndex = i
                }
            }
            val dialog = ListChooseDialog(activity)
            dialog.setTitle(itemBean.name)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setItems(names, selectIndex)
            // The list shows names, but the option's value string is written. For example, picking
            // an option named "On" with value "1" passes "1" to writeRegister.
            dialog.setMyOnSelectedListener { index ->
                val s = names[index]
                val writeRegisterValueBean = WriteRegisterValueBean(s)
                val rw = itemBean.rw
                if (rw.contains("r")) {
                    writeRegisterValueBean.isNeedShowSettingValue = true
                }
                writeRegisterValueBean.setUnit(itemBean)
                val value = values[index]
                writeRegister(itemBean, value)
            }
            dialog.show()
        } else {
            // Integer range
            val rangeType = itemBean.rangeType
            // rangeType 1 either edits the current value or, when the row has no value yet, first
            // reads the register so there is something to edit.
            if (rangeType == 1) {
                //Here you need to find the starting address of this
                val registerId = itemBean.registerId
                val values = itemBean.value
                // With no value shown yet, this finds the row whose id equals registerId and sends
                // a read of that register instead of opening an editor.
                if (TextUtils.isEmpty(values)) {
                    for (registerBean in showList!!) {
                        if (registerBean.id == registerId) {
                            val startAddr = registerBean.startAddr!!
                            val size = registerBean.size!!
                            // One register (size 2, since size / 2 == 1) uses readOne and anything
                            // larger uses readMultiple. Integer.valueOf throws on a non-numeric
                            // code.
                            val fc: Int? = Integer.valueOf(if (size / 2 == 1) {
                                registerBean.readOne
                            } else {
                                registerBean.readMultiple
                            })
                            // Function code 3 selects getGetModh. Any other code selects
                            // getGetModi, with size / 2 as the register count.
                            val body: ByteArray = if (fc != null && fc == 3) {
                                LinKitProtocol.getGetModh(
                                        mCurrentModbusId.toString() + "",
                                        startAddr.toString() + "",
                                        (registerBean.size!! / 2).toString() + ""
                                )
                            } else {
                                LinKitProtocol.getGetModi(
                                        mCurrentModbusId.toString() + "",
                                        startAddr.toString() + "",
                                        (registerBean.size!! / 2).toString() + ""
                                )
                            }

                            //query
                            val command = LinkitCommand(body)
                            // The command is sent with the LinkitCommand defaults for retries and
                            // timeout. The search stops at the first row whose id matches.
                            connecter?.sendCommand(command)
                            return
                        }
                    }
                } else {
                    showEditDialog(itemBean)
                }
            } else { //Input box
                //Some of the data here are data types that need to be matched
                if (itemBean.type == "9" || itemBean.type == "4") {
                    showTimePickerView(itemBean)
                } else {
                    showEditDialog(itemBean)
                }
            }
        }

    }


    /**
     * Replaces the contents but keeps the same list instance, so the selector handler reads the
     * latest groups.
     */
    override fun onCheckTypeList(list: ArrayList<RegisterGroup>) {

        groupList!!.clear()
        groupList!!.addAll(list)
    }


    /**
     * Returns without showing anything if the fragment is detached. The picked date is written in
     * the machine format, and writeRegister then converts it by type.
     */
    private fun showTimePickerView(registerBean: RegisterBean) {
        val context = activity ?: return

        val timePickerView = TimePickerBuilder(context) { date, _ ->
            val formatDate: DateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US)
            // Display form of the picked time. It uses the default locale, unlike the write format
            // above.
            val showDate: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val dateString = formatDate.format(date)
            writeRegister(registerBean, dateString)
            val writeRegisterValueBean = WriteRegisterValueBean(showDate.format(date))
            val rw = registerBean.rw
            if (rw.contains("r")) {
                writeRegisterValueBean.isNeedShowSettingValue = true
            }
        }
                .setType(booleanArrayOf(true, true, true, true, true, true))
                .setSubmitText(context.getString(R.string.common_ok))
                .setCancelText(context.getString(R.string.common_cancel))
                .setLabel(
                        context.getString(R.string.common_year),
                        context.getString(R.string.common_month),
                        context.getString(R.string.common_today),
                        context.getString(R.string.common_hour),
                        context.getString(R.string.common_minute),
                        context.getString(R.string.common_seconds)
                )
                .setTitleText(registerBean.name)
                .setOutSideCancelable(true)
                .build()
        timePickerView.show()
    }

    /**
     * The dialog callback receives the raw text. Empty text shows an input error tip. Only types
     * "1" and "2" are checked here and lead to a write. For other types the callback sends
     * nothing.
     */
    private fun showEditDialog(registerBean: RegisterBean) {
        val builder = NewEditRegisterDialog.NewEditRegisterDialogBuilder(
                getContext(), registerBean
        ) { s ->
            if (TextUtils.isEmpty(s)) {
                getContext()?.showTipsByDialog(getString(R.string.common_input_error))
                return@NewEditRegisterDialogBuilder
            }
            val typeValue = Integer.valueOf(registerBean.type)
            //Judging the input number according to the type
            var value = 0.0
            if (registerBean.type == "1" || registerBean.type == "2") {
                //Identify the coefficient, calculate the hexadecimal digits to send
                try {
                    // The value is divided by offset, so the range check below compares raw
                    // register units. For example, input 25.0 with offset 0.1 becomes 250.0.
                    value = s.toDouble()
                    val offset = registerBean.offset!!
                    value /= offset
                } catch (e: NumberFormatException) {
                    getContext()?.showTipsByDialog(getString(R.string.common_invalid_value))
                    return@NewEditRegisterDialogBuilder
                }
                val valueRanges = registerBean.valueRange
                var isTure = true
                // A null valueRange accepts any number. Otherwise the value must fall inside at
                // least one min..max range, bounds included, so an empty range list rejects
                // everything. For example, 250 passes the ranges 0..100 and 200..300.
                if (valueRanges != null) {
                    isTure = false
                    for (range in registerBean.valueRange) {
                        val min = range.minValue
                        val max = range.maxValue
                        if (value >= min && value <= max) {
                            isTure = true
                        }
                    }
                }
                if (!isTure) {
                    getContext()?.showTipsByDialog(getString(R.string.common_invalid_value))
                } else {
                    // The original text s is passed on, not the divided value, because
                    // writeRegister does its own division by offset.
                    writeRegister(registerBean, s)
                }
            }
        }
        NewEditRegisterDialog(builder)
    }

    /*
    Write Register
     */
    private fun writeRegister(registerBean: RegisterBean, inputValue: String) {
        // Turns the user text into the hex payload its type needs and sends one write covering
        // size / 2 registers. Empty, unparseable or unsupported input shows a tip and sends
        // nothing.
        var mInputVualue = inputValue
        //Determine what command to use
        val size = registerBean.size!!
        // Integer.valueOf throws a NumberFormatException when the chosen writeOne or writeMultiple
        // field is not a number. This happens before any type conversion and is not caught here.
        val fc: Int = if (size / 2 == 1) {
            Integer.valueOf(registerBean.writeOne)
        } else {
            Integer.valueOf(registerBean.writeMultiple)
        }
        mInputVualue = when (registerBean.type) {
            "1", "2" -> //Identify the coefficient, calculate the hex to send
            {

                try {
                    // Rejects non-numeric text with a tip before any BigDecimal is built. The
                    // parsed value itself is not kept.
                    mInputVualue.toDouble()
                } catch (e: NumberFormatException) {
                    getContext()?.showTipsByDialog(getString(R.string.common_invalid_value))
                    return
                }
                // The user value is divided by the offset to get the raw register value, then the
                // fraction is truncated. For example, 25.05 / 0.1 gives 250. A quotient that does
                // not terminate, for example 1 / 0.3, is rounded before the truncation.
                val decimal = BigDecimal(mInputVualue.toFloat().toString())
                val intVaule = decimal.divide(
                        BigDecimal(registerBean.offset!!.toString()), MathContext.DECIMAL128
                ).toInt()
                // Encodes the truncated integer as hex sized for size / 2 registers. For example,
                // 250 goes into a one-register field for size 2.
                CommApi.getHexFromInt(
                        intVaule, registerBean.size!! / 2
                )
            }
            "3" -> mInputVualue
            "4" -> mInputVualue.replace("-".toRegex(), "") + "00"
            "5" -> {
                // Type "5" text must be a whole number. toInt throws on anything else, and that
                // exception is not caught here.
                CommApi.getHexFromInt(
                        mInputVualue.toInt(), registerBean.size!! / 2
                )
            }
            "6" -> ""
            "7" -> ""
            "9" -> CommApi.formatHexTimeNum(mInputVualue)
            else -> ""
        }
        // An empty payload shows write_fail and sends no command. This covers types "6" and "7",
        // unknown types and any conversion that returns empty text.
        if (TextUtils.isEmpty(mInputVualue)) {
            getContext()?.showTipsByDialog(getString(R.string.write_fail))
            return
        }
        // The wait indicator stays up until the write's success reply, error reply or timeout
        // handler in receiveInterface hides it.
        showWaitInfo(true)
        val command = LinkitCommand()
        // Each write is sent through getSetModh with the device id, start address, register count
        // and payload. receiveAgent later reads the start address and payload back from this
        // command.
        command.body = LinKitProtocol.getSetModh(
                mCurrentModbusId.toString(),
                registerBean.startAddr.toString(),
                (registerBean.size!! / 2).toString(),
                mInputVualue
        )
        // Writes get a timeOut of 5000, longer than the bulk read's 2000, and keep the default
        // retry count.
        command.timeOut = 5000
        connecter?.sendCommand(command)
    }

    /**
     * Index into showList of the next row to read. onSendCommand advances it, and every reply,
     * error and timeout handler reads it to pick the next read.
     */
    var loadIndex = 0
    /**
     * Number of readable rows in the current sequence, given to the progress dialog as its total.
     */
    var loadCount = 0

    /*
    Continue loading register data
     */
    private fun onNextLoadRegister(lastSendCommand: ByteArray, retData: ByteArray) {
        // Decodes a read reply into each row whose start address equals the third space-separated
        // field of the sent command. The value is the fifth field of the first CRLF line of the
        // reply's data content. It then sends the next read or closes the dialog.
        for (i in showList!!.indices) {
            val command = AppUtils.onChangeString(lastSendCommand)
            val commandArray = command.split(" ".toRegex()).toTypedArray()

            val retStr = AppUtils.onChangeString(
                    LinKitProtocol.getDataContent(retData)
            )


            val returnArray = retStr.split("\r\n".toRegex()).toTypedArray()
            val dataArray = returnArray[0].split(" ".toRegex()).toTypedArray()

            // A command with fewer than three fields throws here. receiveAgent catches it, flags
            // the row and moves on to the next read.
            if (!TextUtils.isEmpty(commandArray[2])
                    && commandArray[2] == showList!![i].startAddr.toString()
            ) {
                val registerBean = showList!![i]
                val portWord = registerBean.size!! / 2
                val type = registerBean.type
                var value = ""

                //In LCDMenu, parse the data behind dataArray
                val info = dataArray[4]
                when (type) {
                    "1" -> {
                        // Type "1": the hex is parsed and multiplied by offset with exact
                        // decimals. For example, "00FA" is 250, and with offset 0.1 it shows
                        // "25.0". A raw 0 shows as "0" without multiplying.
                        val valueHex = info.toInt(16)
                        val coefficient = registerBean.offset!!
                        val dordatiaValue: String = if (valueHex == 0) {
                            valueHex.toString()
                        } else {
                            val bigDecimal = BigDecimal(valueHex)
                            val multiplyBigDecimal = BigDecimal(coefficient.toString())
                            bigDecimal.multiply(multiplyBigDecimal).toPlainString()
                        }
                        value = dordatiaValue
                    }
                    "2" -> {
                        // Type "2": the number from CommApi.getIntByHexstr is multiplied by offset
                        // and shown as a float string. For example, 250 with offset 0.1 gives
                        // "25.0".
                        val dordatiaValue = CommApi.getIntByHexstr(info)
                        val coe = registerBean.offset!!
                        val multiValue: String = if (dordatiaValue == 0) {
                            dordatiaValue.toString()
                        } else {
                            val bigDecimal = BigDecimal(dordatiaValue.toFloat().toString())
                            val bigDecimalMulti = BigDecimal(coe.toString())
                            bigDecimal.multiply(bigDecimalMulti).toFloat().toString()
                        }
                        value = multiValue
                    }
                    "3" -> value = info
                    "4" -> {
                        // Type "4": the first fourteen characters are taken as decimal digits and
                        // shown as year-month-day hour:minute:second. A shorter value throws into
                        // receiveAgent's catch.
                        val year = info.substring(0, 4)
                        val month = info.substring(4, 6)
                        val dayNum = info.substring(6, 8)
                        val hour = info.substring(8, 10)
                        val minute = info.substring(10, 12)
                        val sec = info.substring(12, 14)
                        value = "$year-$month-$dayNum $hour:$minute:$sec"
                    }
                    "5" -> {
                        // Keeps the raw hex unless an option matches
                        value = info
                        // Type "5": the hex is turned into a decimal string. For example, "0001"
                        // becomes "1", and an option whose value is "1" shows its name instead. If
                        // several options match, the last one wins.
                        var optionValue = info.toInt(16).toString() + ""
                        var isHasOption = false
                        if (registerBean.enumValues != null && registerBean.enumValues.size != 0) {
                            for (enumValue in registerBean.enumValues) {
                                val valueNum = enumValue.value
                                val valueName = enumValue.name
                                if (valueNum != null && valueNum == optionValue) {
                                    isHasOption = true
                                    optionValue = valueName
                                }
                            }
                            if (isHasOption) {
                                value = optionValue
                            }
                        }
                    }
                    "6" -> value = ""
                    "7" -> {
                        // Type "7": the hex is turned into bytes and decoded as UTF-8 text.
                        val bytes = CommApi.hexStrtoBytes(info)
                        value = String(bytes, Charsets.UTF_8)
                    }
                    "9" -> {
                        // Type "9": each two-character field is read as a hex number and printed
                        // in decimal without padding. For example, "0C" shows as 12.
                        val year = info.substring(0, 4).toInt(16)
                        val month = info.substring(4, 6).toInt(16)
                        val dayNum = info.substring(6, 8).toInt(16)
                        val hour = info.substring(8, 10).toInt(16)
                        val minute = info.substring(10, 12).toInt(16)
                        val sec = info.substring(12, 14).toInt(16)
                        value = "$year-$month-$dayNum $hour:$minute:$sec"
                    }
                    else -> {
                    }
                }


                // A successful read clears any error flag left by an earlier failed read of this
                // row.
                showList!![i].value = value
                showList!![i].error = false
            }
        }
        adapter!!.notifyDataSetChanged()

        // loadIndex has already been advanced by onSendCommand, so this sends the following row.
        // Once past the end, the sequence finishes by closing the progress dialog.
        if (loadIndex < showList!!.size) {
            presneter!!.onSendCommand(
                    connecter,
                    showList!![loadIndex].readOne,
                    mCurrentModbusId.toString() ,
                    showList!![loadIndex].startAddr.toString() ,
                    showList!![loadIndex].size!!
            )
        } else {
            loadRegisterListDialog!!.onDismiss()
        }

    }

    /**
     * Flags every row whose start address equals the third field of the sent command. getOrNull
     * means a short command flags nothing instead of throwing.
     */
    private fun markReadError(lastSendCommand: ByteArray) {
        val commandArray = AppUtils.onChangeString(lastSendCommand).split(" ".toRegex()).toTypedArray()
        for (registerBean in showList!!) {
            if (commandArray.getOrNull(2) == registerBean.startAddr.toString()) {
                registerBean.error = true
            }
        }
    }

    /**
     * Same continuation as the end of onNextLoadRegister. It is used after error replies and
     * exceptions so the sequence still runs to the last row.
     */
    private fun sendNextLoadRegister() {
        if (loadIndex < showList!!.size) {
            presneter!!.onSendCommand(
                    connecter,
                    showList!![loadIndex].readOne,
                    mCurrentModbusId.toString() ,
                    showList!![loadIndex].startAddr.toString() ,
                    showList!![loadIndex].size!!
            )
        } else {
            loadRegisterListDialog!!.onDismiss()
        }
    }

    /**
     * Shows the group names. A choice replaces list with that group's templateList, restarts the
     * read sequence and puts the group's name on the selector.
     */
    override fun onSelectSettingModeList(list: ArrayList<String>) {
        NewMySiteInfoExpertSelectCommandDialog(
                NewMySiteInfoExpertSelectCommandDialog.NewMySiteInfoExpertSelectCommandDialogBuilder(
                        getContext(),
                        getString(R.string.new_my_site_info_expert_dialog_title),
                        list
                ) { position ->

                    this.list!!.clear()
                    this.list!!.addAll(
                            groupList!![position].templateList
                    )
                    // onLoadRegister rebuilds showList from the new list, so the rows switch to
                    // the chosen group.
                    onLoadRegister()
                    adapter!!.notifyDataSetChanged()
                    val settingModeName = groupList!![position].getName(context)
                    requireView().findViewById<TextView>(R.id.selectSettingListTV).text =
                            settingModeName
                }
        )
    }

    /**
     * The dialog shows the index and name of the row being sent, and then loadIndex moves on. For
     * example, the first read shows index 0 and leaves loadIndex at 1. The reply handlers rely on
     * this to pick the next row.
     */
    override fun onSendCommand() {
        loadRegisterListDialog!!.setLoadIndex(loadIndex)
        loadRegisterListDialog!!.setLoadRegisterName(showList!![loadIndex].name)
        loadIndex++
    }

    /**
     * The listener is removed while the fragment is hidden, so replies arriving then are not
     * handled here.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        connecter?.removeReceiveListener(receiveInterface)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        connecter?.addReceiveListener(receiveInterface)
    }

    /**
     * Only agent replies are handled. receiveModbus does nothing.
     */
    internal var receiveInterface: TcpReceiveInterface = object : TcpReceiveInterface {

        override fun receiveModbus(lastSendCommand: ByteArray, retData: ByteArray) {}

        override fun receiveAgent(lastSendCommand: ByteArray, retData: ByteArray) {
            try {
                // The reply is sorted into three kinds: OK replies (write confirmations), error
                // replies (failed writes or reads) and query replies (read results).
                if (LinKitProtocol.isOkResponse(retData)) {
                    when (LinKitProtocol.getAgentCommandType(lastSendCommand)) {
                        // For a confirmed write, the payload field of the sent command is decoded
                        // back into display form and shown in each row with the written start
                        // address, without reading the device again.
                        LinKitProtocol.AGENT_SETMODH -> {
                            showToast(getString(R.string.common_write_success))

                            val command = AppUtils.onChangeString(lastSendCommand)
                            val commandArray = command.split(" ".toRegex()).toTypedArray()

                            // The outer and inner loops match rows by the same start address, so
                            // each matching row ends up with the same decoded value.
                            for (i in showList!!.indices) {
                                if (!TextUtils.isEmpty(commandArray[2])
                                        && commandArray[2] == showList!![i].startAddr.toString()
                                ) {
                                    for (j in showList!!.indices) {
                                        val strs = AppUtils.onChangeString(lastSendCommand).split(" ".toRegex()).toTypedArray()


                                        if (!TextUtils.isEmpty(strs[2])
                                                && strs[2] == showList!![j].startAddr.toString()
                                        ) {
                                            val registerBean = showList!![j]
                                            val registerCount: Int = registerBean.size!! / 2
                                            // This is the payload as sent by writeRegister. For
                                            // example, type "1" with offset 0.1 encodes 25.05 as
                                            // 250, and it comes back here as "25.0".
                                            var value = strs[4]
                                            when (registerBean.type) {
                                                "1" -> {
                                                    val valueHex = value.toInt(16)
                                                    val pts = registerBean.offset!!
                                                    val dordatiaValue: String = if (valueHex == 0) {
                                                        valueHex.toString()
                                                    } else {
                                                        val valueBigDecimal = BigDecimal(valueHex.toFloat().toString())
                                                        val ptsBigDecimal = BigDecimal(pts.toString())
                                                        valueBigDecimal.multiply(ptsBigDecimal).toFloat().toString()
                                                    }
                                                    value = dordatiaValue + ""

                                                }
                                                "2" -> {
                                                    val intTime = CommApi.getIntByHexstr(value)
                                                    val pts2 = registerBean.offset!!
                                                    val dordatiaValue: String = if (intTime == 0) {
                                                        intTime.toString()
                                                    } else {
                                                        val bigIntTime = BigDecimal(intTime.toFloat().toString())
                                                        val ptsBig = BigDecimal(pts2.toString())
                                                        bigIntTime.multiply(ptsBig).toFloat().toString()
                                                    }
                                                    value = dordatiaValue + ""
                                                }
                                                "3" -> value = strs[4]
                                                "4" -> {
                                                    val year = value.substring(0, 4)
                                                    val month = value.substring(4, 6)
                                                    val dayNum = value.substring(6, 8)
                                                    val hour = value.substring(8, 10)
                                                    val minute = value.substring(10, 12)
                                                    val sec = value.substring(12, 14)
                                                    value = "$year-$month-$dayNum $hour:$minute:$sec"
                                                }
                                                "5" -> {
                                                    //What I get here is hex


                                                    var optionValue = value.toInt(16).toString() + ""

                                                    var isHasOption = false
                                                    if (registerBean.enumValues != null && registerBean.enumValues.size != 0) {
                                                        for (enumValue in registerBean.enumValues) {
                                                            val valueNum = enumValue.value
                                                            val valueName = enumValue.name
                                                            if (valueNum != null && valueNum == optionValue) {
                                                                optionValue = valueName
                                                                isHasOption = true
                                                            }
                                                        }
                                                        if (isHasOption) {
                                                            value = optionValue
                                                        }
                                                    }
                                                }
                                                "6" -> value = ""
                                                "7" -> {
                                                    val bytes = CommApi.hexStrtoBytes(value)
                                                    value = String(bytes, Charsets.UTF_8)
                                                }
                                                "9" -> {

                                                    val year = value.substring(0, 4).toInt(16)
                                                    val month = value.substring(4, 6).toInt(16)
                                                    val dayNum = value.substring(6, 8).toInt(16)
                                                    val hour = value.substring(8, 10).toInt(16)
                                                    val minute = value.substring(10, 12).toInt(16)
                                                    val sec = value.substring(12, 14).toInt(16)
                                                    value = "$year-$month-$dayNum $hour:$minute:$sec"
                                                }
                                                else -> value = ""
                                            }


                                            showList!![j].value = value
                                            // Marks the row as changed by a write, as distinct
                                            // from the error flag that reads set.
                                            showList!![j].change = true
                                        }
                                    }

                                }
                            }
                            adapter!!.notifyDataSetChanged()

                            // Hides the wait indicator that writeRegister showed.
                            showWaitInfo(false)

                        }

                    }
                } else if (LinKitProtocol.isErrorResponse(retData)) {
                    when (LinKitProtocol.getAgentCommandType(lastSendCommand)) {
                        LinKitProtocol.AGENT_SETMODH -> {
                            // The data content of the error reply is shown as the reason the write
                            // failed.
                            val reason = LinKitProtocol.getDataContentString(retData)
                            showToast(reason)
                            showWaitInfo(false)
                        }
                        // An error reply to a NEW_LINKIT_SCAN_ID command flags that register, and
                        // the read sequence moves past it.
                        LinKitProtocol.NEW_LINKIT_SCAN_ID -> {
                            markReadError(lastSendCommand)
                            adapter!!.notifyDataSetChanged()
                            sendNextLoadRegister()
                        }
                    }
                } else if (LinKitProtocol.isQueryInverter(retData)) {
                    val onContent = AppUtils.onChangeString(LinKitProtocol.getDataContent(retData))
                    val contentArray = onContent.trim { it <= ' ' }.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // A query reply is the answer to the current read, so it fills the row and
                    // triggers the next read.
                    onNextLoadRegister(lastSendCommand, retData)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (LinKitProtocol.getAgentCommandType(lastSendCommand) != LinKitProtocol.AGENT_SETMODH) {
                    markReadError(lastSendCommand)
                    adapter!!.notifyDataSetChanged()
                    sendNextLoadRegister()
                }
            }

        }

        override fun commandTimeOut(lastSendCommand: ByteArray, errStr: String) {
            // The timed-out command is popped from the connecter first, before it is classified.
            connecter?.popCommand()
            // Only AGENT_SETMODH commands are reported as write results. Any other timeout is
            // handled as a failed read.
            if (LinKitProtocol.getAgentCommandType(lastSendCommand) == LinKitProtocol.AGENT_SETMODH) {
                // An empty errStr gets a generic timeout text. Any other errStr is reported as
                // write_fail.
                if (TextUtils.isEmpty(errStr)) {
                    getContext()?.showTipsByDialog("Command time out!")
                } else {
                    getContext()?.showTipsByDialog(getString(R.string.write_fail))
                }

                showWaitInfo(false)
            } else {
                // On a read timeout, the rows at the command's start address are flagged as an
                // error and the sequence carries on, so one silent register does not stop the
                // rest.
                markReadError(lastSendCommand)
                adapter!!.notifyDataSetChanged()

                if (loadIndex < showList!!.size) {
                    presneter!!.onSendCommand(
                            connecter,
                            showList!![loadIndex].readOne,
                            mCurrentModbusId.toString() ,
                            showList!![loadIndex].startAddr.toString() ,
                            showList!![loadIndex].size!!
                    )
                } else {

                    loadRegisterListDialog!!.onDismiss()
                }

                // The timeout tip appears after the next read has already been sent, and only when
                // errStr is empty.
                if (TextUtils.isEmpty(errStr)) {
                    getContext()?.showTipsByDialog("Command time out!")
                }

            }
        }
    }

    //Get Connector
    private val connecter: Connecter?
        get() {
            // Returns the host activity only when it implements Connecter. Otherwise null makes
            // every connecter?. call, sends included, do nothing.
            val connecterActivity = activity
            return if (connecterActivity is Connecter) {
                connecterActivity
            } else null
        }

    /**
     * Cancels the presenter's requests and detaches the view before any open tip dialog is
     * cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        presneter!!.cancleRequest()
        presneter!!.detachView()
        getContext()?.cancelTips()
    }

    companion object {
        /**
         * The values go into the arguments, which myInitView reads back, so they survive the
         * fragment's re-creation.
         */
        fun newInstance(
                title: String,
                type: Int,
                modbusId: Int,
                protocolBean: ConfigTableBean,
                groupId: String,
                list: List<RegisterBean>
        ): ScanDaisyChainSettingLCDMenuFragment {
            val fragment = ScanDaisyChainSettingLCDMenuFragment()
            fragment.arguments = Bundle().apply {
                putString("title", title)
                putInt("type", type)
                putInt("modbusId", modbusId)
                putParcelable("configTable", protocolBean)
                // The list is copied into an ArrayList so it can be stored with putSerializable.
                // myInitView casts it back to ArrayList.
                putSerializable("list", ArrayList(list))
            }
            // groupId is set on the instance itself, unlike the values stored in the arguments.
            fragment.groupId = groupId
            return fragment
        }
    }
}
