/*
 * Shows one inverter's register settings as a flat list, reads their live values, and writes user
 * edits back to the device. myInitView attaches the presenter and, if the permission for this tab
 * position is granted, starts a chain of presenter callbacks: getAppRegisterSetting receives the
 * groups, onCheckSettingList receives them filtered by mFlag, and newReadAllRegister fills in
 * current values. Tapping a writable row opens a free-text dialog or a choice dialog, and
 * writeRegister updates that row after the presenter reports back. The adapter holds the same
 * itemList instance, so every update clears and refills it in place, then notifies.
 */
package com.dordatia.g3.ui.fragment

import com.dordatia.operator.ui.fragment.BaseSupportFragment
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dordatia.g3.adapter.NewInverterSettingModeSettingListAdapter
import com.dordatia.g3.bean.NewRegisterBean
import com.dordatia.g3.bean.NewRegisterGroupBean
import com.dordatia.g3.common.CommonUtil
import com.dordatia.g3.ui.widget.ListChooseDialog
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayInvertersBean
import com.dordatia.operator.httpclient.postparam.WriteRegisterPost
import com.dordatia.operator.presenter.MyInverterSettingPresenter
import com.dordatia.operator.ui.widget.NewEditDialog
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.util.view.OnRecyclerListener
import com.dordatia.operator.view.MyInverterSettingView
import kotlinx.android.synthetic.main.fragment_my_inverter_setting.*

class MyInverterSettingFragment: BaseSupportFragment(), MyInverterSettingView, OnRecyclerListener {

    // Created in myInitView and used with !! everywhere else, so no callback may arrive before
    // myInitView runs.
    var adapter : NewInverterSettingModeSettingListAdapter ?= null
    var presenter: MyInverterSettingPresenter ?= null


    // Keeps the latest groups from getAppRegisterSetting; the rows shown come from itemList, not
    // from this list.
    var list : ArrayList<NewRegisterGroupBean> ?= null
    // Shared by reference with the adapter, so it is cleared and refilled rather than replaced;
    // assigning a new list would leave the adapter showing the old one.
    var itemList : ArrayList<NewRegisterBean> ?= null

    // Picks the permission keys checked on load and on tap: 0, 1 or 2. Any other value skips the
    // load, and taps skip the write-permission check.
    var viewPosiont = 0
    // Passed unchanged to presenter.onCheckSettingList to choose which groups are kept.
    var mFlag = 0
    var mInverterDevice : MySiteInfoGatewayInvertersBean ?= null
    companion object{
        /**
         * Sets the fields directly. The device must be non-null before any load or write, since
         * later code dereferences it with !!.
         */
        fun newInstance(inverterDevice: MySiteInfoGatewayInvertersBean, flag : Int, viewPosiont : Int)
                : MyInverterSettingFragment {
            val fragment =
                MyInverterSettingFragment()
            fragment.mInverterDevice = inverterDevice
            fragment.mFlag = flag
            fragment.viewPosiont = viewPosiont
            return fragment
        }
    }

    override fun myInitView() {
        list = ArrayList()
        itemList = ArrayList()
        recyclerView.layoutManager = LinearLayoutManager(onContext())
        adapter = NewInverterSettingModeSettingListAdapter()
        // Gives the adapter the shared itemList, so later in-place changes show up after
        // notifyDataSetChanged.
        adapter!!.list = itemList
        adapter!!.onRecyclerListener = this
        recyclerView.adapter = adapter
        adapter!!.notifyDataSetChanged()

        presenter = MyInverterSettingPresenter(onContext())
        // Attaches the view before the first request, so the presenter's callbacks reach this
        // fragment.
        presenter!!.attachView(this)

        // Each position needs its own read permission. Without it, permissionTV is shown, no
        // request is made, and the list stays empty.
        if(viewPosiont == 0){
            if (SharedPrefUtil.with(getContext()).getBooleanEntity(Constants.limitedReadRegisters)){
                presenter!!.getAppRegisterSetting(mInverterDevice!!.versionNumber, mInverterDevice!!.id)
            }else{
                permissionTV.visibility = View.VISIBLE
            }

        }else if(viewPosiont == 1){
            if (SharedPrefUtil.with(getContext()).getBooleanEntity(Constants.expertReadRegister)){
                presenter!!.getAppRegisterSetting(mInverterDevice!!.versionNumber, mInverterDevice!!.id)
            }else{
                permissionTV.visibility = View.VISIBLE
            }

        }else if(viewPosiont == 2){
            if (SharedPrefUtil.with(getContext()).getBooleanEntity(Constants.upgradeFirmware)){
                presenter!!.getAppRegisterSetting(mInverterDevice!!.versionNumber, mInverterDevice!!.id)
            }else{
                permissionTV.visibility = View.VISIBLE
            }
        }
    }

    // Position 2 checks the same write permission as position 1. A failed check returns silently,
    // with no message to the user.
    override fun onItemClickListener(position: Int) {
        if(viewPosiont == 0){
            if (!SharedPrefUtil.with(getContext()).getBooleanEntity(Constants.limitedReadWriteRegisters)){
                return
            }
        }else if(viewPosiont == 1){
            if (!SharedPrefUtil.with(getContext()).getBooleanEntity(Constants.expertReadWriteRegister)){
                return
            }
        }else if(viewPosiont == 2){
            if (!SharedPrefUtil.with(getContext()).getBooleanEntity(Constants.expertReadWriteRegister)){
                return
            }
        }

        val bean = itemList!![position]
        // Only rows whose rw text contains "w" can be edited; read-only rows ignore taps.
        if(!bean.rw.contains("w")){
           return
        }
        // Rows with no enum values get numeric or text entry; rows with enum values get a pick
        // list instead.
        if (bean.enumValues == null || bean.enumValues.size == 0){
            val dialog =
                NewEditDialog(
                    onContext()
                )
            dialog.setTitle(getRegisterName(bean))
            dialog.setUnit(bean.units)
            dialog.setContent(bean.value)
            dialog.setOnOkClickListener(object :
                NewEditDialog.OkOnClickListener {
                override fun onOkClick() {
                    if (TextUtils.isEmpty(dialog.contentInfo)){
                        showToast("empty input")
                        return
                    }else{
                        val type = bean.type
                        // Only types "1" and "2" are parsed as numbers and range-checked; any
                        // other type sends the typed text as is.
                        if (type == "1" || type == "2"){
                            try {
                                val inputValue = dialog.contentInfo!!.toDouble()
                                // With no ranges, any number passes. Otherwise the value must fall
                                // inside at least one range: with ranges 0–10 and 20–30, 25 passes
                                // and 15 fails. A non-null but empty range list rejects every
                                // value. A range missing a key keeps 0.0 for it.
                                var isValidRegister = bean.valueRange == null
                                if (bean.valueRange != null) for (valueRangeMap in bean.valueRange) {
                                    var maxValue = 0.0
                                    var minValue = 0.0
                                    for ((key, value) in valueRangeMap) {
                                        if (key == "minValue") {
                                            minValue = value as Double
                                        } else if (key == "maxValue") {
                                            maxValue = value as Double
                                        }
                                    }
                                    if (minValue <= inputValue && inputValue <= maxValue) {
                                        isValidRegister = true
                                    }
                                }
                                if (!isValidRegister) {
                                    showToast(getString(R.string.common_invalid_value))
                                    return
                                }
                            } catch (e: NumberFormatException){
                                showToast("Invalid input")
                                return
                            }

                        }


                        val writeRegisterPost =
                            WriteRegisterPost()
                        writeRegisterPost.keyId = bean.id
                        val list =
                            ArrayList<String>()
                        // The target device is written as "gatewayLocationId-modbusId", for
                        // example "3-1".
                        list.add(mInverterDevice!!.gatewayLocationId.toString() + "-" + mInverterDevice!!.modbusId)
                        writeRegisterPost.devices = list
                        // The raw typed text is sent, not the parsed double, so "5" stays "5"
                        // rather than "5.0".
                        writeRegisterPost.value = dialog.contentInfo
                        presenter!!.writeRegister(
                            position,
                            writeRegisterPost
                        )
                    }
                }

                override fun onCancelClick() {

                }
            })

            // Each range becomes "min~max", and ranges are joined with two spaces, for example
            // "0.0~10.0  20.0~30.0". If maxValue is read before minValue, the partial "~10.0" gets
            // the min put in front of it. A range with only maxValue shows as "~10.0".
            var hint = ""
            if (bean.valueRange != null){
                for (valueRangeMap in bean.valueRange) {
                    var valueRange = ""
                    for ((key, value) in valueRangeMap) {
                        if (key == "minValue") {
                            val minValue = value as Double
                            if (TextUtils.isEmpty(valueRange)) {
                                valueRange += minValue
                            } else {
                                valueRange = minValue.toString() + valueRange
                            }
                        } else if (key == "maxValue") {
                            valueRange += "~" + (value as Double)
                        }
                    }
                    if (!TextUtils.isEmpty(valueRange)) {
                        hint = "$hint  $valueRange"
                    }
                }
            }
            dialog.setHint(hint.trim())
            dialog.showMyDialog()
        }else{
            val values = bean.enumValues
            // Stays -1 when the register has no current value or the value matches no enum entry,
            // so no item is preselected.
            var selectIndex = -1
            var currentValue = bean.value ?: ""

            val nameList =
                ArrayList<String>()
            var valueList =
                ArrayList<String>()
             for(i in values.indices){
                val map = values[i]
                val name = map["name"]
                val enName = map["enName"]
                val value = map["value"]
                // Labels follow the app language, while the value list keeps the same order. A
                // missing name, enName or value makes the !! throw.
                if (CommonUtil.getLanguage() == "zh"){
                    nameList.add(name!!)
                }else{
                    nameList.add(enName!!)
                }
                valueList.add(value!!)
                if (!TextUtils.isEmpty(currentValue)){
                    if (currentValue == value){
                        selectIndex = i
                    }
                }
            }

            val dialog = ListChooseDialog(onContext())
            dialog.setTitle(getRegisterName(bean))
            dialog.setCanceledOnTouchOutside(false)
            dialog.setItems(nameList, selectIndex)
            dialog.setMyOnSelectedListener(object :
                ListChooseDialog.MyOnSelectedListener {
                override fun onSelected(index: Int) {
                    val writeRegisterPost =
                        WriteRegisterPost()
                    writeRegisterPost.keyId = bean.id
                    val devices =
                        ArrayList<String>()
                    devices.add(mInverterDevice!!.gatewayLocationId.toString() + "-" + mInverterDevice!!.modbusId)
                    writeRegisterPost.devices = devices
                    // The chosen index maps into valueList, whose order matches nameList, so the
                    // stored enum value is written, not its label.
                    writeRegisterPost.value = valueList[index]
                    presenter!!.writeRegister(position, writeRegisterPost)
                }

            })
            dialog.show()
        }
    }

    // First presenter callback. It copies the groups, and if there are none it shows empty_view
    // and stops the chain.
    override fun getAppRegisterSetting(list: java.util.ArrayList<NewRegisterGroupBean>) {
        this.list!!.clear()
        this.list!!.addAll(list)

        if (this.list!!.size == 0){
            empty_view.visibility = View.VISIBLE
            return
        }
        // The presenter filters the groups by mFlag and answers through onCheckSettingList.
        presenter!!.onCheckSettingList(list, mFlag)
    }

    override fun onCheckSettingList(list: java.util.ArrayList<NewRegisterGroupBean>) {
        // Flattens the register keys of all groups into one list, in group order.
        var itemList = ArrayList<NewRegisterBean>()
        for(i in list.indices){
            val bean = list[i]
            bean.keys.let { itemList.addAll(it) }
        }
        this.itemList!!.clear()
        this.itemList!!.addAll(itemList)
        adapter!!.notifyDataSetChanged()
        // With no rows, it hides the loading indicator and shows empty_view. Otherwise it requests
        // all values, using only the first group's groupId.
        if (this.itemList!!.size == 0){
            hideLoading()
            empty_view.visibility = View.VISIBLE
            return
        }
        //全部读取
        presenter!!.newReadAllRegister(list[0].groupId, mInverterDevice!!.gatewayLocationId, mInverterDevice!!.modbusId)
    }

    // Called after a write, with the position captured at tap time; only that row's value changes.
    override fun writeRegister(position: Int, value: String) {
        itemList!![position].setValue(value)
        adapter!!.notifyDataSetChanged()
    }

    private fun getRegisterName(bean: NewRegisterBean): String {
        return if (CommonUtil.getLanguage() == "zh") {
            bean.cnName
        } else {
            bean.name
        }
    }

    // Matches values by each row's name. Rows whose name is missing from the map get null.
    override fun newReadAllRegister(maps: Map<String, String>) {
        for (i in itemList!!.indices){
            itemList!![i].setValue(maps[itemList!![i].name])
        }
        adapter!!.notifyDataSetChanged()
    }

    // Cancels pending requests and detaches, so no callback touches views after the fragment is
    // destroyed.
    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }

    // Layout holding recyclerView, permissionTV and empty_view used above.
    override fun setLayoutId(): Int {
        return R.layout.fragment_my_inverter_setting
    }

}
