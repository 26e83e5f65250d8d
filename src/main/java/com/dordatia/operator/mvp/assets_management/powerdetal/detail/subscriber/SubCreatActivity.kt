/*
 * Lets the user create or edit a notification subscription for a site by setting the delivery
 * mode, send time, time zone, email, mobile, alarm types and one device, then submits it through
 * SubscribeCreatViewModel. onCreate reads the site id and an optional subscription id from the
 * intent. initView then registers the LiveData observers and, when editing, loads the existing
 * subscription into the rows. initListener wires each row to a picker or edit dialog that writes
 * into the activity's fields. Choosing alarm types in multiChoiceDialog requests a device list,
 * and its observer fills the parallel list and arrayList that the device picker reads, so the
 * picker stays empty until types have been chosen. The confirm button checks the fields in order
 * and calls creatSuber, and a create result closes the screen with result code 1001.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.dordatia.operator.R
import com.blankj.utilcode.util.RegexUtils
import com.dordatia.operator.dialog.MySiteListSettingEditDialog
import com.dordatia.operator.mvp.assets_management.powercenter.DeviceBean
import com.dordatia.operator.mvp.assets_management.utils.IosTipsDialog
import com.dordatia.operator.mvp.linkit.gateway.modbus_id_range.WheelBottomDialog
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.item.IItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog.ContentItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog.MultipleChoiceItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog.SingleChoiceItem
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.android.synthetic.main.activity_sub_creat.*
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * All form state lives in these fields; the view model only runs requests and reports back through
 * the LiveData observed in initView.
 */
class SubCreatActivity : BaseActivity(), Tips by TipsDelegate() {
    lateinit var reportViewModel: SubscribeCreatViewModel
    /**
     * Assigned only when the intent carries the extra; confirm checks isInitialized and shows a
     * save-failed tip if it was never set.
     */
    lateinit var siteId: String
    /**
     * A non-null value puts the screen in edit mode: it triggers subGet and selects subDeviceList
     * instead of deviceList when types are chosen.
     */
    var subId: String? = null
    /**
     * Set either from the loaded subscription or from the email dialog; confirm checks
     * isInitialized before validating the format.
     */
    private lateinit var email: String
    private var mobile: String? = null
    /**
     * Whole-hour offset parsed from a timeZoneList entry, for example "+8" becomes 8; it is reset
     * to null when real-time delivery is chosen.
     */
    private var timeZone: Int? = null
    /**
     * The picker always stores a single formatted time, while a loaded subscription may carry
     * several; only the first is displayed.
     */
    private var receiveTime: List<String>? = null
    private var timeZoneList: ArrayList<String>? = null

    private var iosTipsDialog: IosTipsDialog? = null
    private var selectDeviceBottomDialog: WheelBottomDialog? = null

    companion object {
        const val ALARM = "ALARM"
        const val FAULT = "FAULT"
        const val INVERTER_PROTECT = "INVERTER_PROTECT"
        const val INVERTER_OFFLINE = "INVERTER_OFFLINE"
        const val GW_OFFLINE = "GW_OFFLINE"
    }

    /**
     * Set to 2 when any of the first four alarm types is chosen and to 1 when GW_OFFLINE is
     * chosen; it is passed to the device list requests.
     */
    var assetType = 1
    private val dateFormat = SimpleDateFormat("", Locale.getDefault())

    /**
     * Holds the chosen device id; the device picker replaces its contents with a single element.
     */
    var notificationIds = ArrayList<String>()
    /**
     * Values 0 to 4 come from the choice items in multiChoiceDialog, and the same numbers index
     * typeNames when a subscription is loaded.
     */
    var notificationType = ArrayList<Int>()
    /**
     * Kept in the same order as list, so a position picked in the wheel dialog maps straight to
     * its DeviceBean.
     */
    var arrayList = ArrayList<DeviceBean>()

    /**
     * Wheel labels in the form "sn\nModel : model", rebuilt by both device list observers.
     */
    private val list = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_creat)
        reportViewModel = ViewModelProviders.of(this).get(SubscribeCreatViewModel::class.java)
        intent.getStringExtra("").let {
            if (it != null) {
                siteId = it
            }
        }
        intent.getStringExtra("subId").let {
            if (it != null) {
                subId = it
            }
        }
        initView()
        initListener()
    }

    private fun initView() {
        setSupportActionBar(toolbar as Toolbar?)
        toolbar?.setNavigationOnClickListener {
            finish()
        }
        // Entries shown in the zone dialog. The chosen entry is parsed with toInt, which accepts a
        // leading plus sign, so "+0" becomes 0 and "-11" becomes -11.
        timeZoneList = arrayListOf(
            "-11",
            "-10",
            "-9",
            "-8",
            "-7",
            "-6",
            "-5",
            "-4",
            "-3",
            "-2",
            "-1",
            "+0",
            "+1",
            "+2",
            "+0",
            "+1",
            "+2",
            "+0",
            "+1",
            "+2",
            "+3",
            "+4",
            "+5",
            "+6",
            "+7",
            "+8",
            "+9",
            "+10",
            "+11",
            "+12"
        )
        // Edit mode: show loading, request the subscription, and let the observer restore the
        // fields and row texts, dismissing the loading tip once a non-null result arrives.
        if (subId != null) {
            showLoading(getString(R.string.common_loading))
            reportViewModel.subGet(subId!!)
            reportViewModel.subGetLiveData.observe(this, Observer {
                if (it != null) {
                    cancelTips()
                    if (it.email != null) {
                        email = it.email!!
                        tv_4.setRightContent(it.email!!)
                    }
                    if (it.mobile != null) {
                        mobile = it.mobile
                        tv_5.setRightContent(it.mobile!!)
                    }
                    // "sendInTime" shows only the real-time label. "sendNorma" reveals the time
                    // and zone rows and restores timeZone and receiveTime.
                    if (it.sendType == "sendInTime") {
                        tv_1.setRightContent(getString(R.string.cm_real_time))
                    } else if (it.sendType == "sendNorma") {
                        if (it.timeZone != null) {
                            // The stored zone is a string, so a non-numeric value would throw
                            // NumberFormatException here.
                            timeZone = it.timeZone!!.toInt()
                        }
                        if (it.sendTime != null) {
                            receiveTime = it.sendTime!!.filterNotNull()
                        }
                        tv_2.setVisibility(View.VISIBLE)
                        tv_3.setVisibility(View.VISIBLE)
                        v_line2.setVisibility(View.VISIBLE)
                        v_line3.setVisibility(View.VISIBLE)
                        tv_1.setRightContent(getString(R.string.cm_daily_time))
                        if (receiveTime != null && receiveTime!!.isNotEmpty()) {
                            tv_2.setRightContent("${receiveTime!![0]}")
                        }
                        tv_3.setRightContent(it.timeZone)
                    }
                    // Restores the chosen device ids, but the device row label is taken from the
                    // first asset only.
                    if (it.notificationIds != null) {
                        notificationIds = ArrayList(it.notificationIds!!.filterNotNull())
                        if (it.assets != null && it.assets!!.isNotEmpty()) {
                            tv_7.setRightContent("${it.assets!![0]?.sn}\nModel : ${it.assets!![0]?.model}")
                        }
                    }
                    // typeNames follows the same order as the choice item values, so a loaded [1,
                    // 3] displays the fault name followed by the inverter offline name.
                    if (it.notificationType != null) {
                        notificationType = ArrayList(it.notificationType!!.filterNotNull())
                        // Display names indexed by notification type value
                        val typeNames = arrayOf(
                            getString(R.string.common_alarm),
                            getString(R.string.common_fault),
                            getString(R.string.leftevent_inverter_protect),
                            getString(R.string.common_inverter_offine),
                            getString(R.string.cm_gw_offline)
                        )
                        var notificationText = ""
                        for (i in notificationType) {
                            notificationText += "${typeNames[i]}"
                        }
                        tv_6.setRightContent(notificationText)
                    }
                }
            })
        }

        iosTipsDialog = IosTipsDialog(this)
        // A create response shows the success tip, hands result code 1001 to the caller and closes
        // the screen.
        reportViewModel.createLiveData.observe(this, Observer {
            cancelTips()
            iosTipsDialog?.show(getString(R.string.common_execut_success), 0)
            setResult(1001)
            finish()
        })
        // Device list for a new subscription. list and arrayList are cleared and refilled from the
        // same filtered items, which keeps picker positions aligned with beans.
        reportViewModel.deviceListLiveData.observe(this, Observer {
            if (it != null) {
                list.clear()
                for (e in it.filterNotNull()) {
                    list.add("${e.sn}\nModel : ${e.model}")
                }
                arrayList.clear()
                arrayList.addAll(it.filterNotNull())
            }
        })
        // Edit-mode variant; it reads the devices from the response's devices field and keeps the
        // same alignment between list and arrayList.
        reportViewModel.subDeviceListLiveData.observe(this, Observer {
            if (it != null) {
                if (it.devices != null) {
                    list.clear()
                    for (e in it.devices!!.filterNotNull()) {
                        list.add("${e.sn}\nModel : ${e.model}")
                    }
                    arrayList.clear()
                    arrayList.addAll(it.devices!!.filterNotNull())
                }
            }
        })

        // Each error path first dismisses the loading tip, so a failed subGet or create does not
        // leave the spinner showing.
        reportViewModel.error_2.observe(this, Observer {
            cancelTips()
            if (it != null) {
                showTipsByDialog(it, R.drawable.ic_login_error_hint)
            }
        })

        reportViewModel.errorStringRes_2.observe(this, Observer {
            cancelTips()
            if (it != null) {
                showTipsByDialog(
                    getString(it), R.drawable.ic_login_error_hint
                )
            }
        })

        // When the session is not logged in, MainActivity is started in a new, cleared task with
        // the logout extra, and this screen finishes.
        reportViewModel.notLoggedIn.observe(this, Observer {
            cancelTips()
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("logout", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        })
    }

    /**
     * These placeholders are set after initView has registered the load observer. LiveData
     * delivers only once the activity is started, so loaded values replace the placeholders and
     * not the reverse.
     */
    private fun initListener() {
        tv_1.setLeftContent(getString(R.string.cm_gateway_type))
        tv_1.showRightArrow(true)
        tv_1.setRightContent("-")
        tv_1.setOnClickListener {
            bottomDialog()
        }
        tv_2.setLeftContent(getString(R.string.cm_select_time))
        tv_2.showRightArrow(true)
        tv_2.setRightContent("-")
        tv_2.setOnClickListener {
            // The pickerview type flags are ordered year, month, day, hour, minute, second, so
            // only hour and minute wheels are shown; the labels follow the same order.
            TimePickerBuilder(this) { date, v ->
                if (date != null) {
                    // Replaces any loaded list of times with this single entry.
                    receiveTime = arrayListOf(dateFormat.format(date))
                    tv_2.setRightContent(dateFormat.format(date))
                }
            }.setType(booleanArrayOf(false, false, false, true, true, false))
                .setSubmitText(getString(R.string.common_ok)).setCancelText(getString(R.string.common_cancel))
                .setLabel(
                    getString(R.string.common_year), getString(R.string.common_month),
                    getString(R.string.common_today), getString(R.string.common_hour),
                    getString(R.string.common_minute), getString(R.string.common_seconds)
                ).setTitleText(getString(R.string.cm_select_time))
                .setOutSideCancelable(true)
                .build().show()
        }

        tv_3.setLeftContent(getString(R.string.fgnew_set_time_zone))
        tv_3.showRightArrow(true)
        tv_3.setRightContent("-")
        tv_3.setOnClickListener {
            if (timeZoneList != null) {
                SelectZoneDialog.MySiteSettingSelectZoneDialogBuilder(
                    this,
                    timeZoneList!!,
                    object : SelectZoneDialog.OnClick {
                        override fun onSure(indext: Int) {
                            // The chosen index selects the entry: its Int value is stored in
                            // timeZone and its text is shown unchanged in the row.
                            timeZone = timeZoneList!![indext].toInt()
                            tv_3.setRightContent(timeZoneList!![indext])
                        }
                    }
                ).let {
                    SelectZoneDialog(it)
                }
            }
        }
        tv_4.setLeftContent(getString(R.string.common_email))
        tv_4.showRightArrow(true)
        tv_4.setRightContent("-")
        tv_4.setOnClickListener {
            MySiteListSettingEditDialog.WifiGatewayChangeDialogBuilder(
                this,
                getString(R.string.common_email),
                tv_4.getRightContent().trimStart(*charArrayOf()),
                object : MySiteListSettingEditDialog.OnClick {
                    // The value is stored and shown even when the format check fails. The tip only
                    // warns, and confirm validates the email again before submitting.
                    override fun onSure(s: String) {
                        tv_4.setRightContent(s)
                        email = s
                        if (!RegexUtils.isEmail(email)) {
                            iosTipsDialog?.show(getString(R.string.error_email_format_incorrect), 0)
                            return
                        }
                    }
                }
            ).let {
                MySiteListSettingEditDialog(it)
            }
        }
        tv_5.setLeftContent(getString(R.string.cm_phone_chine))
        tv_5.showRightArrow(true)
        tv_5.setRightContent("-")
        tv_5.setOnClickListener {
            MySiteListSettingEditDialog.WifiGatewayChangeDialogBuilder(
                this,
                getString(R.string.cm_phone_chine),
                tv_5.getRightContent().trimStart(*charArrayOf()),
                object : MySiteListSettingEditDialog.OnClick {
                    // Mobile input is not validated and may be submitted as whatever string was
                    // entered.
                    override fun onSure(s: String) {
                        tv_5.setRightContent(s)
                        mobile = s
                    }
                }
            ).let {
                MySiteListSettingEditDialog(it)
            }
        }

        tv_6.setLeftContent(getString(R.string.cm_alarm_type))
        tv_6.showRightArrow(true)
        tv_6.setRightContent("-")
        tv_6.setOnClickListener {
            multiChoiceDialog()
        }
        tv_7.setLeftContent(getString(R.string.cm_select_device))
        tv_7.showRightArrow(true)
        tv_7.setRightContent("-")
        tv_7.setOnClickListener {
            // Nothing happens until a device list has arrived, which needs a prior alarm type
            // selection.
            if (list.isEmpty()) {
                return@setOnClickListener
            }
            val mDialog = WheelBottomDialog(this, list, 0, false)
            mDialog.setCancelText(getString(R.string.common_cancel))
            mDialog.setOkText(getString(R.string.common_next))
            mDialog.setMessage(getString(R.string.cm_select_device))
            mDialog.setCanceledOnTouchOutside(false)
            // pos indexes arrayList, which is kept parallel to list. If the chosen bean has a null
            // id, the previous selection in notificationIds is kept.
            mDialog.setOnOkListener { pos, item ->
                if (item != null) {
                    tv_7.setRightContent(item)
                    arrayList[pos].id?.let {
                        notificationIds.clear()
                        notificationIds.add(it)
                    }
                    mDialog.dismiss()
                }
            }
            mDialog.setOnCancelListener { mDialog.dismiss() }
            mDialog.show()
            selectDeviceBottomDialog = mDialog
        }
        // Checks run in this order: email set and well formed, siteId set and not empty, a device
        // chosen, an alarm type chosen. The first failure shows a tip and stops. mobile, timeZone
        // and receiveTime may still be null when submitted.
        confirm.setOnClickListener {
            if (!::email.isInitialized) {
                iosTipsDialog?.show(getString(R.string.error_email_format_incorrect), 0)
                return@setOnClickListener
            } else {
                if (!RegexUtils.isEmail(email)) {
                    iosTipsDialog?.show(getString(R.string.error_email_format_incorrect), 0)
                    return@setOnClickListener
                }
            }
            if (!::siteId.isInitialized) {
                iosTipsDialog?.show(getString(R.string.common_save_faild), 0)
                return@setOnClickListener
            } else {
                if (siteId == "") {
                    iosTipsDialog?.show(getString(R.string.common_save_faild), 0)
                    return@setOnClickListener
                }
            }
            if (notificationIds.size <= 0) {
                iosTipsDialog?.show(getString(R.string.cm_select_device), 0)
                return@setOnClickListener
            }
            if (notificationType.size <= 0) {
                iosTipsDialog?.show(getString(R.string.lora_first_select), 0)
                return@setOnClickListener
            }
            // subId is passed along with the form values, so the same call serves both new and
            // edited subscriptions.
            reportViewModel.creatSuber(
                email,
                mobile,
                subId,
                timeZone,
                receiveTime,
                notificationIds,
                notificationType
            )
        }

    }

    /**
     * Dismisses the loading tip and the tips dialog along with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTips()
        iosTipsDialog?.dismiss()
    }

    /**
     * Builds the items anew each time with every box unchecked, so an earlier selection is not
     * shown as preselected.
     */
    private fun multiChoiceDialog() {
        val list = ArrayList<IItem>()
        list.add(
            MultipleChoiceItem(
                "ALARM",getString(R.string.common_alarm), false, 0
            )
        )
        list.add(
            MultipleChoiceItem(
                "FAULT",getString(R.string.common_fault), false, 1
            )
        )
        list.add(
            MultipleChoiceItem(
                "INVERTER_PROTECT",getString(R.string.leftevent_inverter_protect), false, 2
            )
        )
        list.add(
            MultipleChoiceItem(
                "INVERTER_OFFLINE", getString(R.string.common_inverter_offine), false, 3
            )
        )
        // GW_OFFLINE is the only single-choice item and comes last, so the loop reaches it after
        // all the multiple-choice items.
        list.add(
            SingleChoiceItem(
                "GW_OFFLINE",getString(R.string.cm_gw_offline), false, 4
            )
        )
        BottomListDialog(this).setTitle(getString(R.string.cm_alarm_type)).setList(list)
            .setLeftButton(getString(R.string.common_cancel)) {
                it.dismiss()
            }
            .setRightButton(getString(R.string.common_ok)) {
                val checkedStatus = ArrayList<Int>()
                val checkedText = StringBuilder()
                // Example: with ALARM, FAULT and GW_OFFLINE checked, checkedStatus first becomes
                // [0, 1] with assetType 2. The GW_OFFLINE branch then clears it to [4], sets
                // assetType 1 and breaks. Items of itemType 2 are treated as multiple-choice and
                // itemType 1 as single-choice.
                for (bottomListItem in list) {
                    when (bottomListItem.itemType) {
                        2 -> {
                            val checkedItem: MultipleChoiceItem<*, *> = bottomListItem as MultipleChoiceItem<*, *>
                            if (checkedItem.isChecked) {
                                if (checkedItem.key == ALARM || checkedItem.key == FAULT || checkedItem.key == INVERTER_PROTECT || checkedItem.key == INVERTER_OFFLINE) {
                                    checkedStatus.add(checkedItem.value as Int)
                                    checkedText.append(checkedItem.name.toString() + "")
                                    assetType = 2
                                }
                            }
                        }

                        1 -> {
                            val checkedItem: SingleChoiceItem<*, *> = bottomListItem as SingleChoiceItem<*, *>
                            if (checkedItem.key == GW_OFFLINE) {
                                if (checkedItem.isChecked) {
                                    // Gateway offline excludes every other notification type
                                    checkedStatus.clear()
                                    checkedText.clear()
                                    checkedStatus.add(checkedItem.value as Int)
                                    checkedText.append(checkedItem.name.toString() + "")
                                    assetType = 1
                                    break
                                }
                            }
                        }
                    }
                }
                // If nothing was checked, the dialog stays open and the previous notificationType
                // is kept.
                if (checkedStatus.isEmpty()) {
                    return@setRightButton
                }
                tv_6.setRightContent(checkedText.toString().trimEnd(*charArrayOf()))
                notificationType = checkedStatus
                // Requests devices matching the new assetType, using the edit-mode request when a
                // subscription id is present. The observers in initView then refill the device
                // picker.
                if (subId != null) {
                    reportViewModel.subDeviceList(siteId, subId!!, assetType = assetType)
                }
                if(subId == null){
                    reportViewModel.deviceList(siteId,assetType)
                }
                it.dismiss()
            }.show()
    }

    /**
     * Offers the delivery mode: position 0 is real-time and position 1 is daily.
     */
    private fun bottomDialog() {
        val list = ArrayList<IItem>()
        list.add(
            ContentItem(
                "ALARM",getString(R.string.cm_real_time), 0
            )
        )
        list.add(
            ContentItem(
                "FAULT",getString(R.string.cm_daily_time), 1
            )
        )
        BottomListDialog(this).setTitle(getString(R.string.cm_gateway_type)).setList(list)
            .setOnItemClickListener { bottomListItem, position, dialogInterface ->
                when (position) {
                    // Real-time delivery clears the schedule values so creatSuber receives null
                    // for both, and hides the time and zone rows.
                    0 -> {
                        dialogInterface.dismiss()
                        receiveTime = null
                        timeZone = null
                        tv_2.setVisibility(View.GONE)
                        tv_3.setVisibility(View.GONE)
                        v_line2.setVisibility(View.GONE)
                        v_line3.setVisibility(View.GONE)
                        tv_1.setRightContent(getString(R.string.cm_real_time))
                    }

                    // Daily delivery only reveals the rows; any earlier time and zone values are
                    // kept and stay in use until they are changed.
                    1 -> {
                        dialogInterface.dismiss()
                        tv_2.setVisibility(View.VISIBLE)
                        tv_3.setVisibility(View.VISIBLE)
                        v_line2.setVisibility(View.VISIBLE)
                        v_line3.setVisibility(View.VISIBLE)
                        tv_1.setRightContent(getString(R.string.cm_daily_time))
                    }

                }
            }.setLeftButton(getString(R.string.common_cancel)) { it.dismiss() }
            .show()
    }
}
