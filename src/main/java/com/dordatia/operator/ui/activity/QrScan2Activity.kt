/*
 * Shows a CameraX preview that decodes codes in a centred area. On the first decoded result, it
 * returns the text to the caller with result code 1 under the result extra. The scanner is built
 * in onCreate, started in each onResume and released in each onPause, so the camera runs only
 * while the screen is in the foreground.
 */
package com.dordatia.operator.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.camera.view.PreviewView

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.king.zxing.CameraScan
import com.king.zxing.DecodeConfig
import com.king.zxing.DefaultCameraScan
import com.king.zxing.analyze.MultiFormatAnalyzer

import kotlinx.android.synthetic.main.activity_qr_scan2.*

class QrScan2Activity : BaseActivity() {
    private var mCameraScan: CameraScan? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_scan2)
        setSupportActionBar(toolbar)
        val previewView: PreviewView = findViewById(R.id.previewView)
        val scan = DefaultCameraScan(this, previewView)
        // A null result is ignored; any non-null result ends the screen at once.
        scan.setOnScanResultCallback(CameraScan.OnScanResultCallback { result ->
            if (result != null) {
                val intent = Intent()
                intent.putExtra("result", result.text)
                setResult(1, intent)
                finish()
            }
            false
        })
        scan.setVibrate(false)
        val config = DecodeConfig()
        // Only a centred rectangle sized by a 0.5 ratio is decoded instead of the full frame,
        // since both offsets are 0.
        config.setFullAreaScan(false)
            .setAreaRectRatio(0.5f)
            .setAreaRectVerticalOffset(0)
            .setAreaRectHorizontalOffset(0)
        scan.setAnalyzer(MultiFormatAnalyzer(config))
        scan.setNeedAutoZoom(true)
        mCameraScan = scan
    }

    override fun onResume() {
        super.onResume()
        // mCameraScan is assigned at the end of onCreate, so it is already set by the time
        // onResume runs.
        if (mCameraScan != null) {
            mCameraScan!!.startCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mCameraScan != null) {
            mCameraScan!!.release()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->{
                val intent = Intent()
                intent.putExtra("result", "")
                // Going back returns code 2001 with an empty result, which callers checking for
                // code 1 do not apply.
                setResult(2001, intent)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
