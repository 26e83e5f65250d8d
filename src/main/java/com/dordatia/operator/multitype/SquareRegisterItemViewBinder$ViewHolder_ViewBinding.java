/*
 * Fills a SquareRegisterItemViewBinder holder's title, content and root layout views from the row
 * view and nulls them on unbind. A second unbind throws. The content id is read from a different R
 * class than the other two ids, so the inflated layout must carry that id.
 */
package com.dordatia.operator.multitype;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class SquareRegisterItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private SquareRegisterItemViewBinder.ViewHolder target;

  public SquareRegisterItemViewBinder$ViewHolder_ViewBinding(
      SquareRegisterItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", MyTextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.tv_content, "field 'mTvContent'", MyTextView.class);
    // The view with this id must be a RelativeLayout, or the lookup fails.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SquareRegisterItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mLlRoot = null;
  }
}
