/*
 * Finds the container, title label and edit label inside an inflated title row and stores them on
 * that row's holder. unbind clears the three references and throws if it is called again.
 */
package com.dordatia.operator.multitype;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class OptionTitleItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OptionTitleItemViewBinder.ViewHolder target;

  @UiThread
  public OptionTitleItemViewBinder$ViewHolder_ViewBinding(OptionTitleItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The container is looked up as a LinearLayout; a different view type under this id makes the
    // lookup throw.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", MyTextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", MyTextView.class);
  }

  @Override
  public void unbind() {
    OptionTitleItemViewBinder.ViewHolder target = this.target;
    // A null target means unbind already ran, since this.target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
  }
}
