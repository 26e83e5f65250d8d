/*
 * Binds the five views of GatewayGatewayFragment's layout, looked up by id in the inflated view,
 * to its fields, and nulls them again in unbind.
 */
package com.dordatia.operator.ui.fragment.linkit.gateway_views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.MyTextView;
import com.zeninfor.operator.YaskawaPro.R;

public class GatewayGatewayFragment_ViewBinding implements Unbinder {
  private GatewayGatewayFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field if its id is missing or the view is
   * of another type, so a bound fragment never starts with a null view field.
   */
  public GatewayGatewayFragment_ViewBinding(GatewayGatewayFragment target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mArrowUpIconTv = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.arrow_up_icon_tv, "field 'mArrowUpIconTv'", MyTextView.class);
    target.mArrowDownIconTv = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.arrow_down_icon_tv, "field 'mArrowDownIconTv'", MyTextView.class);
    target.mArrowLayout = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.arrow_layout, "field 'mArrowLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GatewayGatewayFragment target = this.target;
    // Setting target to null before clearing the fields means a second unbind throws instead of
    // passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mScrollView = null;
    target.mArrowUpIconTv = null;
    target.mArrowDownIconTv = null;
    target.mArrowLayout = null;
  }
}
