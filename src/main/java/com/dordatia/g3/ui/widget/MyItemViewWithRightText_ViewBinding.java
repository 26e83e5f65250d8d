/*
 * Fills MyItemViewWithRightText's bound fields by looking up each id under a source view, and
 * unbind clears them again. The one-argument constructor uses the target as its own source, which
 * is how the row's ButterKnife.bind call reaches this class.
 */
package com.dordatia.g3.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.MyTextView;
import com.zeninfor.operator.YaskawaPro.R;

public class MyItemViewWithRightText_ViewBinding implements Unbinder {
  private MyItemViewWithRightText target;

  @UiThread
  public MyItemViewWithRightText_ViewBinding(MyItemViewWithRightText target) {
    this(target, target);
  }

  @UiThread
  public MyItemViewWithRightText_ViewBinding(MyItemViewWithRightText target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source, and the AsType variants also check the
    // view's class.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", MyTextView.class);
    target.mViewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
    target.mTvContentRight = Utils.findRequiredViewAsType(source, R.id.tv_content_right, "field 'mTvContentRight'", MyTextView.class);
    target.mTvRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_right_icon, "field 'mTvRightIcon'", MyTextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyItemViewWithRightText target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mViewBottomLine = null;
    target.mTvContentRight = null;
    target.mTvRightIcon = null;
    target.mLlContent = null;
  }
}
