/*
 * Fills a MySettingItemView's two label fields and its bottom-line view from a source view, and
 * clears all three on unbind.
 */
package com.dordatia.operator.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;

public class MySettingItemView_ViewBinding implements Unbinder {
  private MySettingItemView target;

  @UiThread
  public MySettingItemView_ViewBinding(MySettingItemView target) {
    // The one-argument form uses the item itself as the view to search.
    this(target, target);
  }

  @UiThread
  public MySettingItemView_ViewBinding(MySettingItemView target, View source) {
    this.target = target;

    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", MyTextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", MyTextView.class);
    // The line needs only a View, so it is looked up without a type cast.
    target.mViewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingItemView target = this.target;
    // Fails if unbind already ran, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvRight = null;
    target.mViewBottomLine = null;
  }
}
