/*
 * Binds MyToolBar's four view fields to children of a source view and clears them on unbind. The
 * one-argument constructor uses the toolbar itself as the lookup root. Only one unbind per binding
 * is allowed; a second call throws.
 */
package com.dordatia.g3.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class MyToolBar_ViewBinding implements Unbinder {
  private MyToolBar target;

  public MyToolBar_ViewBinding(MyToolBar target) {
    this(target, target);
  }

  public MyToolBar_ViewBinding(MyToolBar target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not the given type, so a
    // layout missing any of these four ids fails here.
    target.mTvLeftIcon = Utils.findRequiredViewAsType(source, R.id.tv_left_icon, "field 'mTvLeftIcon'", MyTextView.class);
    target.mTvCenterIcon = Utils.findRequiredViewAsType(source, R.id.tv_center_icon, "field 'mTvCenterIcon'", MyTextView.class);
    target.mTvRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_right_icon, "field 'mTvRightIcon'", MyTextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyToolBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks this binding as spent, so a repeated unbind hits the check above.
    this.target = null;

    target.mTvLeftIcon = null;
    target.mTvCenterIcon = null;
    target.mTvRightIcon = null;
    target.mRlRoot = null;
  }
}
