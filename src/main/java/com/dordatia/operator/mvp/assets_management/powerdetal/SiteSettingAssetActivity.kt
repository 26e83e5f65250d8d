/*
 * Shows and edits one site's settings, then saves them through SiteSettingViewModel. onCreate
 * reads the site bean from the intent, loads the ordered country and time-zone data, and calls
 * initView, which fills every label from the bean and registers the view-model observers. onClick
 * opens a dialog or a child screen for each field; each callback writes the chosen value into both
 * the label and the bean. Save sends the bean's fields to onEditSiteDetail, converting an edited
 * tariff with rateValue and the upload interval from minutes to seconds. A successful save returns
 * result 2001, and back returns 9999.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProviders

import com.dordatia.g3.bean.site.NewSiteListBean
import com.dordatia.g3.ui.activity.MySiteSettingContentActivity
import com.dordatia.operator.R
import com.dordatia.operator.bean.CountryTimeDataBean
import com.dordatia.operator.bean.MySiteSettingCountryZoneBean
import com.dordatia.operator.bean.MySiteSettingTypeBean
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.dialog.MySelectStringListDialog
import com.dordatia.operator.dialog.MySiteListSettingEditDialog
import com.dordatia.operator.dialog.MySiteSettingEditDialog
import com.dordatia.operator.dialog.MySiteSettingSelectCountryDialog
import com.dordatia.operator.dialog.MySiteSettingSelectTypeDialog
import com.dordatia.operator.dialog.MySiteSettingSelectZoneDialog
import com.dordatia.operator.dialog.SelectStringListDialog
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.AppUtils
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

import java.text.DecimalFormat

class SiteSettingAssetActivity : BaseActivity(), View.OnClickListener, Tips {
    /**
     * Starts null and is replaced by an empty list in onCreate before initView runs;
     * onShowSiteTypeDialog then refills it, and the site type dialog callback indexes it by the
     * picked position.
     */
    var siteTypeList: ArrayList<MySiteSettingTypeBean>? = null
    /**
     * Filled from viewModel.onShowNetTypeDialog() at the end of initView; the grid type dialog
     * callback indexes it by the picked position.
     */
    var netTypeList: ArrayList<MySiteSettingTypeBean>? = null
    private lateinit var viewModel: SiteSettingViewModel

    /**
     * Set to true only when assetLiveData reports a completed save, just before the screen
     * finishes.
     */
    var isChange = false

    /**
     * Provides the countryData and timeZoneData lists whose positions the country and time-zone
     * dialogs hand back, so those callbacks read entries from these same lists.
     */
    private var countryTimeDataBean: CountryTimeDataBean? = null

    /**
     * Every Tips method below forwards to this delegate; `with` puts the delegate in scope so its
     * member extension runs on the same Context receiver.
     */
    private val tipsDelegate = TipsDelegate()

    override fun Context.cancelTips() {
        with(tipsDelegate) { this@cancelTips.cancelTips() }
    }

    override fun Context.showLoading(msg: String) {
        with(tipsDelegate) { this@showLoading.showLoading(msg) }
    }

    override fun Context.showTipsByDialog(msg: String, @DrawableRes iconRes: Int?) {
        with(tipsDelegate) { this@showTipsByDialog.showTipsByDialog(msg, iconRes) }
    }

    override fun Context.showTipsByToast(msg: String, duration: Int, @DrawableRes iconRes: Int?) {
        with(tipsDelegate) { this@showTipsByToast.showTipsByToast(msg, duration, iconRes) }
    }

    override fun Context.showTipsWillUserClose(msg: String, closeButtonNameStrRes: Int, @DrawableRes iconRes: Int?, cancelListener: ((CupertinoDialog) -> Unit)?) {
        with(tipsDelegate) { this@showTipsWillUserClose.showTipsWillUserClose(msg, closeButtonNameStrRes, iconRes, cancelListener) }
    }

    /**
     * Holds the keys of the currency response's rate map and stays null until currencyLiveData
     * emits; the currency dialog callback reads the picked position from it.
     */
    var currencyList: ArrayList<String>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_site_setting_asset)

        // The view model is scoped to this activity, so its LiveData fields are the ones observed
        // in initView.
        viewModel = ViewModelProviders.of(this).get(SiteSettingViewModel::class.java)

        // The activity needs a NewSiteListBean.SiteInformations under Constants.APP_PROJECT;
        // without it this cast throws before any view is filled.
        bean = intent.getSerializableExtra(Constants.APP_PROJECT) as NewSiteListBean.SiteInformations

        // Must be set before initView, which dereferences countryTimeDataBean with !! to find the
        // rate value and currency name.
        countryTimeDataBean = AppUtils.getOrderedCountryInfo()
        // Both lists must exist before initView, because onShowSiteTypeDialog and
        // onShowNetTypeDialog clear and refill them through !!.
        siteTypeList = ArrayList()
        netTypeList = ArrayList()
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.backTV).setOnClickListener(this)
        findViewById<TextView>(R.id.saveTV).setOnClickListener(this)
        findViewById<TextView>(R.id.siteNameTV).setOnClickListener(this)
        findViewById<TextView>(R.id.countryTV).setOnClickListener(this)
        findViewById<TextView>(R.id.timeZoneTV).setOnClickListener(this)
        findViewById<TextView>(R.id.siteAddressTV).setOnClickListener(this)
        findViewById<TextView>(R.id.siteTypeTV).setOnClickListener(this)
        findViewById<TextView>(R.id.siteNetTV).setOnClickListener(this)
        findViewById<TextView>(R.id.capacityTV).setOnClickListener(this)
        findViewById<TextView>(R.id.priceTV).setOnClickListener(this)
        findViewById<TextView>(R.id.serviceTV).setOnClickListener(this)
        findViewById<TextView>(R.id.contentTV).setOnClickListener(this)
        findViewById<TextView>(R.id.temperatureUnitTV).setOnClickListener(this)
        findViewById<TextView>(R.id.uploadTV).setOnClickListener(this)
        findViewById<TextView>(R.id.tariffTV).setOnClickListener(this)
        findViewById<TextView>(R.id.currencyUnitTV).setOnClickListener(this)

        // Each label starts from the stored bean value; the dialogs in onClick later replace both
        // the label and the bean field together.
        findViewById<TextView>(R.id.siteNameTV).text = bean!!.siteName
        // The visible country and time-zone texts are looked up by AppUtils from the loaded data
        // using the bean's stored values, while the bean itself keeps those stored values until a
        // dialog changes them.
        findViewById<TextView>(R.id.countryTV).text = AppUtils.onCheckCountry(
                this,
                countryTimeDataBean?.countryData,
                bean!!.country
        )
        findViewById<TextView>(R.id.timeZoneTV).text = AppUtils.onCheckTimeZone(
                this,
                countryTimeDataBean?.timeZoneData,
                bean!!.timeZone
        )
        findViewById<TextView>(R.id.siteAddressTV).text = bean!!.address
        findViewById<TextView>(R.id.siteTypeTV).text = bean!!.siteType
        findViewById<TextView>(R.id.siteNetTV).text = bean!!.gridType
        findViewById<TextView>(R.id.capacityTV).text = bean!!.installedCapacity.toString()
        findViewById<TextView>(R.id.priceTV).text = bean!!.electricityPrice
        findViewById<TextView>(R.id.serviceTV).text = bean!!.contactMobile
        // The gateway interval is stored in seconds and shown in minutes
        findViewById<TextView>(R.id.uploadTV).text =
            StringBuilder().append(bean!!.gatewayInterval?.toIntOrNull()?.div(60) ?: "").append(getString(R.string.common_unit_minute)).toString()
        findViewById<TextView>(R.id.temperatureUnitTV).text = bean!!.temperatureUnit
        // Tariff is the electricity price divided by the country's rate value
        rateValue = AppUtils.onCheckCountryInfo(this, countryTimeDataBean!!.countryData, bean!!.country).rateValue.toDouble()
        // DecimalFormat "#0.##" keeps at least one integer digit and at most two decimals; a price
        // of "10" with rateValue 3.0 gives 3.333… and shows "3.33", and a result of 4.0 shows "4".
        findViewById<TextView>(R.id.tariffTV).text =
            DecimalFormat("#0.##").format(bean!!.electricityPrice.toDouble() / rateValue)
        findViewById<TextView>(R.id.contentTV).text = bean!!.remarks
        // Holds minutes as text, so "600" seconds becomes "10" and a null or non-numeric interval
        // becomes ""; save multiplies it back by 60.
        uploadTime = (bean!!.gatewayInterval?.toIntOrNull()?.div(60) ?: "").toString()
        // Every matching country overwrites the currency label, so the last match wins; with no
        // match the label keeps its layout text.
        for (countryData in countryTimeDataBean!!.countryData) {
            if (countryData.countryValue == bean!!.country) findViewById<TextView>(R.id.currencyUnitTV).text = countryData.rateName
        }

        // The loading tip is shown before the currency and zone requests start, and each observer
        // below cancels it when its result or an error arrives.
        viewModel.run {
            this@SiteSettingAssetActivity.showLoading(getString(R.string.common_loading))

            getCurrency()
            getSiteCountryZoneList(bean!!.id)
            // Fires when the edit request from save completes; result code 2001 tells the caller
            // the site changed, unlike the 9999 sent by back.
            assetLiveData.observe(this@SiteSettingAssetActivity) {
                this@SiteSettingAssetActivity.cancelTips()
                isChange = true
                setResult(2001, Intent())
                finish()
            }
            countryZoneLiveData.observe(this@SiteSettingAssetActivity) {
                this@SiteSettingAssetActivity.cancelTips()
            }
            currencyLiveData.observe(this@SiteSettingAssetActivity) {
                this@SiteSettingAssetActivity.cancelTips()
                // The currency choices are the key set of the returned rate map, copied into a
                // list so the dialog can address them by position.
                currencyList = it?.rate?.keys?.toMutableList() as ArrayList<String>
            }
            // error_2 carries a ready message while errorStringRes_2 carries a string resource id;
            // both close the loading tip and show the text in an error dialog.
            error_2.observe(this@SiteSettingAssetActivity) {
                this@SiteSettingAssetActivity.cancelTips()
                it?.let {
                    this@SiteSettingAssetActivity.showTipsByDialog(it, R.drawable.ic_login_error_hint)
                }
            }
            errorStringRes_2.observe(this@SiteSettingAssetActivity) {
                this@SiteSettingAssetActivity.cancelTips()
                it?.let {
                    this@SiteSettingAssetActivity.showTipsByDialog(getString(it), R.drawable.ic_login_error_hint)
                }
            }
            // When the session is no longer valid, MainActivity starts in a fresh task with a
            // "logout" extra, clearing this and every other activity in the old task.
            notLoggedIn.observe(this@SiteSettingAssetActivity) {
                this@SiteSettingAssetActivity.cancelTips()
                Intent(this@SiteSettingAssetActivity, MainActivity::class.java).apply {
                    putExtra("logout", true)
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }.also {
                    startActivity(it)
                }

                finish()
            }
        }



        // Both must run after the bean is read, because they label the site and grid types from
        // bean.siteType and bean.gridType.
        onShowSiteTypeDialog()
        // The grid type options come from the view model rather than being built here like the
        // site type options.
        onShowNetTypeDialog(viewModel.onShowNetTypeDialog())
    }

    /**
     * Replaced in onCreate by the bean from the intent; every edit dialog writes into it, and save
     * sends its fields as they stand at that moment.
     */
    var bean: NewSiteListBean.SiteInformations = NewSiteListBean.SiteInformations()

    private fun getSiteCountryZoneList(list: java.util.ArrayList<MySiteSettingCountryZoneBean>?) {

    }

    /**
     * Each field's handler opens a chooser or editor whose callback writes the new value to both
     * the label and the bean, so nothing is stored until save is pressed.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.backTV -> {
                setResult(9999, Intent())
                finish()
            }
            R.id.saveTV -> {
                try {
                    // The price argument is multiplied by rateValue only after a tariff edit:
                    // tariff "2" with rateValue 7.0 sends "14.0", while an untouched price "3"
                    // sends "3.0". Upload minutes "5" become "300" seconds, and "" stays "".
                    viewModel.onEditSiteDetail(
                            bean!!.id,
                            bean!!.siteName,
                            bean!!.country,
                            bean!!.timeZone,
                            bean!!.address,
                            bean!!.siteType,
                            bean!!.gridType,
                            bean!!.installedCapacity.toString(),
                            (bean!!.electricityPrice.toDouble()*(if (tariffEdited) rateValue else 1.0)).toString(),
                            bean!!.contactMobile,
                            (uploadTime.toIntOrNull()?.times(60) ?: "").toString(),
                            bean!!.temperatureUnit,
                            bean!!.remarks,
                            bean!!.rateUnit)
                } catch (e: Exception) {
                    e.printStackTrace()
                    this@SiteSettingAssetActivity.showTipsByDialog(e.message ?: e.toString(), R.drawable.ic_login_error_hint)
                }
            }
            R.id.siteNameTV -> {
                // The dialog title is taken from the field's title label and the current text is
                // offered as the starting value.
                MySiteListSettingEditDialog(MySiteListSettingEditDialog.WifiGatewayChangeDialogBuilder(this, findViewById<TextView>(R.id.siteNameTitleTV).text.toString(),
                        findViewById<TextView>(R.id.siteNameTV).text.toString(),
                        MySiteListSettingEditDialog.OnClick {
                            findViewById<TextView>(R.id.siteNameTV).text = it
                            bean!!.siteName = it
                        }
                ))
            }
            R.id.countryTV -> {
                MySiteSettingSelectCountryDialog(MySiteSettingSelectCountryDialog.MySiteSettingSelectCountryDialogBuilder(this, countryTimeDataBean?.countryData,
                        MySiteSettingSelectCountryDialog.OnClick {
                            // The callback gets a position into countryData, and the same entry
                            // supplies the stored value, the language-specific name and the new
                            // rateValue for a later tariff save.
                            bean!!.country = countryTimeDataBean!!.countryData[it].countryValue
                            findViewById<TextView>(R.id.countryTV).text = if (CommonUtil.languageIsChinese()) countryTimeDataBean!!.countryData[it].countryCN else countryTimeDataBean!!.countryData[it].countryEN
                            rateValue = countryTimeDataBean!!.countryData[it].rateValue.toDouble()
                        }))
            }
            R.id.timeZoneTV -> {
                MySiteSettingSelectZoneDialog(MySiteSettingSelectZoneDialog.MySiteSettingSelectZoneDialogBuilder(this, countryTimeDataBean!!.timeZoneData,
                        MySiteSettingSelectZoneDialog.OnClick {
                            // The bean keeps the zone's value, while the label shows the Chinese
                            // or English key depending on the current language.
                            bean!!.timeZone = countryTimeDataBean!!.timeZoneData[it].value
                            findViewById<TextView>(R.id.timeZoneTV).text =
                                    if (CommonUtil.languageIsChinese()) countryTimeDataBean!!.timeZoneData[it].key_CN else countryTimeDataBean!!.timeZoneData[it].key_EN
                        }))
            }
            R.id.siteAddressTV -> {
                MySiteSettingEditDialog(MySiteSettingEditDialog.WifiGatewayChangeDialogBuilder(this, findViewById<TextView>(R.id.siteAddressTitleTV).text.toString(),
                        findViewById<TextView>(R.id.siteAddressTV).text.toString(),
                        MySiteSettingEditDialog.OnClick {
                            findViewById<TextView>(R.id.siteAddressTV).text = it
                            bean!!.address = it
                        }
                ))
            }
            R.id.siteTypeTV -> {
                MySiteSettingSelectTypeDialog(MySiteSettingSelectTypeDialog.MySiteSettingSelectTypeDialogBuilder(this, siteTypeList,
                        MySiteSettingSelectTypeDialog.OnClick {
                            // The bean stores the option's status code and the label shows its
                            // value text, matching how onShowSiteTypeDialog maps the saved status
                            // back to a label.
                            bean!!.siteType = siteTypeList!![it].status
                            findViewById<TextView>(R.id.siteTypeTV).text = siteTypeList!![it].value
                        }))
            }
            R.id.siteNetTV -> {
                MySiteSettingSelectTypeDialog(MySiteSettingSelectTypeDialog.MySiteSettingSelectTypeDialogBuilder(this, netTypeList,
                        MySiteSettingSelectTypeDialog.OnClick {
                            bean!!.gridType = netTypeList!![it].status
                            findViewById<TextView>(R.id.siteNetTV).text = netTypeList!![it].value
                        }))
            }
            R.id.capacityTV -> {
                MySiteSettingEditDialog(MySiteSettingEditDialog.WifiGatewayChangeDialogBuilder(this, findViewById<TextView>(R.id.capacityTitleTV).text.toString(),
                        findViewById<TextView>(R.id.capacityTV).text.toString(),
                        MySiteSettingEditDialog.OnClick {
                            findViewById<TextView>(R.id.capacityTV).text = it
                            // The capacity text is stored as typed; save passes it on through
                            // toString without any numeric check.
                            bean!!.installedCapacity = it
                        }
                ))
            }
            R.id.priceTV -> {
                MySiteSettingEditDialog(MySiteSettingEditDialog.WifiGatewayChangeDialogBuilder(this, findViewById<TextView>(R.id.priceTitleTV).text.toString(),
                        findViewById<TextView>(R.id.priceTV).text.toString(),
                        MySiteSettingEditDialog.OnClick {
                            findViewById<TextView>(R.id.priceTV).text = it
                            bean!!.electricityPrice = it
                            // Clears the tariff flag so that save sends this price without
                            // multiplying it by rateValue.
                            tariffEdited = false
                        }
                ))
            }
            R.id.serviceTV -> {
                MySiteSettingEditDialog(MySiteSettingEditDialog.WifiGatewayChangeDialogBuilder(this, findViewById<TextView>(R.id.serviceTitleTV).text.toString(),
                        findViewById<TextView>(R.id.serviceTV).text.toString(),
                        MySiteSettingEditDialog.OnClick {
                            findViewById<TextView>(R.id.serviceTV).text = it
                            bean!!.contactMobile = it
                        }
                ))
            }
            R.id.contentTV -> {
                // The remarks screen is started with request code 2001 and the current remarks;
                // onActivityResult takes its text back.
                startActivityForResult(Intent(this, MySiteSettingContentActivity::class.java).putExtra(Constants.APP_PROJECT, bean!!.remarks), 2001)
            }
            R.id.temperatureUnitTV -> {
                // The two temperature symbols are offered as plain strings, and the chosen string
                // is stored in the bean unchanged.
                val list = java.util.ArrayList<String>()
                list.add("℃")
                list.add("℉")
                SelectStringListDialog(SelectStringListDialog.SelectStringDialogBuilder(this, list,
                        SelectStringListDialog.OnClick {
                            bean!!.temperatureUnit = it
                            findViewById<TextView>(R.id.temperatureUnitTV).text = it
                        }))
            }
            R.id.uploadTV -> {
                onSelectUploadTime()
            }
            R.id.tariffTV -> {
                MySiteListSettingEditDialog(MySiteListSettingEditDialog.WifiGatewayChangeDialogBuilder(this, findViewById<TextView>(R.id.tariffTitleTV).text.toString(),
                        findViewById<TextView>(R.id.tariffTV).text.toString(),
                        MySiteListSettingEditDialog.OnClick {
                            findViewById<TextView>(R.id.tariffTV).text = it
                            // The tariff edit writes into the same electricityPrice field as the
                            // price edit, so whichever was edited last is saved; only a tariff is
                            // multiplied by rateValue.
                            bean!!.electricityPrice = it
                            tariffEdited = true
                        }
                ))
            }
            R.id.currencyUnitTV -> {
                // currencyList is still null until the currency request returns; the callback uses
                // safe calls, so a null entry leaves rateUnit null and clears the label.
                CurrencyTypeDialog(CurrencyTypeDialog.CurrencyTypeDialogBuilder(this, currencyList,
                        CurrencyTypeDialog.OnClick {
                            bean!!.rateUnit = currencyList?.get(it)
                            findViewById<TextView>(R.id.currencyUnitTV).text = currencyList?.get(it) ?: ""
                        }))
            }
        }
    }

    /**
     * Copies the options into siteTypeList and shows the label of the option whose status equals
     * bean.siteType; with no match the label keeps the raw siteType set in initView.
     */
    private fun onShowSiteTypeDialog(list: java.util.ArrayList<MySiteSettingTypeBean>) {
        siteTypeList?.clear()
        siteTypeList?.addAll(list)
        for (siteTypeListBean in siteTypeList!!) {
            if (bean!!.siteType.equals(siteTypeListBean.status)) {
                findViewById<TextView>(R.id.siteTypeTV).text = siteTypeListBean.value
            }
        }
    }

    fun onCheckZoneList(list: java.util.ArrayList<String>) {

    }

    /**
     * Does the same as the site type version for grid types, matching bean.gridType against each
     * option's status; with several matches the last one's value is shown.
     */
    fun onShowNetTypeDialog(list: java.util.ArrayList<MySiteSettingTypeBean>) {
        netTypeList!!.clear()
        netTypeList!!.addAll(list)
        for (siteTypeListBean in netTypeList!!) {
            if (bean!!.gridType.equals(siteTypeListBean.status)) {
                findViewById<TextView>(R.id.siteNetTV).text = siteTypeListBean.value
            }
        }
    }

    /**
     * Receives the minutes string picked in the interval dialog, for example "10", and shows it
     * with the minute unit.
     */
    private fun onSelectUploadTime(time: String) {
        findViewById<TextView>(R.id.uploadTV).text = time + getString(R.string.common_unit_minute)
        uploadTime = time
    }

    /**
     * Minutes as a string, first derived from gatewayInterval in initView and later replaced by
     * the interval picker.
     */
    var uploadTime = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 2001 is checked, not the request code; any other result leaves the
        // remarks unchanged.
        if (resultCode == 2001) {
            findViewById<TextView>(R.id.contentTV).text = data?.getStringExtra(Constants.APP_PROJECT)
            bean!!.remarks = data?.getStringExtra(Constants.APP_PROJECT)
        }
    }

    /**
     * Set from the site's saved country when the screen opens, and changes when a country is
     * picked in the country dialog. Save multiplies only an edited tariff by it; the stored or
     * edited price is saved as it is.
     */
    var rateValue: Double = 1.0

    /**
     * True while electricityPrice holds a tariff typed in the tariff dialog rather than a price.
     */
    private var tariffEdited = false

    /**
     * Builds the site type options from three parallel lists of English labels, Chinese labels and
     * status codes, joined by position; the lists must stay the same length, because the loop
     * indexes all three by the status list's indices.
     */
    private fun onShowSiteTypeDialog() {
        val beans = java.util.ArrayList<MySiteSettingTypeBean>()
        val siteTypeList = java.util.ArrayList<String>()
        siteTypeList.add("Residential")
        siteTypeList.add("Commercial")
        siteTypeList.add("Other")
        val siteTypeListCN = java.util.ArrayList<String>()
        siteTypeListCN.add("家用屋顶")
        siteTypeListCN.add("商业用屋顶")
        siteTypeListCN.add("其它")
        val siteTypeListStatus = java.util.ArrayList<String>()
        siteTypeListStatus.add("1")
        siteTypeListStatus.add("2")
        siteTypeListStatus.add("4")
        for (i in siteTypeListStatus.indices) {
            val bean = MySiteSettingTypeBean()
            bean.valueCN = siteTypeListCN[i]
            bean.valueEN = siteTypeList[i]
            bean.status = siteTypeListStatus[i]
            beans.add(bean)
        }
        onShowSiteTypeDialog(beans)
    }

    /**
     * Offers 1, 5, 10 and 20 minutes as interval choices; the picked string reaches the overload
     * that takes a time, and save converts it to seconds.
     */
    private fun onSelectUploadTime() {
        val list = java.util.ArrayList<String>()
        list.add("1")
        list.add("5")
        list.add("10")
        list.add("20")
        MySelectStringListDialog(MySelectStringListDialog.MySelectStringListDialogBuilder(this, getString(R.string.common_upload_interval), list,
                MySelectStringListDialog.OnClick {
                    onSelectUploadTime(it)
                }))
    }



}
