/*
 * Looks up QrScanActivity's two views by id and stores them in its package-visible fields, then
 * nulls them again on unbind.
 */
package com.dordatia.operator.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class QrScanActivity_ViewBinding implements Unbinder {
  private QrScanActivity target;

  @UiThread
  public QrScanActivity_ViewBinding(QrScanActivity target) {
    // This overload searches the activity's whole decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrScanActivity_ViewBinding(QrScanActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another class, and names the field in the
    // message.
    target.mQrView = Utils.findRequiredViewAsType(source, R.id.qr_view, "field 'mQrView'", QRCodeReaderView.class);
    target.mTvQrTv = Utils.findRequiredViewAsType(source, R.id.tv_qr_tv, "field 'mTvQrTv'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrScanActivity target = this.target;
    // Unbinding is one-shot: the target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrView = null;
    target.mTvQrTv = null;
  }
}
