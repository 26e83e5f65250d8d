/*
 * Shows and edits a gateway's cellular APN settings, reading and writing the shared
 * gatewayStatusInfo held by the BleAnalysis singleton. The list has one switch row for the APN
 * mode and, only in custom mode, four child rows for name, username, password and auth type. Each
 * edit dialog writes its value into both the shared status object and the matching row. Saving
 * checks the custom fields, asks for confirmation and sends a BLE command through the activity
 * when it is a BleConnecter. Replies reach the view model only while the fragment is visible, and
 * its LiveData closes the loading tip and shows the result dialog.
 */
package com.dordatia.operator.mvp.dongle_gateway.network.setting

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.bean.ble.BleCommand
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.data.BleConnecter
import com.dordatia.operator.mvp.dongle_gateway.network.cellular.CellularItem
import com.dordatia.operator.mvp.dongle_gateway.network.cellular.DongleCellularViewModel
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.widget.EditDialog
import com.dordatia.operator.ui.widget.LinkitDialog
import com.dordatia.operator.ui.widget.ListChooseDialog
import com.dordatia.g3.utils.BleAnalysis
import com.dordatia.operator.util.bleanalysis.BleProtocol
import com.dordatia.operator.util.bleutils.BleReceiveInterface
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.android.synthetic.main.dongle_cellular_fragment.view.*

class CellularSettingFragment : BaseSupportFragment() {

    // Kept so customizeApn can scroll to the rows it appends. It stays null until onCreateView
    // assigns the inflated list.
    private var cellularRv: RecyclerView? = null

    // One adapter for the fragment's lifetime, so click handlers can index its data by the
    // positions they receive.
    val cellularListAdapter = CellularListAdapter()

    // Picks a row layout from each CellularItem's itemType. CONTENT_ITEM and CHILD_ITEM share one
    // binding; SWITCH_ITEM is bound only when its key is AUTO_APN.
    class CellularListAdapter : BaseMultiItemQuickAdapter<CellularItem, BaseViewHolder>(){

        init {
            addItemType(CONTENT_ITEM, R.layout.item_option)
            addItemType(CHILD_ITEM, R.layout.item_option_child)
            addItemType(SWITCH_ITEM, R.layout.item_option_switch)
        }
        // Receives the switch view, its new checked state and the row's adapter position. The
        // fragment installs it in onCreateView.
        private var onCheckedChangeListener : ((View,Boolean,Int) ->Unit)? = null

        fun setOnCheckedChangeListener(l : ((View,Boolean,Int) ->Unit)? ) {
            onCheckedChangeListener  = l
        }
        override fun convert(helper: BaseViewHolder, item: CellularItem) {
            when(item.itemType) {
                CONTENT_ITEM, CHILD_ITEM -> {
                    // The right arrow is shown only on operable rows, marking them as tappable for
                    // editing.
                    if(item.operable){
                        helper.setGone(R.id.tv_right_arrow,false)
                    }else{
                        helper.setGone(R.id.tv_right_arrow,true)
                    }
                    helper.setText(R.id.tv_key,item.name)
                    helper.setText(R.id.tv_value,item.value)
                }
                SWITCH_ITEM -> {
                    if(item.key == AUTO_APN){
                        helper.setText(R.id.tv_key,item.name)
                        val switchView = helper.getView<SwitchMaterial>(R.id.switchView)
                        // The listener is detached before isChecked is set. Otherwise rebinding a
                        // row would fire the fragment's callback and flip the mode again.
                        switchView.setOnCheckedChangeListener(null)
                        // "0" = custom APN, "1" = auto APN, "2" = auto APN that cannot be changed
                        when(item.value){
                            "0"->{
                                switchView.isChecked = true
                                helper.setText(R.id.tv_value,R.string.dginfo_cellular_custom_apn)
                            }
                            "1"->{
                                switchView.isChecked = false
                                helper.setText(R.id.tv_value,R.string.dginfo_cellular_auto_apn)
                            }
                            "2"->{
                                // For "2" the checked state is left as the view already had it,
                                // and the switch is disabled.
                                helper.setText(R.id.tv_value,R.string.dginfo_cellular_auto_apn)
                                helper.setEnabled(R.id.switchView,false)
                            }
                        }
                        // adapterPosition is read when the switch is toggled, not when it is
                        // bound, so it stays correct after child rows are inserted or removed.
                        switchView.setOnCheckedChangeListener { buttonView, isChecked ->
                            onCheckedChangeListener?.invoke(buttonView,isChecked,helper.adapterPosition)
                        }
                    }
                }
            }
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dongle_cellular_fragment, container, false)
        // Toolbar has Back, which pops this fragment, and Save, which validates and sends the
        // current settings.
        view.toolbar.setTvCenter(getString(R.string.dginfo_cellular_info))
        view.toolbar.setLeftText(getString(R.string.common_back))
        view.toolbar.tvLeftIcon.setOnClickListener { pop() }
        view.toolbar.setRightText(getString(R.string.common_save))
        // In custom mode (autoApn 0), the name must be non-empty and username, password and auth
        // must be non-null. An empty username or password passes this check.
        view.toolbar.tvRightIcon.setOnClickListener {
            val gatewayStatusInfo = BleAnalysis.getInstance().gatewayStatusInfo
            gatewayStatusInfo?:return@setOnClickListener
            val autoApn = gatewayStatusInfo.autoApn
            if(autoApn!=null&&autoApn==0){
                if(gatewayStatusInfo.getsApnn().isNullOrEmpty()||gatewayStatusInfo.getsApnu()==null||gatewayStatusInfo.getsApnp()==null||gatewayStatusInfo.getsApna()==null ){
                    context?.showTipsWillUserClose(getString(R.string.cannot_be_empty))
                    return@setOnClickListener
                }
            }

            activity?: return@setOnClickListener
            CupertinoDialog(activity!!).apply {
                setIconResource(R.drawable.ic_login_error_hint)
                setMessage(getString(R.string.dginfo_cellular_save_edit_config))
                setLeftButton(getString(R.string.common_cancel))
                setRightButton(getString(R.string.common_save)){
                    // The loading tip is closed by cancelTips in the LiveData observers set up in
                    // onActivityCreated.
                    showLoading(getString(R.string.common_save))
                    val command = BleCommand()
                    // The command body comes from BleProtocol.getApnInfo(). Its reply flows back
                    // through bleReceiveInterface to the view model.
                    command.body = BleProtocol.getApnInfo()
                    connecter?.sendCommand(command)
                }
            }.show()
        }
        cellularRv = view.cellularList?.apply {
            adapter = cellularListAdapter
        }
        // Dispatches a row tap on the row's key. The switch row toggles the mode, and each child
        // row opens a chooser or text editor.
        cellularListAdapter.setOnItemClickListener { _, _, position ->
            val cellularItem = cellularListAdapter.data[position]
            when(cellularItem.key){
                AUTO_APN->{
                    // A tap works like the switch: "1" (auto) turns on custom mode, "0" turns on
                    // auto mode, and "2" only shows a tip.
                    if(cellularItem.value == "2") {
                        context?.showTipsWillUserClose(getString(R.string.dginfo_cellular_autoApn_notAllow))
                    }else if(cellularItem.value == "1"){
                        customizeApn(position,cellularItem)
                    }else if(cellularItem.value == "0"){
                        autoApn(position,cellularItem)
                    }
                }
                S_APN_A->{
                    context?:return@setOnItemClickListener
                    val listChooseDialog = ListChooseDialog(context!!)
                    listChooseDialog.setTitle(cellularListAdapter.data[position].name)
                    // The list order makes each index equal to the sApna code used in customizeApn
                    // and onActivityCreated: NONE 0, PAP 1, CHAP 2, PAP_CHAP 3. The row's current
                    // text preselects its index.
                    val list = arrayListOf<String>(NONE, PAP, CHAP, PAP_CHAP)
                    listChooseDialog.setItems(list,list.indexOf(cellularListAdapter.data[position].value))
                    listChooseDialog.setMyOnSelectedListener { selected ->
                        val bleAnalysis = BleAnalysis.getInstance()
                        val gatewayStatusInfo = bleAnalysis.gatewayStatusInfo
                        var sApna: Int = selected

                        // For example, selecting 2 sets the row to "CHAP" and stores code 2. An
                        // index outside 0..3 stores 0 and leaves the row text as it was.
                        if(selected in list.indices.toList()){
                            val gatewayItem = cellularListAdapter.data[position]
                            gatewayItem.value = list[selected]
                            cellularListAdapter.setData(position,gatewayItem)
                        }else{
                            sApna = 0
                        }
                        // The choice is written into the shared status object, which is what Save
                        // reads.
                        gatewayStatusInfo.setsApna(sApna)
                    }
                    listChooseDialog.show()
                }
                S_APN_N->{

                    context?:return@setOnItemClickListener
                    val editDialog = EditDialog(context!!)
                    editDialog.setTitle(cellularListAdapter.data[position].name)
                    val gatewayStatusInfo = BleAnalysis.getInstance().gatewayStatusInfo
                    // The hint shows the stored name, so the field starts empty and the user types
                    // a full replacement.
                    editDialog.nameEdit.hint = gatewayStatusInfo?.getsApnn()?:""
                    editDialog.setOnOkClickListener(object : EditDialog.OkOnClickListener{
                        override fun onOkClick() {
                            val sApnn = editDialog.nameEdit.text.toString()
                            // Length is counted in UTF-8 bytes, not characters. For example, 22
                            // three-byte characters make 66 bytes, over 64, and are rejected.
                            if(sApnn.toByteArray().size>64){
                                getContext()?.showTipsWillUserClose(getString(R.string.apn_name_too_long))
                                return
                            }
                            // The emptiness check comes after the length check. An empty name is
                            // rejected, unlike an empty password or username.
                            if(sApnn.isNullOrEmpty()){
                                getContext()?.showTipsWillUserClose(getString(R.string.apn_name_cannot_be_empty))
                                return
                            }
                            gatewayStatusInfo.setsApnn(sApnn)
                            val gatewayItem = cellularListAdapter.data[position]
                            gatewayItem.value = sApnn
                            cellularListAdapter.setData(position,gatewayItem)
                        }
                        override fun onCancelClick() {
                        }

                    })
                    editDialog.showMyDialog()
                }
                S_APN_P->{
                    context?:return@setOnItemClickListener
                    val editDialog = EditDialog(context!!)
                    editDialog.setTitle(cellularListAdapter.data[position].name)
                    val gatewayStatusInfo = BleAnalysis.getInstance().gatewayStatusInfo
                    editDialog.nameEdit.hint = gatewayStatusInfo?.getsApnp()?:""
                    // Visible-password input type, so the password is shown in plain text while it
                    // is typed.
                    editDialog.nameEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    editDialog.setOnOkClickListener(object : EditDialog.OkOnClickListener{
                        override fun onOkClick() {
                            val sApnp = editDialog.nameEdit.text.toString()
                            // Limit is 32 UTF-8 bytes. An empty password is accepted and stored.
                            if(sApnp.toByteArray().size>32){
                                getContext()?.showTipsWillUserClose(getString(R.string.apn_password_too_long))
                                return
                            }
                            gatewayStatusInfo.setsApnp(sApnp)
                            val gatewayItem = cellularListAdapter.data[position]
                            gatewayItem.value = sApnp
                            cellularListAdapter.setData(position,gatewayItem)
                        }
                        override fun onCancelClick() {
                        }

                    })
                    editDialog.showMyDialog()
                }
                S_APN_U->{
                    context?:return@setOnItemClickListener
                    val editDialog = EditDialog(context!!)
                    editDialog.setTitle(cellularListAdapter.data[position].name)
                    val gatewayStatusInfo = BleAnalysis.getInstance().gatewayStatusInfo
                    editDialog.nameEdit.hint = gatewayStatusInfo?.getsApnu()?:""
                    editDialog.setOnOkClickListener(object : EditDialog.OkOnClickListener{
                        override fun onOkClick() {
                            val sApnu = editDialog.nameEdit.text.toString()
                            // Limit is 32 UTF-8 bytes. An empty username is accepted and stored.
                            if(sApnu.toByteArray().size>32){
                                getContext()?.showTipsWillUserClose(getString(R.string.apn_username_too_long))
                                return
                            }
                            gatewayStatusInfo.setsApnu(sApnu)
                            val gatewayItem = cellularListAdapter.data[position]
                            gatewayItem.value = sApnu
                            cellularListAdapter.setData(position,gatewayItem)
                        }
                        override fun onCancelClick() {
                        }

                    })
                    editDialog.showMyDialog()
                }
            }
        }
        // Checked means custom APN, matching how convert sets the switch from "0" and "1".
        cellularListAdapter.setOnCheckedChangeListener { _, isChecked, position ->
            val cellularItem = cellularListAdapter.data[position]
            if(cellularItem.key == AUTO_APN){
                if(cellularItem.value == "2"){
                    context?.showTipsWillUserClose(getString(R.string.dginfo_cellular_autoApn_notAllow))
                }else{
                    if(isChecked){
                        customizeApn(position,cellularItem)
                    }else{
                        autoApn(position,cellularItem)
                    }
                }
            }
        }
        return view
    }

    // Switches to auto mode: sets autoApn to 1, replaces the switch row with value "1", then drops
    // every row whose key starts with "sApn". Removal runs from the last index down, so a removal
    // does not shift indices not yet visited. For example, [autoApn, sApnn, sApnu, sApnp, sApna]
    // drops indices 4 to 1 and keeps 0.
    private fun autoApn(position: Int, autoApnItem:CellularItem) {
        BleAnalysis.getInstance().gatewayStatusInfo.autoApn = 1
        // A new item with the same key, name, type and operable flag replaces the old one at the
        // same position.
        cellularListAdapter.setData(position, CellularItem(autoApnItem.key,autoApnItem.name,"1",autoApnItem.itemType,autoApnItem.operable))
        for(index in (cellularListAdapter.data.size-1) downTo 0 ){
            val key = cellularListAdapter.data[index].key
            if(key.startsWith("sApn")){
                cellularListAdapter.removeAt(index)
            }
        }
    }

    // Switches to custom mode: sets autoApn to 1's counterpart 0, marks the switch row "0", then
    // appends the four child rows filled from the stored values. Missing values show as empty
    // text.
    private fun customizeApn(position: Int, autoApnItem:CellularItem) {
        BleAnalysis.getInstance().gatewayStatusInfo.autoApn = 0
        cellularListAdapter.setData(position,CellularItem(autoApnItem.key,autoApnItem.name,"0",autoApnItem.itemType,autoApnItem.operable))
        val list = arrayListOf<CellularItem>()
        val gatewayStatusInfo = BleAnalysis.getInstance().gatewayStatusInfo
        list.add(CellularItem(S_APN_N, getString(R.string.dginfo_cellular_autoApn_name),gatewayStatusInfo?.getsApnn()?:"",CHILD_ITEM,true))
        list.add(CellularItem(S_APN_U, getString(R.string.common_username),gatewayStatusInfo?.getsApnu()?:"",CHILD_ITEM,true))
        list.add(CellularItem(S_APN_P, getString(R.string.common_password),gatewayStatusInfo?.getsApnp()?:"",CHILD_ITEM,true))
        list.add(
            CellularItem(
                S_APN_A,
                getString(R.string.dginfo_cellular_autoApn_sApna),
                when (gatewayStatusInfo?.getsApna()) {
                    // These codes map to the same names, and in the same order, as the S_APN_A
                    // chooser list. Any other code, or null, shows as an empty string.
                    0 -> {
                        NONE
                    }
                    1 -> {
                        PAP
                    }
                    2 -> {
                        CHAP
                    }
                    3 -> {
                        PAP_CHAP
                    }
                    else -> ""
                }  ,CHILD_ITEM,true))

        // The rows are appended at the end of the list, after whatever rows are already there.
        cellularListAdapter.addData(list)
        // Scrolls so the newly appended child rows are on screen.
        cellularRv?.scrollToPosition(cellularListAdapter.itemCount - 1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(DongleCellularViewModel::class.java)
        // The value is a string resource id. cancelTips runs before the null check, so even a null
        // update closes the loading tip.
        viewModel?.errorStringRes_2?.observe(viewLifecycleOwner, Observer {
            cancelTips()
            if(it==null) return@Observer
            context?:return@Observer
            LinkitDialog(context!!).apply {
                setTitleIcon(getString(R.string.fa_warning))
                setContent(getString(it))
            }.showMyDialog()
        })

        // Any non-null value means success; only its presence is used, not its content.
        viewModel?.saveSuccessLiveData?.observe(viewLifecycleOwner, Observer {
            cancelTips()
            if(it==null) return@Observer
            context?:return@Observer
            LinkitDialog(context!!).apply {
                setTitleIcon(getString(R.string.fa_save))
                setContent(getString(R.string.common_save_success))
            }.showMyDialog()
        })

        val gatewayStatusInfo = BleAnalysis.getInstance().gatewayStatusInfo
        // With no status info the adapter stays empty.
        gatewayStatusInfo?: return
        val list = arrayListOf<CellularItem>()
        // The mode code is stored as text, so "0", "1" or "2" match the cases in convert and the
        // click handlers. A null mode becomes "null" and matches none of them.
        list.add(CellularItem(AUTO_APN, getString(R.string.dginfo_cellular_apn_mode),gatewayStatusInfo.autoApn.toString(),SWITCH_ITEM))
        gatewayStatusInfo.apply {
            // Child rows are built only in custom mode, matching what customizeApn adds and
            // autoApn removes.
            if(autoApn!=null&&autoApn==0){
                list.add(CellularItem(S_APN_N, getString(R.string.dginfo_cellular_autoApn_name),getsApnn()?:"",CHILD_ITEM,true))
                list.add(CellularItem(S_APN_U, getString(R.string.common_username),getsApnu()?:"",CHILD_ITEM,true))
                list.add(CellularItem(S_APN_P, getString(R.string.common_password),getsApnp()?:"",CHILD_ITEM,true))
                list.add(CellularItem(S_APN_A, getString(R.string.dginfo_cellular_autoApn_sApna),
                    when (getsApna()) {
                        0 -> {
                            NONE
                        }
                        1 -> {
                            PAP
                        }
                        2 -> {
                            CHAP
                        }
                        3 -> {
                            PAP_CHAP
                        }
                        else -> ""
                    }  ,CHILD_ITEM,true))
            }
        }
        // setList replaces any rows already in the adapter with this freshly built list.
        cellularListAdapter.setList(list)
    }

    // Resolved on every access from the current activity. It is null when the activity is not a
    // BleConnecter, and then commands and listeners are skipped.
    val connecter: BleConnecter?
        get() = if (activity is BleConnecter) activity as BleConnecter else null

    private var viewModel: DongleCellularViewModel? = null

    // Removing the listener while hidden stops replies and timeouts from reaching this view model.
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        connecter?.removeReceiveListener(bleReceiveInterface)
    }

    // The listener is added again each time the fragment becomes visible.
    override fun onSupportVisible() {
        super.onSupportVisible()
        connecter?.addReceiveListener(bleReceiveInterface)
    }

    // Passes raw replies and timeouts to the view model, which publishes the outcome on the
    // LiveData observed in onActivityCreated.
    private val bleReceiveInterface = object : BleReceiveInterface{
        override fun receiveFromBle(lastSendCommand: ByteArray?, retData: ByteArray?) {
            viewModel?.receiveFromBle(lastSendCommand,retData)
        }

        override fun commandTimeOut(lastSendCommand: ByteArray?, errStr: String?) {
            viewModel?.commandTimeOut(lastSendCommand,errStr)
        }
    }

    companion object {
        /**
         * Item types used by the adapter to pick layouts.
         */
        const val CONTENT_ITEM = 0
        const val CHILD_ITEM = 1
        const val SWITCH_ITEM = 2
        /**
         * The four child keys share the "sApn" prefix that autoApn uses to find and remove them.
         */
        const val AUTO_APN = "autoApn"
        const val S_APN_A = "sApna"
        const val S_APN_N = "sApnn"
        const val S_APN_P = "sApnp"
        const val S_APN_U = "sApnu"
        /**
         * Auth type names. Their order in the S_APN_A chooser list gives their codes, 0 to 3.
         */
        const val NONE = "NONE"
        const val PAP = "PAP"
        const val CHAP = "CHAP"
        const val PAP_CHAP = "PAP/CHAP"
        @JvmStatic
        fun newInstance(): CellularSettingFragment {
            return CellularSettingFragment()
        }
    }
}
