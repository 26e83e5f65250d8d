/*
 * Fills ChangePasswordActivity's annotated fields from a root view and wires the update button to
 * doUpdate, then undoes both in unbind. The one-argument constructor uses the window's decor view
 * as that root. Each lookup is required, so a missing or wrongly typed view throws in the
 * constructor instead of leaving a null field.
 */
package com.dordatia.g3.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View updatePasswordView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'mViewStatus'", StatusViewKitkat.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.toolbar, "field 'mToolbar'", MyToolBar.class);
    target.mNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'mNewPasswordEt'", EditText.class);
    target.mConfirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'mConfirmPasswordEt'", EditText.class);
    // Fetched as a plain View first because it serves both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.update_password_tv, "field 'mUpdatePasswordTv' and method 'doUpdate'");
    target.mUpdatePasswordTv = Utils.castView(view, R.id.update_password_tv, "field 'mUpdatePasswordTv'", MyTextView.class);
    updatePasswordView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one burst of taps
    // does not start doUpdate several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUpdate();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mToolbar = null;
    target.mNewPasswordEt = null;
    target.mConfirmPasswordEt = null;
    target.mUpdatePasswordTv = null;

    // Clearing the listener drops the view's reference to target through the anonymous listener.
    updatePasswordView.setOnClickListener(null);
    updatePasswordView = null;
  }
}
