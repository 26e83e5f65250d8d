/*
 * Finds the title, selection mark and arrow views of a SelectedableTextViewViewBinder row by id
 * and writes them into its holder. unbind nulls them and may be called only once. A second call
 * throws because the target reference has already been dropped.
 */
package com.dordatia.operator.multitype;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class SelectedableTextViewViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private SelectedableTextViewViewBinder.ViewHolder target;

  public SelectedableTextViewViewBinder$ViewHolder_ViewBinding(
      SelectedableTextViewViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The title must be a plain TextView in the layout, while the other two must be MyTextView, or
    // the lookup fails.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", MyTextView.class);
    target.mTvRightArrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'mTvRightArrow'", MyTextView.class);
  }

  @Override
  public void unbind() {
    SelectedableTextViewViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvRightArrow = null;
  }
}
