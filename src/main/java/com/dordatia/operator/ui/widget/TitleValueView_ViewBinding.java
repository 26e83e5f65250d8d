/*
 * Binds TitleValueView's two text fields by id, requiring each to be a MyTextView, and nulls them
 * on unbind. The one-argument constructor uses the view itself as the source.
 */
package com.dordatia.operator.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;

public class TitleValueView_ViewBinding implements Unbinder {
  private TitleValueView target;

  public TitleValueView_ViewBinding(TitleValueView target) {
    this(target, target);
  }

  public TitleValueView_ViewBinding(TitleValueView target, View source) {
    this.target = target;

    target.mTvTitile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitile'", MyTextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", MyTextView.class);
  }

  @Override
  public void unbind() {
    TitleValueView target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitile = null;
    target.mTvValue = null;
  }
}
