/*
 * Finds a TextIconItemViewBinder row's title and icon views by id and stores them in its holder.
 * unbind nulls both and throws on a second call.
 */
package com.dordatia.operator.multitype;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class TextIconItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private TextIconItemViewBinder.ViewHolder target;

  public TextIconItemViewBinder$ViewHolder_ViewBinding(TextIconItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The title must be a plain TextView and the icon a MyTextView in the layout; a type mismatch
    // makes the lookup fail.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'mTvIcon'", MyTextView.class);
  }

  @Override
  public void unbind() {
    TextIconItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvIcon = null;
  }
}
