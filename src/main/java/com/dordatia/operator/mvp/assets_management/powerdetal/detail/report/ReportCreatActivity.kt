/*
 * Screen where the user picks devices of one site and submits a report request with a name and an
 * email. onCreate reads the site id from the intent first. initView then sets up the list and the
 * LiveData observers and starts the device load, and initListener hooks up the submit button and
 * the row checkboxes. Checkbox taps keep deviceIds and each DeviceBean's isChecked flag in step,
 * and the adapter redraws each box from that flag. Submit checks its inputs in a fixed order and
 * only then calls creatReport; success, errors and a lost login each arrive through their own
 * observer.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.report

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.blankj.utilcode.util.RegexUtils
import com.dordatia.operator.mvp.assets_management.powercenter.DeviceBean
import com.dordatia.operator.mvp.assets_management.utils.IosTipsDialog
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.ui.widget.MyTextView
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.imageview.ShapeableImageView

class ReportCreatActivity : BaseActivity(), Tips by TipsDelegate() {
    private lateinit var reportViewModel: ReportViewModel

    /**
     * IDs of the devices currently ticked. The checkbox listener adds and removes them, and they
     * go unchanged to creatReport; submit refuses to proceed while this is empty.
     */
    private var deviceIds = arrayListOf<String>()
    private lateinit var adapter: CentralListAdapter
    private lateinit var list: MutableList<DeviceBean>

    private var iosTipsDialog: IosTipsDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_creat)
        reportViewModel = ViewModelProviders.of(this).get(ReportViewModel::class.java)
        // siteId has to be set before initView uses it for the device load. If the extra is
        // absent, the value left by an earlier instance stays, because it lives in the companion.
        this.intent.getStringExtra("id")?.let {
            siteId = it
        }
        initView()
        initListener()

    }

    private fun initView() {
        val toolbar = findViewById<TitleBar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar?.setNavigationOnClickListener {
            finish()
        }
        // The loading indicator stays up until the device list arrives or an error observer calls
        // cancelTips.
        showLoading(getString(R.string.common_loading))

        iosTipsDialog = IosTipsDialog(this)


        adapter = CentralListAdapter()
        val rvHomepage = findViewById<RecyclerView>(R.id.rv_homepage)
        rvHomepage.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvHomepage.adapter = adapter
        list = mutableListOf()
        adapter.setList(list)


        //部分设备
        reportViewModel.deviceListLiveData.observe(this) {
            cancelTips()
            // Null entries in the response are dropped before they reach the adapter.
            val newData = it?.filterNotNull()
            adapter.setList(newData)
        }
        reportViewModel.deviceList(siteId)


        //创建成功通知
        reportViewModel.createLiveData.observe(this) {
            iosTipsDialog?.let { dialog ->
                val msg = this.getString(R.string.common_execut_success)
                dialog.show(msg, 0)
            }
            // Result code 1001 tells the calling screen that the report was created, and the
            // screen closes straight after the success dialog is shown.
            this.setResult(1001)
            finish()
        }

        // Both error channels clear the loading indicator first. One carries ready text and the
        // other a string resource ID.
        reportViewModel.error_2.observe(this, Observer {
            cancelTips()
            it?.let {
                showTipsByDialog(it, R.drawable.ic_login_error_hint)
            }
        })
        reportViewModel.errorStringRes_2.observe(this, Observer {
            cancelTips()
            it?.let {
                showTipsByDialog(getString(it), R.drawable.ic_login_error_hint)
            }
        })

        // A lost session clears the whole task and restarts MainActivity with the "logout" extra
        // set to true.
        reportViewModel.notLoggedIn.observe(this) {
            cancelTips()

            val intent =
                Intent(this, MainActivity::class.java).apply {
                    putExtra("logout", true)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            startActivity(intent)
            finish()
        }

    }

    private fun initListener() {

        findViewById<MyTextView>(R.id.confirm).setOnClickListener {//提交按钮被点击
            // A string template turns a null Editable into the text "null", so the checks below
            // treat "null" the same as an empty field.
            val name = "${findViewById<AppCompatEditText>(R.id.name_etit).text}"
            val email = "${findViewById<AppCompatEditText>(R.id.email_etit).text}"
            // Checks run in this order, and only the first failing one shows its message: site id,
            // name, email present, email format, at least one device.
            if (siteId == "") {
                iosTipsDialog?.let { dialog ->
                    val msg = this.getString(R.string.common_save_faild)
                    dialog.show(msg, 0)
                }
                return@setOnClickListener
            } else if (name == "null" || name == "") {
                iosTipsDialog?.let { dialog ->
                    val msg = this.getString(R.string.cm_input_commission_name)
                    dialog.show(msg, 0)
                }
                return@setOnClickListener
            } else if (email == "null" || email == "") {
                iosTipsDialog?.let { dialog ->
                    val msg = this.getString(R.string.login_enter_email_address)
                    dialog.show(msg, 0)
                }
                return@setOnClickListener
            } else if (!RegexUtils.isEmail(email)) {
                iosTipsDialog?.let { dialog ->
                    val msg = this.getString(R.string.error_email_format_incorrect)
                    dialog.show(msg, 0)
                }
                return@setOnClickListener
            } else if (deviceIds.isEmpty()) {
                iosTipsDialog?.let { dialog ->
                    val msg = this.getString(R.string.cm_select_device_edited)
                    dialog.show(msg, 0)
                }
                return@setOnClickListener
            } else {
                // Only reached once every check has passed; the result comes back through
                // createLiveData or the error observers.
                reportViewModel.creatReport(deviceIds, name, siteId, email)
            }
        }


        // The adapter reports child clicks only for registered view IDs, so the listener below
        // depends on this registration.
        adapter.addChildClickViewIds(R.id.state_checkbox)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)                 //通过position获取项
            if (view.id == R.id.state_checkbox && view is CheckBox) {
                // Clicks that arrive without the box being pressed are ignored, so only
                // touch-driven toggles change the selection.
                if (!view.isPressed) {
                    return@setOnItemChildClickListener
                }
                if (view.isChecked) {
                    item.id?.let { deviceIds.add(it) }
                    // The flag is kept on the bean so that convert can restore the tick when the
                    // row is rebound.
                    item.isChecked = true

                } else {
                    // remove deletes the first matching id and does nothing when the id is null or
                    // not present.
                    deviceIds.remove(item.id)
                    item.isChecked = false

                }
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // The loading tip and the dialog are closed so neither outlives the activity.
        cancelTips()
        iosTipsDialog?.dismiss()
    }

    inner class CentralListAdapter :
        BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_report_creat), LoadMoreModule {

        override fun convert(
            holder: BaseViewHolder, item: DeviceBean
        ) {
            with(holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.siteName)) {
                this?.text = item.sn
            }



            with(holder.getViewOrNull<TextView>(R.id.kwp)) {
                // For a model "X1" this shows the localized model label, then a full-width colon,
                // then "X1".
                this?.text = "${getString(R.string.common_model)}${"："}${item.model}"

            }


            // A color such as "FF0000" gets a leading '#'; a missing or blank value clears the
            // background, and text Color.parseColor cannot read makes it throw.
            if (item.statusColor.isNullOrBlank()) {
                holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)
                    ?.setBackgroundColor(Color.TRANSPARENT)
            }
            // Surrounding spaces are trimmed first, so " FF0000 " becomes "#FF0000".
            with(item.statusColor) {
                this?.let { color ->
                    val cleanedColor = color.trim()
                    if (cleanedColor.isNotEmpty()) {
                        val formattedColor =
                            if (cleanedColor[0] == '#') cleanedColor else "#$cleanedColor"
                        holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)
                            ?.setBackgroundColor(Color.parseColor(formattedColor))
                    }
                }
            }



            // Rebinding sets the tick from item.isChecked, since a recycled row would otherwise
            // show the previous item's state.
            with(holder.getViewOrNull<CheckBox>(R.id.state_checkbox)) {
                this?.isChecked = item.isChecked
            }

        }

    }

    companion object {
        /**
         * Being in the companion, the value is shared by every instance of this screen and keeps
         * the last id that was passed in.
         */
        private lateinit var siteId: String
    }
}
