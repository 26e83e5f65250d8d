/*
 * Looks up the fragment's phone-number field and its next and back buttons by id in the given root
 * view, and nulls them on unbind.
 */
package com.dordatia.operator.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.google.android.material.textfield.TextInputEditText;

public class FindPasswordFragment_ViewBinding implements Unbinder {
  private FindPasswordFragment target;

  @UiThread
  public FindPasswordFragment_ViewBinding(FindPasswordFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different class, and names the
    // field in the message, so the layout must contain all three views.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", TextInputEditText.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.btn_next, "field 'mBtnNext'", MyTextView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordFragment target = this.target;
    // One-shot: clearing target makes any second unbind throw "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so getPhoneNumber would throw
    // NullPointerException until it is bound again.
    target.mEtPhoneNumber = null;
    target.mBtnNext = null;
    target.mBtnBack = null;
  }
}
