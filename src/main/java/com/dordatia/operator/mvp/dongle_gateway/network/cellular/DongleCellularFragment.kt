/*
 * Shows the gateway's cellular status as a list and lets the user edit the APN settings, which are
 * saved over BLE. onCreateView wires the toolbar, the adapter and the tap and switch handlers.
 * onActivityCreated builds the rows from the shared gateway status object in BleAnalysis and
 * observes the view model. Edits go straight into that shared object and into the adapter rows.
 * Nothing is sent until the save prompt is confirmed through SaveConfirmListener. BLE replies
 * reach the view model only while the fragment is visible.
 */
package com.dordatia.operator.mvp.dongle_gateway.network.cellular

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.BleConnecter
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.widget.EditDialog
import com.dordatia.operator.ui.widget.LinkitDialog
import com.dordatia.operator.ui.widget.ListChooseDialog
import com.dordatia.operator.ui.widget.MyToolBar
import com.dordatia.g3.utils.BleAnalysis
import com.dordatia.operator.util.bleutils.BleReceiveInterface
import com.google.android.material.switchmaterial.SwitchMaterial

@Suppress("DEPRECATION")
@Deprecated("于2021年3月26日18:32:04废弃", ReplaceWith("com.dordatia.operator.mvp.dongle_gateway.network.cellular.CellularInfoFragment"))
class DongleCellularFragment : BaseSupportFragment() {

    /**
     * This is nullable because it is only found in onCreateView. customizeApn uses it to scroll
     * after adding rows.
     */
    private var cellularRv: RecyclerView? = null

    /**
     * This is public so the APN edit listeners can read and replace rows by position.
     */
    val cellularListAdapter = CellularListAdapter()

    companion object {
        const val ACT = "act"
        const val AUTO_APN = "autoApn"
        const val BAND = "band"
        const val BER = "ber"
        const val CGMR = "cgmr"
        const val CHAP = "CHAP"
        // These are the view types registered in CellularListAdapter: CONTENT_ITEM for status
        // rows, CHILD_ITEM for the editable APN rows and SWITCH_ITEM for the APN mode switch.
        const val CHILD_ITEM = 1
        const val CONTENT_ITEM = 0
        const val CSS = "css"
        const val CUS = "cus"
        const val CUSD = "cusd"
        const val ICCID = "iccid"
        const val IMEI = "imei"
        const val IMSI = "imsi"
        const val IP = "ip"
        const val NONE = "NONE"
        const val OPER = "oper"
        const val PAP = "PAP"
        const val PAP_CHAP = "PAP/CHAP"
        const val PSES = "pses"
        const val PSGS = "psgs"
        const val RSSI = "rssi"
        const val SIMT = "simt"
        const val SWITCH_ITEM = 2
        // The four custom APN row keys all start with "sApn". autoApn relies on that prefix to
        // find and remove them.
        const val S_APN_A = "sApna"
        const val S_APN_N = "sApnn"
        const val S_APN_P = "sApnp"
        const val S_APN_U = "sApnu"

        @JvmStatic
        fun newInstance(): DongleCellularFragment {
            return DongleCellularFragment()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dongle_cellular_fragment, container, false)
        view.findViewById<MyToolBar>(R.id.toolbar).setTvCenter(getString(R.string.dginfo_cellular_info))
        view.findViewById<MyToolBar>(R.id.toolbar).setLeftText(getString(R.string.common_back))
        view.findViewById<MyToolBar>(R.id.toolbar).tvLeftIcon.setOnClickListener { pop() }
        view.findViewById<MyToolBar>(R.id.toolbar).setRightText(getString(R.string.common_save))
        // Save only asks for confirmation here. The field check and the BLE send happen in
        // SaveConfirmListener.
        view.findViewById<MyToolBar>(R.id.toolbar).tvRightIcon.setOnClickListener {
            context ?: return@setOnClickListener
            val linkitDialog = LinkitDialog(context!!)
            linkitDialog.setTitleIcon(getString(R.string.fa_warning))
            linkitDialog.showCancelBtn()
            linkitDialog.setCancelAble(true)
            linkitDialog.setContent(getString(R.string.dginfo_cellular_save_edit_config))
            linkitDialog.setOnOkClickListener(SaveConfirmListener(this@DongleCellularFragment))
            linkitDialog.showMyDialog()
        }
        cellularRv = view.findViewById(R.id.cellularList)
        cellularRv?.adapter = cellularListAdapter
        // The tap action is chosen by the row key. Rows with other keys, such as the status rows,
        // do nothing on tap.
        cellularListAdapter.setOnItemClickListener { _, _, position ->
            val data = cellularListAdapter.data[position]
            when (data.key) {
                AUTO_APN -> {
                    // AUTO_APN value "2" means the mode is locked. "1" is automatic, and a tap
                    // switches to custom. "0" is custom, and a tap switches back to automatic.
                    if (data.value == "2") {
                        // 自动APN禁止禁用时，给出提示
                        context?.let { it.showTipsWillUserClose(getString(R.string.dginfo_cellular_autoApn_notAllow)) }
                    } else if (data.value == "1") {
                        customizeApn(position, data)
                    } else if (data.value == "0") {
                        autoApn(position, data)
                    }
                }
                // The authentication type is picked from a fixed list of four choices rather than
                // typed.
                S_APN_A -> {
                    context ?: return@setOnItemClickListener
                    val listChooseDialog = ListChooseDialog(context!!)
                    listChooseDialog.setTitle(cellularListAdapter.data[position].name)
                    val strings = arrayListOf<String>()
                    with(strings) {
                        add(NONE)
                        add(PAP)
                        add(CHAP)
                        add(PAP_CHAP)
                    }
                    // The current row text picks the preselected entry. A value outside the four
                    // choices, such as "", gives index -1.
                    listChooseDialog.setItems(strings, strings.indexOf(cellularListAdapter.data[position].value))
                    listChooseDialog.setMyOnSelectedListener {
                        val gatewayStatusInfo = BleAnalysis.getInstance().gatewayStatusInfo
                        var pos = it
                        // An index in range updates the row text. Any other index leaves the row
                        // as it was and stores 0.
                        if (pos in 0 until strings.size) {
                            val data = cellularListAdapter.data[position]
                            data.value = strings[pos]
                            cellularListAdapter.setData(position, data)
                        } else {
                            pos = 0
                        }
                        // The stored number is the list index, so choosing "CHAP" stores 2. This
                        // matches the number-to-text mapping used when the rows are built.
                        gatewayStatusInfo!!.setsApna(pos)
                    }
                    listChooseDialog.show()
                }

                S_APN_N -> {
                    context ?: return@setOnItemClickListener
                    val editDialog = EditDialog(this.context!!)
                    editDialog.setTitle(cellularListAdapter.data[position].name)
                    val gatewayStatusInfo = BleAnalysis.getInstance().gatewayStatusInfo
                    // The stored name is shown only as a hint, not as the field's text.
                    editDialog.nameEdit.hint = gatewayStatusInfo?.getsApnn() ?: ""
                    // The listener gets the same status object and this row's position, so OK
                    // writes into both.
                    editDialog.setOnOkClickListener(ApnNameOkListener(editDialog, this, gatewayStatusInfo, position))
                    editDialog.showMyDialog()
                }

                S_APN_P -> {
                    context ?: return@setOnItemClickListener
                    val editDialog = EditDialog(this.context!!)
                    editDialog.setTitle(cellularListAdapter.data[position].name)
                    val gatewayStatusInfo = BleAnalysis.getInstance().gatewayStatusInfo
                    editDialog.nameEdit.hint = gatewayStatusInfo?.getsApnp() ?: ""
                    // Visible-password input keeps the typed password readable while it is edited.
                    editDialog.nameEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    editDialog.setOnOkClickListener(ApnPasswordOkListener(editDialog, this, gatewayStatusInfo, position))
                    editDialog.showMyDialog()
                }

                S_APN_U -> {
                    context ?: return@setOnItemClickListener
                    val editDialog = EditDialog(this.context!!)
                    editDialog.setTitle(cellularListAdapter.data[position].name)
                    val gatewayStatusInfo = BleAnalysis.getInstance().gatewayStatusInfo
                    editDialog.nameEdit.hint = gatewayStatusInfo?.getsApnu() ?: ""
                    editDialog.setOnOkClickListener(ApnUserOkListener(editDialog, this, gatewayStatusInfo, position))
                    editDialog.showMyDialog()
                }
            }
        }

        // This is fired by the switch in the AUTO_APN row, with the position read when the switch
        // changes.
        cellularListAdapter.setOnCheckedChangeListener { _, isChecked, position ->
            val autoApnItem = cellularListAdapter.data[position]
            if (autoApnItem.key == AUTO_APN) {
                if (autoApnItem.value == "2") {
                    // 自动APN禁止禁用时，给出提示
                    context?.let { it.showTipsWillUserClose(getString(R.string.dginfo_cellular_autoApn_notAllow)) }
                    return@setOnCheckedChangeListener
                }
                // Checked means custom APN. This matches convert, which shows value "0" as a
                // checked switch.
                if (isChecked) {
                    customizeApn(position, autoApnItem)
                } else {
                    autoApn(position, autoApnItem)
                }
            }
        }
        return view
    }

    /**
     * Switches to automatic APN: it writes 1 into the shared status object, marks the row "1" and
     * removes every sApn row.
     */
    private fun autoApn(position: Int, autoApnItem: CellularItem) {
        BleAnalysis.getInstance().gatewayStatusInfo.autoApn = 1
        cellularListAdapter.setData(position, CellularItem(autoApnItem.key, autoApnItem.name, "1", autoApnItem.itemType, autoApnItem.operable))
        // The loop walks backwards so that removing a row does not shift the indices still to be
        // visited.
        for (i in cellularListAdapter.data.size - 1 downTo 0) {
            if (cellularListAdapter.data[i].key.startsWith("sApn")) {
                cellularListAdapter.removeAt(i)
            }
        }
    }

    /**
     * Switches to custom APN: it writes 0, marks the row "0" and appends the four APN rows filled
     * from the shared status object. Null text is shown as "".
     */
    private fun customizeApn(position: Int, autoApnItem: CellularItem) {
        BleAnalysis.getInstance().gatewayStatusInfo.autoApn = 0
        cellularListAdapter.setData(position, CellularItem(autoApnItem.key, autoApnItem.name, "0", autoApnItem.itemType, autoApnItem.operable))
        val list = mutableListOf<CellularItem>()
        val gatewayStatusInfo = BleAnalysis.getInstance().gatewayStatusInfo
        with(list) {
            add(CellularItem(S_APN_N, getString(R.string.dginfo_cellular_autoApn_name), gatewayStatusInfo?.getsApnn() ?: "", CHILD_ITEM, true))
            add(CellularItem(S_APN_U, getString(R.string.common_username), gatewayStatusInfo?.getsApnu() ?: "", CHILD_ITEM, true))
            add(CellularItem(S_APN_P, getString(R.string.common_password), gatewayStatusInfo?.getsApnp() ?: "", CHILD_ITEM, true))
            // The auth type number maps to text as 0 NONE, 1 PAP, 2 CHAP and 3 PAP/CHAP. Any other
            // number shows an empty value.
            add(CellularItem(S_APN_A, getString(R.string.dginfo_cellular_autoApn_sApna), when (gatewayStatusInfo?.getsApna()) {
                0 -> NONE
                1 -> PAP
                2 -> CHAP
                3 -> PAP_CHAP
                else -> ""
            }, CHILD_ITEM, true))
        }
        // onActivityCreated builds the AUTO_APN row last, so appending places the APN rows right
        // below it. The list then scrolls to the new last row.
        cellularListAdapter.addData(list)
        cellularRv?.scrollToPosition(cellularListAdapter.itemCount - 1)
    }

    private var viewModel: DongleCellularViewModel? = null

    /**
     * This runs after onCreateView, so the adapter and its handlers already exist when the rows
     * are set here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this fragment.
        viewModel = ViewModelProviders.of(this)[DongleCellularViewModel::class.java]
        // Both observers call cancelTips first, so the loading tip closes even when the value is
        // null. An error value is a string resource id, shown in a warning dialog.
        viewModel?.errorStringRes_2?.observe(viewLifecycleOwner) {
            cancelTips()
            it ?: return@observe
            context ?: return@observe
            val linkitDialog = LinkitDialog(context!!)
            linkitDialog.setTitleIcon(getString(R.string.fa_warning))
            linkitDialog.setContent(getString(it))
            linkitDialog.showMyDialog()
        }

        // A non-null value shows the save success dialog.
        viewModel?.saveSuccessLiveData?.observe(viewLifecycleOwner) {
            cancelTips()
            it ?: return@observe
            context ?: return@observe
            LinkitDialog(context!!).apply {
                setTitleIcon(getString(R.string.fa_save))
                setContent(getString(R.string.common_save_success))
                showMyDialog()
            }
        }
        val gatewayStatusInfo = BleAnalysis.getInstance().gatewayStatusInfo
        // With no status object, the observers stay registered but the list is left empty.
        gatewayStatusInfo ?: return
        val list = mutableListOf<CellularItem>()
        with(list) {
            // Each status number is mapped to text. Values outside a mapping show an empty value.
            add(CellularItem(CUS, getString(R.string.dginfo_cellular_model_status), when (gatewayStatusInfo.cus) {
                0 -> getString(R.string.dgset_string_init)
                1 -> getString(R.string.lcd_turn_on)
                2 -> getString(R.string.cellular_registering_status)
                3 -> getString(R.string.cellular_opening_data_status)
                4 -> getString(R.string.cellular_ready_status)
                else -> ""
            }, CONTENT_ITEM))

            add(CellularItem(CGMR, getString(R.string.dginfo_cellular_model_version), gatewayStatusInfo.cgmr, CONTENT_ITEM))
            add(CellularItem(IMEI, getString(R.string.dginfo_cellular_model_IMEI), gatewayStatusInfo.imei, CONTENT_ITEM))
            add(CellularItem(ICCID, getString(R.string.dginfo_cellular_sim_iccid), gatewayStatusInfo.iccid, CONTENT_ITEM))
            add(CellularItem(IMSI, getString(R.string.dginfo_cellular_sim_imsi), gatewayStatusInfo.imsi, CONTENT_ITEM))

            add(CellularItem(SIMT, getString(R.string.dginfo_cellular_sim_type), when (gatewayStatusInfo.simt) {
                0 -> getString(R.string.sim_not_detected)
                1 -> getString(R.string.soft_sim)
                2 -> getString(R.string.external_sim)
                else ->""
            }, CONTENT_ITEM))

            add(CellularItem(ACT, getString(R.string.dginfo_cellular_network_type), gatewayStatusInfo.act, CONTENT_ITEM))
            add(CellularItem(BAND, getString(R.string.dginfo_cellular_band), gatewayStatusInfo.band, CONTENT_ITEM))
            add(CellularItem(OPER, getString(R.string.dginfo_cellular_oper), gatewayStatusInfo.oper, CONTENT_ITEM))
            add(CellularItem(IP, getString(R.string.dginfo_cellular_ip), gatewayStatusInfo.ip, CONTENT_ITEM))
            // RSSI is shown as the number with a unit, so -75 becomes "-75 dBm".
            add(CellularItem(RSSI, getString(R.string.dginfo_cellular_rssi), "${gatewayStatusInfo.rssi} dBm", CONTENT_ITEM))
            // A bit error rate is shown only if it is from 0 to 7. For example, 99 shows an empty
            // value.
            add(CellularItem(BER, getString(R.string.dginfo_cellular_ber), when (gatewayStatusInfo.ber) {
                in 0..7 -> gatewayStatusInfo.ber.toString()
                else -> ""
            }, CONTENT_ITEM))
            add(CellularItem(CSS, getString(R.string.dginfo_cellular_css), when (gatewayStatusInfo.css) {
                0 -> getString(R.string.not_registered)
                1 -> getString(R.string.registered)
                2 -> getString(R.string.registering)
                3 -> getString(R.string.registration_denied)
                4 -> getString(R.string.mainscan_unknow)
                5 -> getString(R.string.registered_roaming)
                else -> ""
            }, CONTENT_ITEM))

            add(CellularItem(PSGS, getString(R.string.dginfo_cellular_psgs), when (gatewayStatusInfo.psgs) {
                0 -> getString(R.string.not_registered)
                1 -> getString(R.string.registered)
                2 -> getString(R.string.registering)
                3 -> getString(R.string.registration_denied)
                4 -> getString(R.string.mainscan_unknow)
                5 -> getString(R.string.registered_roaming)
                else -> ""
            }, CONTENT_ITEM))

            add(CellularItem(PSES, getString(R.string.dginfo_cellular_pses), when (gatewayStatusInfo.pses) {
                0 -> getString(R.string.not_registered)
                1 -> getString(R.string.registered)
                2 -> getString(R.string.registering)
                3 -> getString(R.string.registration_denied)
                4 -> getString(R.string.mainscan_unknow)
                5 -> getString(R.string.registered_roaming)
                else -> ""
            }, CONTENT_ITEM))

            // The mode row holds the raw autoApn number as text. The four APN rows are added only
            // in custom mode (0).
            add(CellularItem(AUTO_APN, getString(R.string.dginfo_cellular_apn_mode), gatewayStatusInfo.autoApn.toString(), SWITCH_ITEM))
            if (gatewayStatusInfo.autoApn == 0) {
                add(CellularItem(S_APN_N, getString(R.string.dginfo_cellular_autoApn_name), gatewayStatusInfo.getsApnn() ?: "", CHILD_ITEM, true))
                add(CellularItem(S_APN_U, getString(R.string.common_username), gatewayStatusInfo.getsApnu() ?: "", CHILD_ITEM, true))
                add(CellularItem(S_APN_P, getString(R.string.common_password), gatewayStatusInfo.getsApnp() ?: "", CHILD_ITEM, true))
                add(CellularItem(S_APN_A, getString(R.string.dginfo_cellular_autoApn_sApna), when (gatewayStatusInfo.getsApna()) {
                    0 -> NONE
                    1 -> PAP
                    2 -> CHAP
                    3 -> PAP_CHAP
                    else -> ""
                }, CHILD_ITEM, true))
            }
        }
        // setList replaces all rows, so each call rebuilds the list from the current status
        // object.
        cellularListAdapter.setList(list)
    }

    /**
     * BLE replies are forwarded only between onSupportVisible and onSupportInvisible, so no other
     * screen feeds this view model.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mainActivity?.removeReceiveListener(bleReceiveInterface)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        mainActivity?.addReceiveListener(bleReceiveInterface)
    }

    /**
     * This is null when the host activity is not a BleConnecter. In that case no listener is
     * registered and no command is sent.
     */
    val mainActivity: BleConnecter?
        get() = activity as? BleConnecter

    /**
     * Forwards replies and timeouts to the view model. Before onActivityCreated the view model is
     * null, so they are dropped.
     */
    private val bleReceiveInterface = object : BleReceiveInterface {
        override fun receiveFromBle(lastSendCommand: ByteArray, retData: ByteArray) {
            viewModel?.receiveFromBle(lastSendCommand, retData)
        }

        override fun commandTimeOut(lastSendCommand: ByteArray, errStr: String) {
            viewModel?.commandTimeOut(lastSendCommand, errStr)
        }
    }

    /**
     * Binds three row layouts by itemType and reports switch changes through a single listener
     * that the fragment sets.
     */
    class CellularListAdapter : BaseMultiItemQuickAdapter<CellularItem, BaseViewHolder>() {

        private var onCheckedChangeListener: ((View, Boolean, Int) -> Unit)? = null

        init {
            addItemType(CONTENT_ITEM, R.layout.item_option)
            addItemType(CHILD_ITEM, R.layout.item_option_child)
            addItemType(SWITCH_ITEM, R.layout.item_option_switch)
        }

        fun setOnCheckedChangeListener(onCheckedChangeListener: (View, Boolean, Int) -> Unit) {
            this.onCheckedChangeListener = onCheckedChangeListener
        }


        /**
         * Content and child rows share the key and value text views. Only the AUTO_APN switch row
         * has its own binding.
         */
        override fun convert(holder: BaseViewHolder, item: CellularItem) {
            when (item.itemType) {
                CONTENT_ITEM, CHILD_ITEM -> {
                    // The right arrow is shown only on operable rows, which are the APN rows built
                    // with true.
                    if (item.operable) {
                        holder.setGone(R.id.tv_right_arrow, false)
                    } else {
                        holder.setGone(R.id.tv_right_arrow, true)
                    }
                    holder.setText(R.id.tv_key, item.name)
                    holder.setText(R.id.tv_value, item.value)
                }

                SWITCH_ITEM -> {
                    when (item.key) {
                        AUTO_APN -> {
                            holder.setText(R.id.tv_key, item.name)
                            val switchView = holder.getView<SwitchMaterial>(R.id.switchView)
                            // 先移除监听，避免设置选中状态时触发回调
                            switchView.setOnCheckedChangeListener(null)
                            // Value "0" shows custom APN with the switch on, and "1" shows
                            // automatic with it off. "2" shows automatic with the switch disabled,
                            // so it cannot be toggled.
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
                            // time, so it stays correct after rows are added or removed.
                            switchView.setOnCheckedChangeListener { compoundButton, isChecked ->
                                onCheckedChangeListener?.invoke(compoundButton, isChecked, holder.adapterPosition)
                            }

                        }
                    }
                }
            }
        }

    }
}
