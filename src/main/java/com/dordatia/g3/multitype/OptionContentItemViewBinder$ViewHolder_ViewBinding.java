/*
 * Wires the ViewHolder's three text views to their layout ids and clears them again.
 * ButterKnife.bind in the ViewHolder reaches this class by its name. findRequiredViewAsType throws
 * if an id is absent or holds another view type.
 */
package com.dordatia.g3.multitype;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class OptionContentItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OptionContentItemViewBinder.ViewHolder target;

  public OptionContentItemViewBinder$ViewHolder_ViewBinding(OptionContentItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'mTvKey'", MyTextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", MyTextView.class);
    target.mTvRightArrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'mTvRightArrow'", MyTextView.class);
  }

  @Override
  public void unbind() {
    OptionContentItemViewBinder.ViewHolder target = this.target;
    // A second unbind throws. target is nulled first, so the binding keeps no reference to the
    // holder afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKey = null;
    target.mTvValue = null;
    target.mTvRightArrow = null;
  }
}
