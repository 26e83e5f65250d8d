/*
 * Shows the expert settings screen for one inverter, with three entries: lcdTV, expertTV and
 * commandTV. myInitView wires the clicks, attaches the presenter, and loads register groups only
 * when the permission for the tab in viewPosiont is granted. The groups arrive in
 * getAppRegisterSetting and are kept in list. Clicking lcdTV or expertTV sends that list to the
 * presenter with a different code, and the presenter's onCheckSettingList answer opens the mode
 * list screen. commandTV opens a dialog that launches a read or a write register screen for the
 * device's gateway location and modbusId.
 */
package com.dordatia.g3.ui.fragment

import com.dordatia.operator.ui.fragment.BaseSupportFragment
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dordatia.g3.bean.NewRegisterGroupBean
import com.dordatia.g3.ui.activity.NewInverterSettingModeListActivity
import com.dordatia.g3.ui.activity.NewMySiteInfoExpertReadRegisterActivity
import com.dordatia.g3.ui.activity.NewMySiteInfoExpertWriteRegisterActivity
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayInvertersBean
import com.dordatia.operator.dialog.NewMySiteInfoExpertSelectCommandDialog
import com.dordatia.operator.presenter.NewMySiteInfoExpertPresenter
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.view.NewMySiteInfoExpertView
import kotlinx.android.synthetic.main.fragment_new_my_site_info_expert.*

/**
 * 站台信息专家设置
 */
class NewMySiteInfoExpertFragment : BaseSupportFragment(), NewMySiteInfoExpertView,
        View.OnClickListener {
    companion object {
        /**
         * productBrandType is checked against "2" when the groups arrive, to decide which entries
         * stay visible.
         */
        fun newInstance(inverterDevice: MySiteInfoGatewayInvertersBean, productBrandType: String, viewPosiont: Int): NewMySiteInfoExpertFragment {
            val fragment = NewMySiteInfoExpertFragment()
            fragment.mInverterDevice = inverterDevice
            fragment.productBrandType = productBrandType
            fragment.viewPosiont = viewPosiont
            return fragment
        }
    }

    var presenter: NewMySiteInfoExpertPresenter? = null
    var mInverterDevice: MySiteInfoGatewayInvertersBean? = null
    var viewPosiont:Int = 0
    // Starts empty in myInitView and is filled by getAppRegisterSetting. A click on lcdTV or
    // expertTV before the groups arrive sends an empty list to the presenter.
    var list:ArrayList<NewRegisterGroupBean>?= null
    var productBrandType: String = ""

    override fun setLayoutId(): Int {
        return R.layout.fragment_new_my_site_info_expert
    }

    override fun myInitView() {
        list = ArrayList()
        lcdTV.setOnClickListener(this)
        expertTV.setOnClickListener(this)
        commandTV.setOnClickListener(this)
        presenter = NewMySiteInfoExpertPresenter(onContext())
        presenter?.attachView(this)
        // Uses the same gating as the register group list: tab 0 needs limitedReadRegisters, 1
        // needs expertReadRegister and 2 needs upgradeFirmware. If the flag is not set,
        // permissionTV is shown. Any other tab value does nothing.
        when (viewPosiont) {
            0 -> {
                if (SharedPrefUtil.with(context).getBooleanEntity(Constants.limitedReadRegisters)) {
                    presenter?.getAppRegisterSetting(mInverterDevice!!.versionNumber,mInverterDevice!!.id)
                }else{
                    permissionTV.visibility = View.VISIBLE
                }
            }
            1 -> {
                if (SharedPrefUtil.with(context).getBooleanEntity(Constants.expertReadRegister)) {
                    presenter?.getAppRegisterSetting(mInverterDevice!!.versionNumber,mInverterDevice!!.id)
                }else{
                    permissionTV.visibility = View.VISIBLE
                }
            }
            2 -> {
                if (SharedPrefUtil.with(context).getBooleanEntity(Constants.upgradeFirmware)) {
                    presenter?.getAppRegisterSetting(mInverterDevice!!.versionNumber,mInverterDevice!!.id)
                }else{
                    permissionTV.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.lcdTV ->{
                // Each entry passes the stored groups with its own code. The presenter's result
                // comes back through onCheckSettingList, not here.
                presenter!!.onCheckSettingList(list!!,6)
            }
            R.id.expertTV ->{
                presenter!!.onCheckSettingList(list!!,3)
            }
            R.id.commandTV -> {
                // Identifies the device as its gateway location and modbusId joined by a dash. For
                // example, location 12 and Modbus id 3 give "12-3". Both register screens receive
                // this string under APP_PROJECT.
                val data = "${mInverterDevice!!.gatewayLocationId}-${mInverterDevice!!.modbusId}"
                val textArray = arrayListOf<String>()
                textArray.add(context!!.getString(R.string.siteInvset_command_read))
                textArray.add(context!!.getString(R.string.siteInvset_command_write))
                val builder = NewMySiteInfoExpertSelectCommandDialog.NewMySiteInfoExpertSelectCommandDialogBuilder(
                        context,
                        context!!.getString(R.string.new_my_site_info_expert_command),textArray,
                        NewMySiteInfoExpertSelectCommandDialog.OnClick { index ->
                            when(index){
                                // Indexes follow the order the texts were added: 0 is the read
                                // text and 1 is the write text. Any other index starts nothing.
                                0->{
                                    startActivity(Intent(onContext(), NewMySiteInfoExpertReadRegisterActivity::class.java)
                                            .putExtra(Constants.APP_PROJECT, data))
                                }
                                1->{
                                    startActivity(Intent(onContext(), NewMySiteInfoExpertWriteRegisterActivity::class.java)
                                            .putExtra(Constants.APP_PROJECT, data))
                                }
                            }
                        }
                )
                NewMySiteInfoExpertSelectCommandDialog(builder)
            }
        }
    }

    // Replaces the stored groups with the new result, even when it is empty. For brand type "2",
    // lcdTV and commandTV are hidden, leaving only expertTV clickable.
    override fun getAppRegisterSetting(list: ArrayList<NewRegisterGroupBean>) {
        this.list!!.clear()
        this.list!!.addAll(list)
        if (productBrandType=="2"){
            lcdTV.visibility = View.GONE
            commandTV.visibility = View.GONE
        }
    }

    // Receives the presenter's result for an lcdTV or expertTV click. It opens the mode list
    // screen with those groups, the device under "devices" and the current tab index.
    override fun onCheckSettingList(list: ArrayList<NewRegisterGroupBean>,position:Int) {
        val intent =  Intent(onContext(), NewInverterSettingModeListActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable(Constants.APP_PROJECT, list)
        bundle.putSerializable("devices", mInverterDevice)
        intent.putExtras(bundle)
        intent.putExtra("viewPosiont", viewPosiont)
        startActivity(intent)
    }

    // Cancels any pending request first, then detaches this view from the presenter.
    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
