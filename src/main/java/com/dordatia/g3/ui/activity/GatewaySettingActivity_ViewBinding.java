/*
 * Binds GatewaySettingActivity's toolbar and list fields to views found by id under the given
 * root, or under the window's decor view for the one-argument constructor. unbind clears them
 * again. No click handlers are attached, and a second unbind throws IllegalStateException.
 */
package com.dordatia.g3.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.MyToolBar;
import com.zeninfor.operator.YaskawaPro.R;

public class GatewaySettingActivity_ViewBinding implements Unbinder {
  private GatewaySettingActivity target;

  public GatewaySettingActivity_ViewBinding(GatewaySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GatewaySettingActivity_ViewBinding(GatewaySettingActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", MyToolBar.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GatewaySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRvList = null;
  }
}
