/*
 * Presenter for one site's device settings screen: it loads details, edits the RS485 baud rate,
 * reboots the device, and builds display strings and picker lists. The three network calls share
 * one pattern. Each shows the wait indicator, calls MyHttpClient with the token stored under
 * Constant.USER_TOKEN, and runs on the IO scheduler with results delivered on the main thread. It
 * then hides the indicator on both success and error. A reboot starts from showSendDialog and only
 * reaches onSiteSettingReboot after the user confirms; onSiteBaudRate, onSiteHttps and
 * onSelectBaudRateList only turn beans into view data.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils
import com.dordatia.g3.bean.EditBaudRateBean
import com.dordatia.g3.bean.EditBaudRateInfoBean
import com.dordatia.g3.bean.MySiteSettingDetailBaudRateBean
import com.dordatia.g3.bean.MySiteSettingDetailHttpsBean
import com.dordatia.g3.bean.SelectBaudRateBean
import com.dordatia.g3.bean.SelectBaudRateListBean
import com.dordatia.g3.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.dialog.LinkitSettingDialog
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.view.MySiteSettingDetailView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MySiteSettingDetailPresenter(context: Context) : BasePresenter<MySiteSettingDetailView>(context) {
    override fun attachView(mvpView: MySiteSettingDetailView) {
        super.attachView(mvpView)

    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * 获取详情
     */
    fun onSiteSettingDetailInfo(id: String) {
        mvpView.showWaitInfo(true)
        MyHttpClient.getInstance(context)
            .onSiteSettingDetailInfo(id, SPUtils.get(context, Constant.USER_TOKEN, "") as String)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView.showWaitInfo(false)
                // The response object is passed to the view unchanged; all display formatting is
                // left to the view.
                mvpView.onSiteSettingDetailInfo(it)
            }, {
                mvpView.showWaitInfo(false)
                val msg = it.message
                // A null or empty error message becomes the localized network error string; any
                // other message is shown as it is.
                if (TextUtils.isEmpty(msg)) mvpView.showToast(context.getString(R.string.error_network))
                else mvpView.showToast(msg)
            })
    }

    /**
     * 修改波特率
     */
    fun onEditBaudRate(
        gatewayLocationId: String,
        baudRate: String,
        checkType: String,
        endLocation: String
    ) {
        mvpView.showWaitInfo(true)
        MyHttpClient.getInstance(context)
            .onEditBaudRate(
                EditBaudRateBean(
                    "1", gatewayLocationId,
                    EditBaudRateInfoBean(
                        baudRate,
                        checkType,
                        endLocation
                    )
                ), SPUtils.get(context, Constant.USER_TOKEN, "") as String
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView.showWaitInfo(false)
                // On success the view gets back the values that were sent, not values read from
                // the response, so it can update its display without fetching the details again.
                mvpView.onEditBaudRate(baudRate, checkType, endLocation)
                mvpView.showToast(context.getString(R.string.set_successfully))
            }, {
                mvpView.showWaitInfo(false)
                val msg = it.message
                if (TextUtils.isEmpty(msg)) mvpView.showToast(context.getString(R.string.error_network))
                else mvpView.showToast(msg)
            })
    }

    /**
     * 重启设备
     */
    fun onSiteSettingReboot(id: String) {
        mvpView.showWaitInfo(true)

        MyHttpClient.getInstance(context)
            .onSiteSettingReboot(id, SPUtils.get(context, Constant.USER_TOKEN, "") as String)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView.showWaitInfo(false)
                // The view is only told that the command was accepted; the response value is not
                // inspected.
                mvpView.onSendRebootCmd()
            }, {
                mvpView.showWaitInfo(false)
                val msg = it.message
                if (TextUtils.isEmpty(msg)) mvpView.showToast(context.getString(R.string.error_network))
                else mvpView.showToast(msg)
            })
    }

    /**
     * 获取RS485波特率信息
     */
    fun onSiteBaudRate(bean: MySiteSettingDetailBaudRateBean) {
        // Maps the numeric parity code to its one-letter form; any other value, including null,
        // gives an empty string, so nothing is inserted.
        var baudRateParityStr = when (bean.checkType) {
            "0" -> "N"
            "1" -> "O"
            "2" -> "E"
            else -> ""
        }
        // For example, baudRate "9600", checkType "0" and endLocation "1" give "9600N1"; an
        // unknown checkType would give "96001".
        mvpView.onSiteBaudRate(bean.baudRate + baudRateParityStr + bean.endLocation)
    }

    /**
     * 获取https
     */
    fun onSiteHttps(httpsConfig: MySiteSettingDetailHttpsBean) {
        // These are fixed English strings, not string resources, so they do not follow the app's
        // locale.
        mvpView.onSiteHttps(if (httpsConfig.enable) "Enabled" else "Disabled")
    }

    /**
     * 获取波特率列表
     */
    fun onSelectBaudRateList() {
        val bs = SelectBaudRateListBean()

        val ss = ArrayList<SelectBaudRateBean>()
        // The speed list starts here and doubles on each of the ten passes, giving 1200, 2400,
        // 4800, 9600, 19200, 38400, 76800, 153600, 307200 and 614400.
        var su = 1200
        (0..9).forEach {
            val sBean = SelectBaudRateBean()
            sBean.value = su.toString()
            ss.add(sBean)
            // Adding su to itself doubles it; this runs after the current value is stored, so 1200
            // is the first entry.
            su += su
        }
        bs.speedList = ss

        val ps = ArrayList<SelectBaudRateBean>()
        // The parity choices use full words, in the same order as the codes "0", "1" and "2" read
        // in onSiteBaudRate.
        var pBean = SelectBaudRateBean()
        pBean.value = "NONE"
        ps.add(pBean)
        pBean = SelectBaudRateBean()
        pBean.value = "ODD"
        ps.add(pBean)
        pBean = SelectBaudRateBean()
        pBean.value = "EVEN"
        ps.add(pBean)
        bs.parityList = ps

        val cs = ArrayList<SelectBaudRateBean>()
        var cBean = SelectBaudRateBean()
        cBean.value = "1"
        cs.add(cBean)
        cBean = SelectBaudRateBean()
        cBean.value = "2"
        cs.add(cBean)
        bs.stopList = cs
        mvpView.onSelectBaudRateList(bs)
    }








    /**
     * 重启设备
     */

    fun showSendDialog(id: String) {
        val content: String = context.getString(R.string.reboot_device_info)
        val dialog = LinkitSettingDialog(context)
        // The dialog can't be dismissed by tapping outside it or pressing back, so the user must
        // choose OK or cancel.
        dialog.setCancelAble(false)
        dialog.setContent(content)
        dialog.setTitleIcon(R.drawable.ic_configuration_reboot)
        dialog.setOnOkClickListener(object : LinkitSettingDialog.OkOnClickListener {
            override fun onClick() {
                // The reboot request is sent only from the OK callback, using the id captured when
                // the dialog was built.
                onSiteSettingReboot(id)
            }

            // Cancelling does nothing, so no request is made and the wait indicator is never
            // shown.
            override fun onCancel() {
            }
        })
        dialog.setOnCancelListener()
        dialog.showMyDialog()
    }

}
