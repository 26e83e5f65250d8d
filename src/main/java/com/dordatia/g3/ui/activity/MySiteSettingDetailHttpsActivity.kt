/*
 * Shows and edits one gateway location's HTTPS upload settings, held in a serializable bean passed
 * in the launching intent along with a gatewayLocationId and a title. onCreate reads the extras,
 * then initView wires the click handlers and attaches the presenter, and onEditText fills the
 * screen from the bean. Each edit dialog, the enable toggle and the interval picker write straight
 * into that same bean, so the bean holds what Save will send. Save passes the bean's fields and
 * gatewayLocationId to the presenter's onEditHttps, and the interval choices come back from the
 * presenter through onShowSelectTime.
 */
package com.dordatia.g3.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dordatia.g3.bean.MySiteSettingDetailHttpsBean
import com.dordatia.operator.R
import com.dordatia.operator.dialog.MySiteSettingEditDialog
import com.dordatia.operator.dialog.SelectStringListDialog
import com.dordatia.operator.presenter.MySiteSettingDetailHttpsPresenter
import com.dordatia.operator.ui.activity.BaseActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.view.MySiteSettingDetailHttpsView
import kotlinx.android.synthetic.main.activity_my_site_setting_detail_https.*

class MySiteSettingDetailHttpsActivity : BaseActivity(), View.OnClickListener,
    MySiteSettingDetailHttpsView {

    // Sent unchanged to onEditHttps on save; an absent extra leaves it empty.
    var gatewayLocationId: String = ""

    var presenter: MySiteSettingDetailHttpsPresenter? = null

    // Working copy of the settings that the dialogs and toggle change in place; most handlers
    // dereference it with !!, so it must be set in onCreate.
    var bean: MySiteSettingDetailHttpsBean? = null
    var title: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_site_setting_detail_https)
        //接收傳過來的資訊
        bean = intent.getSerializableExtra(Constants.APP_PROJECT) as MySiteSettingDetailHttpsBean
        gatewayLocationId = intent.getStringExtra("gatewayLocationId") ?: ""
        //抬頭標題
        title = intent.getStringExtra("title") ?: ""

        // Must run after the extras are read, because onEditText, called at the end of initView,
        // reads bean and title.
        initView()
    }

    private fun initView() {
        backTV.setOnClickListener(this)
        saveTV.setOnClickListener(this)
        enableTV.setOnClickListener(this)
        httpsUrlTV.setOnClickListener(this)
        httpsNameTV.setOnClickListener(this)
        httpsPwdTV.setOnClickListener(this)
        httpsUPTV.setOnClickListener(this)
        enableTV.setOnClickListener(this)

        // Created and attached before any click can reach the presenter; it is released in
        // onDestroy.
        presenter = MySiteSettingDetailHttpsPresenter(this)
        presenter?.attachView(this)

        onEditText()
    }

    private fun onEditText() {
        titleTV.text = title
        httpsUrlTV.text = bean!!.url
        httpsNameTV.text = bean!!.user
        // Masks the password for display at the same length as the input: up to 4 characters
        // become all asterisks, e.g. "abcd" shows "****"; longer ones keep the first and last two
        // characters, e.g. "secret12" gives "se" padded to 6 as "se****", then "12", so
        // "se****12".
        httpsPwdTV.text = (bean?.password ?: ""). let { password ->
            if (password.length <= 4) {
                "".padEnd(password.length, '*')
            } else {
                "${password.substring(0..1).padEnd(password.length - 2, '*')}${password.substring(password.length - 2)}"
            }
        }
        // The interval is held as seconds in a string and shown as whole minutes plus the minute
        // unit, e.g. "300" shows 5 and the unit; integer division drops any remainder, so "90"
        // shows 1, and an empty interval shows nothing.
        httpsUPTV.text = if(!TextUtils.isEmpty(bean!!.interval)){(bean!!.interval.toInt() / 60).toString() + getString(com.dordatia.common.R.string.common_unit_minute)}else{""}

        enableTV.isChecked = bean!!.enable
        // The field rows are visible only while HTTPS is enabled.
        itemLL.visibility = if(bean!!.enable)View.VISIBLE else View.GONE

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backTV -> {
                finish()
            }
            R.id.saveTV -> {
                //if https is selected, all the fields cannot be empty
                if(bean!!.enable){
                    if(TextUtils.isEmpty(bean!!.interval) ||
                        TextUtils.isEmpty(bean!!.password) ||
                        TextUtils.isEmpty(bean!!.user) ||
                        TextUtils.isEmpty(bean!!.url)){
                        showMsg(getString(R.string.cannot_be_empty))
                    }else{
                        presenter!!.onEditHttps(
                            gatewayLocationId,
                            bean!!.interval,
                            bean!!.password ,
                            bean!!.url,
                            bean!!.user,
                            bean!!.enable)
                    }

                }else{
                    presenter!!.onEditHttps(
                        gatewayLocationId,
                        bean!!.interval,
                        bean!!.password ,
                        bean!!.url,
                        bean!!.user,
                        bean!!.enable)
                }
            }
            R.id.enableTV -> {
                // Toggling changes only the bean and the screen; nothing is sent until Save.
                bean!!.enable = !bean!!.enable
                enableTV.isChecked = bean!!.enable
                itemLL.visibility = if(bean!!.enable)View.VISIBLE else View.GONE

            }
            R.id.httpsUrlTV -> {
                // The dialog starts from the row's title and current text; its callback writes the
                // new value to both the row and bean.url.
                MySiteSettingEditDialog(
                    MySiteSettingEditDialog.WifiGatewayChangeDialogBuilder(
                        this,
                        httpsUrlTitleTV.text.toString(),
                        httpsUrlTV.text.toString()
                    ) {
                        httpsUrlTV.text = it

                        bean!!.url = it
                    }
                )
            }
            R.id.httpsNameTV -> {
                MySiteSettingEditDialog(
                    MySiteSettingEditDialog.WifiGatewayChangeDialogBuilder(
                        this,
                        httpsNameTitleTV.text.toString(),
                        httpsNameTV.text.toString()
                    ) {
                        httpsNameTV.text = it
                        bean!!.user = it
                    }
                )
            }
            R.id.httpsPwdTV -> {
                MySiteSettingEditDialog(
                    MySiteSettingEditDialog.WifiGatewayChangeDialogBuilder(
                        this,
                        httpsPwdTitleTV.text.toString(),
                        httpsPwdTV.text.toString()
                    ) {
                        // The new value gets the same masking as in onEditText, while
                        // bean.password keeps the unmasked text that Save sends.
                        httpsPwdTV.text = (it ?: ""). let { password ->
                            if (password.length <= 4) {
                                "".padEnd(password.length, '*')
                            } else {
                                "${password.substring(0..1).padEnd(password.length - 2, '*')}${password.substring(password.length - 2)}"
                            }
                        }
                        bean!!.password = it
                    }
                )
            }
            R.id.httpsUPTV -> {
                // The presenter supplies the choices by calling back onShowSelectTime.
                presenter!!.onShowSelectTime()
            }
        }
    }

    override fun onShowSelectTime(list: ArrayList<String>) {
        SelectStringListDialog(
            SelectStringListDialog.SelectStringDialogBuilder(this,
                list,
                SelectStringListDialog.OnClick {
                    val unit = getString(com.dordatia.common.R.string.common_unit_minute)
                    // Turns the picked label back into seconds by removing the minute unit, e.g. 5
                    // with the unit gives "5" and an interval of "300"; toInt throws if anything
                    // but digits remains.
                    val minutes = it.replace(unit, "")
                    //顯示所選到的時間
                    httpsUPTV.text = it
                    bean!!.interval = (minutes.toInt() * 60).toString()
                }
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleans up in the reverse order of initView: the presenter's pending request is
        // cancelled, then the view is detached.
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
