/*
 * Lets the user pick an old and a new serial, by typing or by scanning with QrScan2Activity, and
 * passes the pair to ChangeGatewayPresenter. Text watchers on both fields keep oldSN and newSN in
 * step with the inputs and restyle nextTV as grey or active. Scan results come back through
 * onActivityResult, which tells old from new by request code 2001 or 2002 and accepts only result
 * code 1. The presenter is created and attached in initView during onCreate, and onDestroy cancels
 * its requests and detaches it.
 */
package com.dordatia.operator.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.dordatia.operator.R
import com.dordatia.operator.presenter.ChangeGatewayPresenter
import com.dordatia.operator.view.ChangeGatewayView
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_change_gateway.*

/**
 * 替换GW
 */
class ChangeGatewayActivity : BaseActivity(), ChangeGatewayView, View.OnClickListener {

    /**
     * presenter
     */
    var presenter: ChangeGatewayPresenter? = null

    // Holds the old field's text, written by its watcher and by scan results. An empty value keeps
    // nextTV grey and blocks the request in onClick.
    var oldSN: String = ""
    var newSN: String = ""

    /**
     * onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_gateway)
        // initView runs after setContentView because the synthetic view references look up views
        // in the inflated layout.
        initView()
    }

    /**
     * initView
     */
    private fun initView(){

        backTV.setOnClickListener(this)
        scanOldSNTV.setOnClickListener(this)
        scanNewSNTV.setOnClickListener(this)
        nextTV.setOnClickListener(this)

        // The presenter is set only here, and onClick and onDestroy use it with !! on that basis.
        presenter = ChangeGatewayPresenter(this)
        presenter!!.attachView(this)

        // Each watcher stores its own field, then checks both. Example: old "A1" and new "" gives
        // grey; typing "B" into new turns it white on the active background. This changes only the
        // look, and nextTV stays clickable.
        oldSNET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                oldSN = s.toString()
                if (TextUtils.isEmpty(oldSN) || TextUtils.isEmpty(newSN)) {
                    nextTV.setTextColor(ContextCompat.getColor(this@ChangeGatewayActivity, R.color.black))
                    nextTV.setBackgroundResource(R.drawable.bg_btn_grey)
                }else{
                    nextTV.setTextColor(ContextCompat.getColor(this@ChangeGatewayActivity, R.color.white))
                    nextTV.setBackgroundResource(R.drawable.bg_my_site_info_select_params_sure)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {
            }
        })

        // Mirrors the old-field watcher with newSN, so a change to the styling rule must be made
        // in both.
        newSNET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                newSN = s.toString()
                if (TextUtils.isEmpty(oldSN) || TextUtils.isEmpty(newSN)) {
                    nextTV.setTextColor(ContextCompat.getColor(this@ChangeGatewayActivity, R.color.black))
                    nextTV.setBackgroundResource(R.drawable.bg_btn_grey)
                }else{
                    nextTV.setTextColor(ContextCompat.getColor(this@ChangeGatewayActivity, R.color.white))
                    nextTV.setBackgroundResource(R.drawable.bg_my_site_info_select_params_sure)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {
            }
        })

    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // The listener is set only on the four views in initView, so v is one of these ids.
        when (v!!.id) {
            R.id.backTV -> {  // 关闭
                finish()
            }

            R.id.scanOldSNTV -> {  // 扫码OLD
                // The camera permission is never requested before a first scan. After an earlier
                // denial, a tap asks for the permission and opens the scanner once it is granted.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this@ChangeGatewayActivity,
                        Manifest.permission.CAMERA)) {
                    // The subscriber gets true once the permission is granted and only then opens
                    // the scanner. A denial opens nothing.
                    val rxPermission = RxPermissions(this@ChangeGatewayActivity)
                    rxPermission.request(Manifest.permission.CAMERA).subscribe {
                        if (it) startActivityForResult(Intent(this, QrScan2Activity::class.java), 2001)
                    }
                }else{
                    val intent = Intent(this, QrScan2Activity::class.java)
                    // Request code 2001 marks this scan as the old serial in onActivityResult.
                    startActivityForResult(intent, 2001) // result 2001
                }

            }

            // Same flow as the old scan, but code 2002 routes the result to the new field.
            R.id.scanNewSNTV -> {  // 扫码New
                if (ActivityCompat.shouldShowRequestPermissionRationale(this@ChangeGatewayActivity,
                        Manifest.permission.CAMERA)) {
                    val rxPermission = RxPermissions(this@ChangeGatewayActivity)
                    rxPermission.request(Manifest.permission.CAMERA).subscribe {
                        if (it) startActivityForResult(Intent(this, QrScan2Activity::class.java), 2002)
                    }
                }else{
                    val intent = Intent(this, QrScan2Activity::class.java)
                    startActivityForResult(intent, 2002) // result 2002
                }
            }

            R.id.nextTV -> {  // 保存替换GW
                // Both values are checked again here, because the grey styling does not stop
                // clicks.
                if (!TextUtils.isEmpty(oldSN) && !TextUtils.isEmpty(newSN)) {
                    presenter!!.onChangeGateway(oldSN, newSN)
                }
            }
        }
    }

    /**
     * onActivityResult
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code other than 1 leaves both fields unchanged. With code 1, data is assumed
        // non-null.
        if (resultCode == 1 && requestCode == 2001) { // old
            // A missing or empty "result" extra is ignored and the earlier value stays.
            if (!TextUtils.isEmpty(data!!.getStringExtra("result"))) {
                oldSN = data.getStringExtra("result")!!
                // setText also fires the watcher, which stores oldSN again and refreshes the
                // button style.
                oldSNET.setText(oldSN)
            }
        }else if(resultCode == 1 && requestCode == 2002) { // new
            if (!TextUtils.isEmpty(data!!.getStringExtra("result"))) {
                newSN = data.getStringExtra("result")!!
                newSNET.setText(newSN)
            }
        }
    }

    /**
     * onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        // The presenter's requests are cancelled before the view is detached.
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }

}
