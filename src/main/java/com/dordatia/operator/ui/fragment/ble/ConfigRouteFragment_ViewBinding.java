/*
 * Connects ConfigRouteFragment's toolbar, settings list and save button to its layout, and clears
 * those references again on unbind.
 */
package com.dordatia.operator.ui.fragment.ble;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.MyToolBar;
import com.zeninfor.operator.YaskawaPro.R;

public class ConfigRouteFragment_ViewBinding implements Unbinder {
  private ConfigRouteFragment target;

  private View saveView;

  /**
   * Missing views throw at lookup. The save button calls target.save through a debouncing
   * listener, so rapid repeat taps are ignored.
   */
  public ConfigRouteFragment_ViewBinding(final ConfigRouteFragment target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolBar'", MyToolBar.class);
    target.mRouteSettingView = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.route_setting, "field 'mRouteSettingView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.dordatia.operator.R.id.save_tv, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigRouteFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.mRouteSettingView = null;

    // Clearing the listener drops the click path's reference to the fragment.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
