/*
 * Shows one group of inverter registers, chosen from a list of register groups passed in the
 * intent, with their current values, and lets the user write new values. onCreate reads the
 * groups, the device and the group index, then initView fills the adapter from that group's keys
 * and asks the presenter to read every register. The newReadAllRegister and writeRegister
 * callbacks update items in itemList in place and refresh the adapter. Tapping a row checks a
 * stored permission and the register's rw flag, then opens a free-input dialog with range checks
 * or a list of enumerated values. The group selector swaps itemList to another group and reads it
 * again.
 */
package com.dordatia.g3.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dordatia.g3.adapter.NewInverterSettingModeSettingListAdapter
import com.dordatia.g3.bean.NewRegisterBean
import com.dordatia.g3.bean.NewRegisterGroupBean
import com.dordatia.g3.common.CommonUtil
import com.dordatia.g3.ui.widget.ListChooseDialog
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayInvertersBean
import com.dordatia.operator.dialog.NewMySiteInfoExpertSelectCommandDialog
import com.dordatia.operator.dialog.NewSiteEditRegisterDialog
import com.dordatia.operator.httpclient.postparam.WriteRegisterPost
import com.dordatia.operator.presenter.NewInverterSettingModeSettingListPresenter
import com.dordatia.operator.ui.activity.BaseActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.util.view.OnRecyclerListener
import com.dordatia.operator.view.NewInverterSettingModeSettingListView
import kotlinx.android.synthetic.main.activity_new_inverter_setting_mode_setting_list.*

class NewInverterSettingModeSettingListActivity : BaseActivity(), NewInverterSettingModeSettingListView, OnRecyclerListener{
    // Created in initView and attached to this view; later uses dereference it with !!, so it must
    // exist before any tap, group selection or onDestroy.
    var presenter: NewInverterSettingModeSettingListPresenter? = null
    // The adapter holds this same list, so it is changed in place with clear, addAll or value
    // updates, then notifyDataSetChanged, rather than replaced.
    var itemList: ArrayList<NewRegisterBean>? = null
    // Index into list of the group opened first; a group picked later through the selector does
    // not change it.
    var position = 0
    var viewPosiont = 0 //0代表只读写  1 代表专家读写 2 代表专家读
    var adapter: NewInverterSettingModeSettingListAdapter? = null
    var list: ArrayList<NewRegisterGroupBean>? = null
    // Its gatewayLocationId and modbusId address each read, and joined with "-" they name the
    // device in each write.
    var mInverterDevice: MySiteInfoGatewayInvertersBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_inverter_setting_mode_setting_list)
        // Both extras must be present, because casting null to these non-null types throws.
        list = intent.getSerializableExtra(Constants.APP_PROJECT) as ArrayList<NewRegisterGroupBean>
        mInverterDevice = intent.getSerializableExtra("devices") as MySiteInfoGatewayInvertersBean
        // Without the extra, the first group is shown.
        position = intent.getIntExtra("position", 0)
        viewPosiont = intent.getIntExtra("viewPosiont", 0)
        // Created empty here so initView can fill it with addAll.
        itemList = ArrayList()
        initView()
    }

    private fun initView(){
        backTV.setOnClickListener {
            finish()
        }
        selectSettingListTV.setOnClickListener {
            presenter!!.onSelectSettingModeList(list!!)
        }

        // "zh" shows groupName and any other language shows enName; getRegisterName and the enum
        // list follow the same rule.
        if(CommonUtil.getLanguage() == "zh"){
            titleTV.text = list!![position].groupName
            selectSettingListTV.text = list!![position].groupName
        } else {
            titleTV.text = list!![position].enName
            selectSettingListTV.text = list!![position].enName
        }

        // The rows are the group's own key objects, so setting a value on a row also changes that
        // key in list.
        itemList!!.addAll(list!![position].keys)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = NewInverterSettingModeSettingListAdapter()
        // The adapter shares itemList, so later changes only need notifyDataSetChanged.
        adapter!!.list = itemList
        adapter!!.onRecyclerListener = this
        recyclerView.adapter = adapter
        adapter!!.notifyDataSetChanged()
        presenter = NewInverterSettingModeSettingListPresenter(this)
        presenter!!.attachView(this)
        // The first read is requested after the adapter holds itemList, so newReadAllRegister has
        // rows to match names against.
        presenter!!.newReadAllRegister(list!![position].groupId, mInverterDevice!!.gatewayLocationId, mInverterDevice!!.modbusId)
    }

    override fun onItemClickListener(position: Int) {
        // Each view mode needs its stored write permission before any edit opens. A viewPosiont
        // outside 0..2 skips these checks.
        if (viewPosiont == 0) {
            if (!SharedPrefUtil.with(this).getBooleanEntity(Constants.limitedReadWriteRegisters)) {
                return
            }
        } else if (viewPosiont == 1) { //专家模式 读写
            if (!SharedPrefUtil.with(this).getBooleanEntity(Constants.expertReadWriteRegister)) {
                return
            }
        } else if (viewPosiont ==2){
            if (!SharedPrefUtil.with(this).getBooleanEntity(Constants.expertReadWriteRegister)) {
                return
            }
        }
        // This position is the tapped row, not the field; writeRegister passes it on so its
        // callback updates the same row.
        val currRegister = itemList!![position]
        val rw = currRegister.rw
        // A register whose rw lacks "w", such as "r", opens no dialog.
        if (!rw.contains("w")) return

        val enumValues = currRegister.enumValues
        // A null or empty enumValues gets a free-text dialog; otherwise the user picks from the
        // named options.
        if (enumValues == null || enumValues.size == 0) {
            NewSiteEditRegisterDialog(NewSiteEditRegisterDialog.NewSiteEditRegisterDialogBuilder(this,currRegister){
                if (TextUtils.isEmpty(it)) {
                    showMsg("empty input")
                    return@NewSiteEditRegisterDialogBuilder
                }
                var isInputValueValid = false
                val type = currRegister.type
                // Only types "1" and "2" are checked against valueRange; without one, any number
                // passes. Each range holds "minValue" and "maxValue", which must be Doubles or the
                // cast throws.
                if ("1" == type || "2" == type) {
                    var inputValue = 0.0
                    try {
                        // For example "12.5" parses, while "abc" shows "Invalid input" and nothing
                        // is written.
                        inputValue = it.toDouble()
                    } catch (e: NumberFormatException) {
                        showMsg("Invalid input")
                        return@NewSiteEditRegisterDialogBuilder
                    }

                    //check value invalid
                    isInputValueValid = currRegister.valueRange == null
                    // The input passes if it lies inside any one range, bounds included. With
                    // ranges 0..10 and 20..30, 25 passes and 15 fails. A range that lacks a key
                    // keeps 0.0 for that bound.
                    if (currRegister.valueRange != null) for (valueRange in currRegister.valueRange) {
                        var minValue = 0.0
                        var maxValue = 0.0
                        for ((key, value) in valueRange) {
                            if ("minValue".equals(key)) {
                                minValue = value as Double
                            } else if ("maxValue".equals(key)) {
                                maxValue = value as Double
                            }
                        }
                        if (minValue <= inputValue && inputValue <= maxValue) {
                            isInputValueValid = true
                        }
                    }
                    if (!isInputValueValid) {
                        showMsg(getString(R.string.common_invalid_value))
                    }
                } else {
                    // Other types skip parsing, so any non-empty text is written.
                    isInputValueValid = true
                }
                if (isInputValueValid) {
                    val postParams = WriteRegisterPost()
                    postParams.keyId = currRegister.id

                    val deviceList = ArrayList<String>()
                    deviceList.add(mInverterDevice!!.gatewayLocationId + "-" + mInverterDevice!!.modbusId)
                    postParams.devices = deviceList
                    // The raw text is sent, not the parsed number, so "5.0" stays "5.0".
                    postParams.value = it
                    presenter!!.writeRegister(position, postParams)
                }
            })
        } else {
            val nameList = ArrayList<String>()
            val valueList = ArrayList<String>()
            // Stays -1 when the register has no value or its value matches no option; it is the
            // preselected index given to setItems.
            var originIdx = -1
            enumValues.forEachIndexed { index, enumValue ->
                val name = enumValue["name"]
                val enName = enumValue["enName"]
                val value = enumValue["value"]
                if (CommonUtil.getLanguage() == "zh"){
                    // The !! on name, enName and value throws if an option lacks the key that is
                    // read.
                    nameList.add(name!!)
                }else{
                    nameList.add(enName!!)
                }

                valueList.add(value!!)
                // nameList and valueList are filled at the same indices, so the index picked from
                // the names selects the matching value.
                if (!TextUtils.isEmpty(currRegister.value) && currRegister.value == value) {
                    originIdx = index
                }
            }
            val editDialog = ListChooseDialog(this)
            editDialog.setTitle(getRegisterName(currRegister))
            // The dialog cannot be dismissed by tapping outside it.
            editDialog.setCanceledOnTouchOutside(false)
            editDialog.setItems(nameList, originIdx)
            editDialog.setMyOnSelectedListener {itemIdx ->
                val postParams = WriteRegisterPost()
                postParams.keyId =currRegister.id

                val deviceList = ArrayList<String>()
                deviceList.add(mInverterDevice!!.gatewayLocationId + "-" + mInverterDevice!!.modbusId)
                postParams.devices = deviceList
                postParams.value = valueList[itemIdx]
                presenter!!.writeRegister(position, postParams)
            }
            editDialog.show()
        }
    }

    override fun onSelectSettingModeList(list: ArrayList<String>) {
        // The index the dialog returns is used directly as an index into this.list, so the names
        // shown must be in the same order as the groups.
        val newMySiteInfoExpertSelectCommandDialog = NewMySiteInfoExpertSelectCommandDialog(NewMySiteInfoExpertSelectCommandDialog.NewMySiteInfoExpertSelectCommandDialogBuilder(this,getString(R.string.new_my_site_info_expert_dialog_title),list){
            // The rows are replaced before the new read, and the read results then fill in their
            // values.
            itemList!!.clear()
            itemList!!.addAll(this.list!![it].keys)
            adapter!!.notifyDataSetChanged()
            presenter!!.newReadAllRegister(this.list!![it].groupId, mInverterDevice!!.gatewayLocationId, mInverterDevice!!.modbusId)
            if(CommonUtil.getLanguage() == "zh"){
                selectSettingListTV.text = this.list!![it].groupName
            } else {
                selectSettingListTV.text = this.list!![it].enName
            }
        })
    }

    // "zh" gives cnName and any other language gives name.
    private fun getRegisterName(currRegister: NewRegisterBean):String{
        return if (CommonUtil.getLanguage() == "zh"){
            currRegister.cnName
        }else {
            currRegister.name
        }
    }


    // Each row is matched by its name. With maps {"A":"5"}, row "A" gets "5" and row "B" gets
    // null.
    override fun newReadAllRegister(maps: Map<String, String>) {
        for (i in 0 until itemList!!.size){
            itemList!![i].value = maps[itemList!![i].name]
        }
        adapter!!.notifyDataSetChanged()
    }

    // position is the row index that onItemClickListener passed to the presenter, and the row
    // takes the value reported back.
    override fun writeRegister(position: Int, value: String) {
        itemList!![position].value = value
        adapter!!.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending requests are cancelled before the view is detached.
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
