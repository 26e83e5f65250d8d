/*
 * Fills the five view fields of MyItemViewWithRightText by looking up each id under a source view,
 * and sets them back to null on unbind. The one-argument constructor uses the row itself as the
 * root to search.
 */
package com.dordatia.operator.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zeninfor.operator.YaskawaPro.R;

public class MyItemViewWithRightText_ViewBinding implements Unbinder {
  private MyItemViewWithRightText target;

  public MyItemViewWithRightText_ViewBinding(MyItemViewWithRightText target) {
    this(target, target);
  }

  public MyItemViewWithRightText_ViewBinding(MyItemViewWithRightText target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or wrong view class throws, naming the
    // quoted field in the message.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", MyTextView.class);
    target.mViewBottomLine = Utils.findRequiredView(source, com.dordatia.operator.R.id.view_bottom_line, "field 'mViewBottomLine'");
    target.mTvContentRight = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.tv_content_right, "field 'mTvContentRight'", MyTextView.class);
    target.mTvRightIcon = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.tv_right_icon, "field 'mTvRightIcon'", MyTextView.class);
    // The content container is bound last even though it is declared first in the class; each
    // lookup stands alone, so order does not matter.
    target.mLlContent = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.ll_content, "field 'mLlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyItemViewWithRightText target = this.target;
    // Bindings can be cleared only once; after the first unbind, target is null and any further
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mViewBottomLine = null;
    target.mTvContentRight = null;
    target.mTvRightIcon = null;
    target.mLlContent = null;
  }
}
