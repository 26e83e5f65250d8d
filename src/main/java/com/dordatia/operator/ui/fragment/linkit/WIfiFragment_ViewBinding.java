/*
 * Binds the five views of WIfiFragment's layout to its fields and releases them in unbind, which
 * may run only once per binding.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public class WIfiFragment_ViewBinding implements Unbinder {
  private WIfiFragment target;

  /**
   * Every lookup is required: a missing id, or a view that is not of the given type, throws
   * IllegalStateException naming the field, so construction either binds all five fields or fails.
   */
  public WIfiFragment_ViewBinding(WIfiFragment target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'mViewStatus'", StatusViewKitkat.class);
    target.mBtnWifi = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.btn_wifi, "field 'mBtnWifi'", MyTextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.btn_next, "field 'mBtnNext'", MyTextView.class);
    target.mCurrentWifi = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.current_wifi, "field 'mCurrentWifi'", MyTextView.class);
    target.passwordTipsTv = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.passwordTipsTv, "field 'passwordTipsTv'", MyTextView.class);
  }

  @Override
  public void unbind() {
    WIfiFragment target = this.target;
    // Clearing target first makes a repeated unbind throw here rather than null the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mBtnWifi = null;
    target.mBtnNext = null;
    target.mCurrentWifi = null;
    target.passwordTipsTv = null;
  }
}
