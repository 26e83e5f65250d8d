/*
 * Assigns a MyToolBar's left, center and right icon labels and its root layout from views found by
 * id in a source view. unbind sets them to null, so the toolbar no longer holds those views.
 */
package com.dordatia.operator.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;

public class MyToolBar_ViewBinding implements Unbinder {
  private MyToolBar target;

  @UiThread
  public MyToolBar_ViewBinding(MyToolBar target) {
    this(target, target);
  }

  @UiThread
  public MyToolBar_ViewBinding(MyToolBar target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, so a
    // layout that lacks any of these four ids fails at binding time.
    target.mTvLeftIcon = Utils.findRequiredViewAsType(source, R.id.tv_left_icon, "field 'mTvLeftIcon'", MyTextView.class);
    target.mTvCenterIcon = Utils.findRequiredViewAsType(source, R.id.tv_center_icon, "field 'mTvCenterIcon'", MyTextView.class);
    target.mTvRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_right_icon, "field 'mTvRightIcon'", MyTextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyToolBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeftIcon = null;
    target.mTvCenterIcon = null;
    target.mTvRightIcon = null;
    target.mRlRoot = null;
  }
}
