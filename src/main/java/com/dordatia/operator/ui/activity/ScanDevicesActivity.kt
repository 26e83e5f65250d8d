/*
 * Lets the user type or scan a device SN, then opens GPRSGatewayActivity with it. A TextWatcher
 * keeps the sn field in step with the search text. It also switches the next button between grey
 * and highlighted styling. A scanned result written into the text field passes through the same
 * watcher. The presenter is created in initView and is cancelled and detached in onDestroy.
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
import com.dordatia.operator.presenter.ScanDevicesPresenter
import com.dordatia.operator.util.Constants
import com.dordatia.operator.view.ScanDevicesView
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_scan_devices.*

class ScanDevicesActivity : BaseActivity(), ScanDevicesView, View.OnClickListener {

    var presenter : ScanDevicesPresenter? = null
    // Holds the current SN; while it is empty, the next button does nothing.
    var sn : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_devices)

        initView()
    }

    private fun initView() {

        backBtn.setOnClickListener(this)
        backTV.setOnClickListener(this)
        scanTV.setOnClickListener(this)
        nextTV.setOnClickListener(this)

        searchSNET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                
            }

            // Runs after every edit, including setText from a scan result, so sn and the button
            // style stay in step with the field.
            override fun afterTextChanged(s: Editable) {
                sn = s.toString()
                if(TextUtils.isEmpty(sn)){
                    nextTV.setTextColor(ContextCompat.getColor(this@ScanDevicesActivity,R.color.black))
                    nextTV.setBackgroundResource(R.drawable.bg_btn_grey)
                }else{
                    nextTV.setTextColor(ContextCompat.getColor(this@ScanDevicesActivity,R.color.white))
                    nextTV.setBackgroundResource(R.drawable.bg_my_site_info_select_params_sure)
                }
            }
        })

        presenter = ScanDevicesPresenter(this).also {
            it?.attachView(this)
        }
    }


    override fun onClick(v: View) {
        when(v.id) {
            R.id.backTV -> {
                finish()
            }
            R.id.backBtn -> {
                finish()
            }
            R.id.scanTV -> {
                // The permission is requested through RxPermissions only when a rationale should
                // be shown. A refusal then closes this whole screen and a grant opens the scanner;
                // otherwise the scanner opens directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.CAMERA
                    )
                ) {
                    RxPermissions(this)
                        .request(
                            Manifest.permission.CAMERA
                        )
                        .subscribe { aBoolean ->
                            if (!aBoolean) {
                                finish()
                            } else {
                                startActivityForResult(Intent(this, QrScan2Activity::class.java), 2001)
                            }
                        }
                } else {
                    startActivityForResult(Intent(this, QrScan2Activity::class.java), 2001)
                }
            }
            R.id.nextTV -> {
                // Repeats the watcher's rule: an empty SN leaves the button inert, and a non-empty
                // one is passed on under Constants.APP_PROJECT.
                if (!TextUtils.isEmpty(sn)) {
                    startActivity(
                        Intent(
                            this,
                            GPRSGatewayActivity::class.java
                        ).putExtra(Constants.APP_PROJECT, sn)
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1 is what QrScan2Activity sets on a successful scan. A missing extra becomes
        // an empty SN, and the 2001 code from going back is ignored.
        if (resultCode == 1) {
            val result = data!!.getStringExtra("result")
            sn = result ?: ""
            searchSNET.setText(sn)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Depends on the presenter having been created in onCreate.
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }

}
