/*
 * Connects a HistoryGatewayItemViewBinder row holder to its layout by finding tv_content as a
 * TextView and storing it in mTvContent. unbind nulls that field and its own target. A second
 * unbind throws because target is already null.
 */
package com.dordatia.operator.multitype;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zeninfor.operator.YaskawaPro.R;

public class HistoryGatewayItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private HistoryGatewayItemViewBinder.ViewHolder target;

  @UiThread
  public HistoryGatewayItemViewBinder$ViewHolder_ViewBinding(
      HistoryGatewayItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if tv_content is missing or is not a TextView.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryGatewayItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
  }
}
