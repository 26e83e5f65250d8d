/*
 * Binds the four text views of a RegisterItemViewBinder row holder by resource id and clears them
 * again. The constructor finds each view in the source view and assigns it straight into the
 * holder's package-visible fields. unbind may run only once: it drops its own holder reference and
 * then the holder's view references.
 */
package com.dordatia.operator.multitype;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class RegisterItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. It is null once unbind has run, which is how a second unbind
   * call is detected.
   */
  private RegisterItemViewBinder.ViewHolder target;

  public RegisterItemViewBinder$ViewHolder_ViewBinding(RegisterItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is missing from source
    // or the view is not a MyTextView.
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", MyTextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", MyTextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", MyTextView.class);
    target.mEditButton = Utils.findRequiredViewAsType(source, R.id.edit_button, "field 'mEditButton'", MyTextView.class);
  }

  @Override
  public void unbind() {
    RegisterItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRegister = null;
    target.mTvValue = null;
    target.mTvUnit = null;
    target.mEditButton = null;
  }
}
