/*
 * Fills the icon, content and bottom-line fields of MyItemView from views found under a source,
 * and sets them back to null on unbind. Passing only the target searches under the row itself.
 */
package com.dordatia.operator.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zeninfor.operator.YaskawaPro.R;

public class MyItemView_ViewBinding implements Unbinder {
  private MyItemView target;

  public MyItemView_ViewBinding(MyItemView target) {
    this(target, target);
  }

  public MyItemView_ViewBinding(MyItemView target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, and the quoted field description is used in the
    // error message.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", MyTextView.class);
    target.mViewBottomLine = Utils.findRequiredView(source, com.dordatia.operator.R.id.view_bottom_line, "field 'mViewBottomLine'");
    target.mTvIcon = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.tv_icon, "field 'mTvIcon'", MyTextView.class);
  }

  @Override
  public void unbind() {
    MyItemView target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mViewBottomLine = null;
    target.mTvIcon = null;
  }
}
