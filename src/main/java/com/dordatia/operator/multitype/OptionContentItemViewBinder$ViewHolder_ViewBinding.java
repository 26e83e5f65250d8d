/*
 * Finds the key label, value label and right-hand icon label inside an inflated content row and
 * stores them on that row's holder. unbind clears the three references and throws if called twice.
 */
package com.dordatia.operator.multitype;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class OptionContentItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OptionContentItemViewBinder.ViewHolder target;

  @UiThread
  public OptionContentItemViewBinder$ViewHolder_ViewBinding(
      OptionContentItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not a MyTextView.
    target.mTvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'mTvKey'", MyTextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", MyTextView.class);
    target.mTvRightArrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'mTvRightArrow'", MyTextView.class);
  }

  @Override
  public void unbind() {
    OptionContentItemViewBinder.ViewHolder target = this.target;
    // this.target is nulled right after the check so a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKey = null;
    target.mTvValue = null;
    target.mTvRightArrow = null;
  }
}
