/*
 * Scans a QR code with the camera and hands the decoded text back to the calling activity as the
 * "result" extra, with result code 0x1. Tapping the text view or pressing back returns result code
 * 0x7D1 instead, so the caller can tell a scan from a cancel. The camera runs only between
 * onResume and onPause. Each exit path sets its result before the activity finishes.
 */
package com.dordatia.operator.ui.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.j1adong.library.ui.CornerDrawable;

public class QrScanActivity extends BaseActivity implements QRCodeReaderView.OnQRCodeReadListener {

    @BindView(R.id.qr_view)
    QRCodeReaderView mQrView;
    @BindView(R.id.tv_qr_tv)
    MyTextView mTvQrTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        // The bound view fields are null until this call, so it must come before any use of
        // mQrView or mTvQrTv.
        ButterKnife.bind(QrScanActivity.this);
        CornerDrawable drawable = new CornerDrawable(mTvQrTv);
        mTvQrTv.setBackground(drawable);
        mQrView.setOnQRCodeReadListener(QrScanActivity.this);
        mQrView.setQRDecodingEnabled(true);
        mQrView.setAutofocusInterval(2000L);
        mQrView.setTorchEnabled(true);
        mQrView.setFrontCamera();
        mQrView.setBackCamera();
        mTvQrTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // This path sends an Intent with no "result" extra at all, while the back-press
                // path puts an empty string.
                setResult(0x7D1,intent);
               finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting here and stopping in onPause means the camera is only held while the activity
        // is in the foreground.
        mQrView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mQrView.stopCamera();
    }

    @Override
    public void onBackPressedSupport() {
        Intent intent = new Intent();
        intent.putExtra("result","");
        // The result is set before the super call because that call can finish the activity, and a
        // result set afterwards would not reach the caller.
        setResult(0x7D1 ,intent);
        super.onBackPressedSupport();
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        Intent intent = new Intent();
        intent.putExtra("result",text);
        // Result code 0x1 marks a successful read; text is the decoded content and points is not
        // used.
        setResult(0x1,intent);
        finish();
    }
}
