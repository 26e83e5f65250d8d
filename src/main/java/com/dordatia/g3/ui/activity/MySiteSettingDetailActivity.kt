/*
 * Shows and edits a gateway's settings: baud rate, HTTPS, Modbus ID range, reboot and firmware
 * upgrade. The gateway bean comes in as a serializable intent extra. On each resume the presenter
 * is asked for the setting detail, which comes back through onSiteSettingDetailInfo. That method
 * stores the detail and has the presenter turn baud rate and HTTPS into label text, returned via
 * onSiteBaudRate and onSiteHttps. The presenter is created and attached in initView, then
 * cancelled and detached in onDestroy.
 */
package com.dordatia.g3.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dordatia.g3.bean.MySiteSettingDetailBean
import com.dordatia.g3.bean.SelectBaudRateListBean
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayBean
import com.dordatia.operator.dialog.SelectBaudRateDialog
import com.dordatia.operator.mvp.firmware_online_upgrade.FirmwareOnlineUpgradeFirmwareInfoListActivity
import com.dordatia.operator.mvp.power_station.gateway.ModbusIdRangeActivity
import com.dordatia.operator.presenter.MySiteSettingDetailPresenter
import com.dordatia.operator.ui.activity.BaseActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.view.MySiteSettingDetailView
import kotlinx.android.synthetic.main.activity_my_site_setting_detail.*
import java.io.Serializable

class MySiteSettingDetailActivity : BaseActivity(), View.OnClickListener, MySiteSettingDetailView {
    /**
     * Starts as an empty bean from onCreate and is replaced by each detail response; the HTTPS
     * click and the baud-rate callbacks dereference it and its baudRate with !!.
     */
    var mySiteSettingDetailBean: MySiteSettingDetailBean? = null
    var presenter: MySiteSettingDetailPresenter? = null
    var bean: MySiteInfoGatewayBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_site_setting_detail)
        // The target type is non-null, so a missing extra makes this cast throw and the screen
        // fails to open.
        bean = intent.getSerializableExtra(Constants.APP_PROJECT) as MySiteInfoGatewayBean

        mySiteSettingDetailBean = MySiteSettingDetailBean()
        initView()

        // The HTTPS row and its divider are shown only when the gateway model starts with "FG4",
        // so a model such as "FG4A" shows them while any other prefix hides both.
        httpsRL.visibility = if (bean!!.model.startsWith("FG4")) View.VISIBLE else View.GONE
        httpsLineTV.visibility = if (bean!!.model.startsWith("FG4")) View.VISIBLE else View.GONE
    }

    private fun initView() {
        backTV.setOnClickListener(this)
        baudTV.setOnClickListener(this)
        modbusTV.setOnClickListener(this)
        httpsTV.setOnClickListener(this)
        rebootTV.setOnClickListener(this)
        upTV.setOnClickListener(this)

        presenter = MySiteSettingDetailPresenter(this)
        presenter!!.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back from the HTTPS or Modbus
        // screens reloads the detail.
        presenter!!.onSiteSettingDetailInfo(bean!!.gatewayLocationId)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.backTV -> finish()
            R.id.baudTV -> presenter!!.onSelectBaudRateList()
            R.id.modbusTV -> {
                // product ids for which the Modbus ID range setting is not available
                var unsupportedPIds = mutableListOf<Int>(
                    18047666,
                    18048022,
                    18048698,
                    18047638,
                    18058082,
                    20040818
                )

                // Only the first Modbus config's pId is checked. An empty or null list, or a null
                // pId, skips the check and opens the range screen. The return exits onClick, not
                // just this block.
                mySiteSettingDetailBean?.modbusConfigList?.getOrNull(0)?.run {
                    getpId()?.let {
                        if (it in unsupportedPIds){
                            showTipsWillUserClose(getString(R.string.cm_the_feature_not_open))
                            return
                        }

                    }
                }

                val intent = Intent(this@MySiteSettingDetailActivity, ModbusIdRangeActivity::class.java)
                // Before the first detail response arrives, this list is whatever the empty bean
                // from onCreate holds.
                intent.putParcelableArrayListExtra(Constants.APP_PROJECT, mySiteSettingDetailBean?.modbusConfigList)
                intent.putExtra("gatewayLocationId", bean?.gatewayLocationId)
                intent.putExtra("title", bean?.assetAlias)
                intent.putExtra("model", bean?.model)
                startActivity(intent)
            }

            R.id.httpsTV -> {
                val intent = Intent(this@MySiteSettingDetailActivity, MySiteSettingDetailHttpsActivity::class.java)
                val bundle = Bundle()
                // If tapped before the detail loads, this sends the httpsConfig of the empty bean
                // created in onCreate.
                bundle.putSerializable(Constants.APP_PROJECT, mySiteSettingDetailBean!!.httpsConfig as Serializable)
                intent.putExtras(bundle)
                intent.putExtra("gatewayLocationId", bean!!.gatewayLocationId)
                intent.putExtra("title", bean!!.assetAlias)
                startActivity(intent)
            }
            R.id.rebootTV -> {
                presenter!!.showSendDialog(bean!!.gatewayLocationId)
            }
            R.id.upTV -> {
                val intent = Intent(this@MySiteSettingDetailActivity, FirmwareOnlineUpgradeFirmwareInfoListActivity::class.java)
                // DEVICE_ID is read from this activity's own launch intent rather than from the
                // gateway bean, and is null if that extra was never set.
                intent.putExtra("DEVICE_ID", this.intent.extras?.getString("DEVICE_ID"))
                startActivity(intent)
            }
        }
    }

    /**
     * The parameter shadows the gateway field named bean, so inside this method bean means the
     * loaded detail.
     */
    override fun onSiteSettingDetailInfo(bean: MySiteSettingDetailBean) {
        mySiteSettingDetailBean = bean
        presenter!!.onSiteBaudRate(mySiteSettingDetailBean!!.baudRate)
        presenter!!.onSiteHttps(mySiteSettingDetailBean!!.httpsConfig)
    }

    override fun onSiteBaudRate(text: String) {
        baudStateTV.text = text
    }

    override fun onSiteHttps(text: String) {
        httpsStateTV.text = text
    }

    override fun onSelectBaudRateList(bean: SelectBaudRateListBean) {
        // The dialog opens preselected with the current baud rate, check type and end location.
        // The gateway field is reached through this@ because this method's parameter, also named
        // bean, shadows it.
        SelectBaudRateDialog(SelectBaudRateDialog.SelectBaudRateDialogBuilder(this, bean, mySiteSettingDetailBean!!.baudRate.baudRate,
            mySiteSettingDetailBean!!.baudRate.checkType, mySiteSettingDetailBean!!.baudRate.endLocation, object : SelectBaudRateDialog.OnClick {
                override fun onSure(baudRate: String, checkType: String, endLocation: String) {
                    presenter!!.onEditBaudRate(this@MySiteSettingDetailActivity.bean!!.gatewayLocationId, baudRate, checkType, endLocation)
                }
            }))
    }

    /**
     * Copies the confirmed values into the stored detail, so reopening the dialog preselects them
     * without a reload, then refreshes the label.
     */
    override fun onEditBaudRate(baudRate: String, checkType: String, endLocation: String) {
        mySiteSettingDetailBean!!.baudRate.baudRate = baudRate
        mySiteSettingDetailBean!!.baudRate.checkType = checkType
        mySiteSettingDetailBean!!.baudRate.endLocation = endLocation
        presenter!!.onSiteBaudRate(mySiteSettingDetailBean!!.baudRate)
    }

    override fun onSendRebootCmd() {
        showTipsByDialog(resources.getString(com.dordatia.common.R.string.common_execut_success), R.drawable.ic_success_1)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
