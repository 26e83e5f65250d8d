/*
 * Wires the switch ViewHolder's key text, Switch and arrow views to their layout ids, and clears
 * them on unbind. ButterKnife.bind in the ViewHolder reaches this class by its name. A missing id
 * or a wrong view type makes findRequiredViewAsType throw.
 */
package com.dordatia.g3.multitype;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class OptionContentSwitchItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OptionContentSwitchItemViewBinder.ViewHolder target;

  public OptionContentSwitchItemViewBinder$ViewHolder_ViewBinding(
      OptionContentSwitchItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.mTvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'mTvKey'", MyTextView.class);
    target.mSw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'mSw'", Switch.class);
    target.mTvRightArrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'mTvRightArrow'", MyTextView.class);
  }

  @Override
  public void unbind() {
    OptionContentSwitchItemViewBinder.ViewHolder target = this.target;
    // Unbinding twice throws. target is nulled before the fields, so nothing is cleared on the
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKey = null;
    target.mSw = null;
    target.mTvRightArrow = null;
  }
}
