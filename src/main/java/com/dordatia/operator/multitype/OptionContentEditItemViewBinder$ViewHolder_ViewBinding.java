/*
 * Finds the key label and value edit field inside an inflated edit row and stores them on that
 * row's holder. unbind clears both references and may run only once; a second call throws.
 */
package com.dordatia.operator.multitype;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class OptionContentEditItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OptionContentEditItemViewBinder.ViewHolder target;

  @UiThread
  public OptionContentEditItemViewBinder$ViewHolder_ViewBinding(
      OptionContentEditItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks this id or the view is of another
    // type, so both ids must stay in the row layout.
    target.mTvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'mTvKey'", MyTextView.class);
    target.mEtValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'mEtValue'", EditText.class);
  }

  @Override
  public void unbind() {
    OptionContentEditItemViewBinder.ViewHolder target = this.target;
    // Clearing this.target first is what makes any later unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKey = null;
    target.mEtValue = null;
  }
}
