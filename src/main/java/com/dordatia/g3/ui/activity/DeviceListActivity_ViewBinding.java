/*
 * Fills DeviceListActivity's toolbar and expandable-list fields from a root view, by default the
 * window's decor view, and clears them in unbind. Both lookups are required, so a missing or
 * wrongly typed view throws at construction.
 */
package com.dordatia.g3.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.MyToolBar;
import com.zeninfor.operator.YaskawaPro.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", MyToolBar.class);
    target.mDeviceListView = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.device_list_view, "field 'mDeviceListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    DeviceListActivity target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mDeviceListView = null;
  }
}
