/*
 * Fills the three view fields of MyItemViewWithRightButton by looking up each id under a source
 * view, and sets them back to null on unbind. The one-argument constructor searches under the row
 * itself.
 */
package com.dordatia.operator.ui.widget;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zeninfor.operator.YaskawaPro.R;

public class MyItemViewWithRightButton_ViewBinding implements Unbinder {
  private MyItemViewWithRightButton target;

  public MyItemViewWithRightButton_ViewBinding(MyItemViewWithRightButton target) {
    this(target, target);
  }

  public MyItemViewWithRightButton_ViewBinding(MyItemViewWithRightButton target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type throws, and the quoted field
    // description is used in that error message.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", MyTextView.class);
    target.mViewBottomLine = Utils.findRequiredView(source, com.dordatia.operator.R.id.view_bottom_line, "field 'mViewBottomLine'");
    target.mRightSwitch = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.right_switch, "field 'mRightSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    MyItemViewWithRightButton target = this.target;
    // unbind may run only once; a second call throws, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mViewBottomLine = null;
    target.mRightSwitch = null;
  }
}
