/*
 * Connects an OptionContentButtonViewBinder row holder to its layout. The constructor finds
 * tv_title, tv_content and tv_btn as MyTextView views and assigns them to mTvTitle, mTvContent and
 * mTvBtn. unbind nulls the three fields after dropping its target.
 */
package com.dordatia.operator.multitype;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class OptionContentButtonViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OptionContentButtonViewBinder.ViewHolder target;

  @UiThread
  public OptionContentButtonViewBinder$ViewHolder_ViewBinding(
      OptionContentButtonViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a MyTextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", MyTextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.tv_content, "field 'mTvContent'", MyTextView.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'mTvBtn'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionContentButtonViewBinder.ViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvBtn = null;
  }
}
