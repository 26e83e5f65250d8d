/*
 * Finds the key label, switch and right-arrow label inside an inflated switch row and stores them
 * on that row's holder. unbind nulls all three and throws on a second call.
 */
package com.dordatia.operator.multitype;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class OptionContentSwitchItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OptionContentSwitchItemViewBinder.ViewHolder target;

  @UiThread
  public OptionContentSwitchItemViewBinder$ViewHolder_ViewBinding(
      OptionContentSwitchItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.mTvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'mTvKey'", MyTextView.class);
    // Throws if the row layout has no view with this id or it is not a Switch, so the layout's
    // control must stay a Switch.
    target.mSw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'mSw'", Switch.class);
    target.mTvRightArrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'mTvRightArrow'", MyTextView.class);
  }

  @Override
  public void unbind() {
    OptionContentSwitchItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing the fields is what makes a repeated unbind throw.
    this.target = null;

    target.mTvKey = null;
    target.mSw = null;
    target.mTvRightArrow = null;
  }
}
