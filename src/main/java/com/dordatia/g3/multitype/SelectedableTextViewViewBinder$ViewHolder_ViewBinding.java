/*
 * Looks up the three row views of a SelectedableTextViewViewBinder.ViewHolder in the given view
 * tree when constructed and stores them in the holder's fields. unbind clears those fields and
 * drops the holder.
 */
package com.dordatia.g3.multitype;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class SelectedableTextViewViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private SelectedableTextViewViewBinder.ViewHolder target;

  @UiThread
  public SelectedableTextViewViewBinder$ViewHolder_ViewBinding(
      SelectedableTextViewViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class, so the
    // row layout must contain all three ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", MyTextView.class);
    target.mTvRightArrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'mTvRightArrow'", MyTextView.class);
  }

  @Override
  public void unbind() {
    SelectedableTextViewViewBinder.ViewHolder target = this.target;
    // Calling unbind a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvRightArrow = null;
  }
}
