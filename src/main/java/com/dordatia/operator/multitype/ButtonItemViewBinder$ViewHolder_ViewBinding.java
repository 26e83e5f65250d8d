/*
 * Connects a ButtonItemViewBinder row holder to its layout. The constructor finds tv_content in
 * the row and stores it in the holder's mTvContent. unbind clears that field and the stored
 * holder, so each binding can be cleared only once.
 */
package com.dordatia.operator.multitype;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.MyTextView;
import com.zeninfor.operator.YaskawaPro.R;

public class ButtonItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ButtonItemViewBinder.ViewHolder target;

  @UiThread
  public ButtonItemViewBinder$ViewHolder_ViewBinding(ButtonItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonItemViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
  }
}
