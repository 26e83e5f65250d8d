/*
 * Finds the fragment's views in the inflated layout, stores them in its fields and routes their
 * clicks to its handler methods, then undoes all of it in unbind. Each lookup throws, naming the
 * field or method, when the id is missing or the view has another type, so a layout change breaks
 * binding at once rather than later. Views that carry a handler are also kept in private fields
 * here so that unbind can remove their listeners after it has cleared the fragment's fields. The
 * target reference is the state both steps share: unbind nulls it first, so a second call fails.
 */
package com.dordatia.operator.ui.fragment.ble;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;

/**
 * ButterKnife binding for WifiGatewayFragment, from its @BindView fields and @OnClick methods.
 * ButterKnife.bind(this, rootView) in onCreateView creates it; it fills the view fields and wires
 * the seven click handlers.
 */
public class WifiGatewayFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as cleared.
   */
  private WifiGatewayFragment target;

  /**
   * The clickable views, kept only so unbind can remove their listeners.
   */
  private View advanceSettingsView;
  private View changeBleNameView;
  private View inverterSettingsView;
  private View resetView;
  private View connectionModeLlView;
  private View quickCheckView;
  private View configRouterView;

  public WifiGatewayFragment_ViewBinding(final WifiGatewayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description names both the
    // field and the handler so the error points at them.
    view = Utils.findRequiredView(source, R.id.advance_settings, "field 'mAdvancedSettings' and method 'advanceSettings'");
    // castView checks the view is a LinearLayout and otherwise throws, naming the field.
    target.mAdvancedSettings = Utils.castView(view, R.id.advance_settings, "field 'mAdvancedSettings'", LinearLayout.class);
    advanceSettingsView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until a runnable posted
    // on the first click has run, so a quick double tap calls advanceSettings once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advanceSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_ble_name, "field 'mChangeBleName' and method 'changeBleName'");
    target.mChangeBleName = Utils.castView(view, R.id.change_ble_name, "field 'mChangeBleName'", LinearLayout.class);
    changeBleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBleName();
      }
    });
    view = Utils.findRequiredView(source, R.id.inverter_settings, "field 'mInverterSettings' and method 'inverterSetting'");
    target.mInverterSettings = Utils.castView(view, R.id.inverter_settings, "field 'mInverterSettings'", LinearLayout.class);
    inverterSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inverterSetting();
      }
    });
    // Views without a handler are found and cast in one call and need no private field here.
    target.mWifiStatusDes = Utils.findRequiredViewAsType(source, R.id.wifi_status_des, "field 'mWifiStatusDes'", MyTextView.class);
    target.mWifiStatus = Utils.findRequiredViewAsType(source, R.id.wifi_status, "field 'mWifiStatus'", LinearLayout.class);
    target.mWifiStatusIcon = Utils.findRequiredViewAsType(source, R.id.wifi_statuc_icon, "field 'mWifiStatusIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'mReset' and method 'reset'");
    target.mReset = Utils.castView(view, R.id.reset, "field 'mReset'", LinearLayout.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.connectionModeLl, "field 'connectionModeLl' and method 'connectionModeLlClick'");
    target.connectionModeLl = Utils.castView(view, R.id.connectionModeLl, "field 'connectionModeLl'", LinearLayout.class);
    connectionModeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectionModeLlClick();
      }
    });
    target.modeValueTv = Utils.findRequiredViewAsType(source, R.id.modeValueTv, "field 'modeValueTv'", TextView.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolBar'", MyToolBar.class);
    target.cellularStatusTv = Utils.findRequiredViewAsType(source, R.id.cellularStatusTv, "field 'cellularStatusTv'", TextView.class);
    target.wifiLine = Utils.findRequiredViewAsType(source, R.id.wifiLine, "field 'wifiLine'", View.class);
    // quick_check and configRouter have handlers but no field on the fragment, so only their
    // listeners are bound.
    view = Utils.findRequiredView(source, R.id.quick_check, "method 'quick_check'");
    quickCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quick_check();
      }
    });
    view = Utils.findRequiredView(source, R.id.configRouter, "method 'configRouter'");
    configRouterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.configRouter();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment's fields can still be nulled
    // through it.
    WifiGatewayFragment target = this.target;
    // A second unbind throws here instead of failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are null from here until the next bind; code using them after
    // unbind gets null.
    target.mAdvancedSettings = null;
    target.mChangeBleName = null;
    target.mInverterSettings = null;
    target.mWifiStatusDes = null;
    target.mWifiStatus = null;
    target.mWifiStatusIcon = null;
    target.mReset = null;
    target.connectionModeLl = null;
    target.modeValueTv = null;
    target.myToolBar = null;
    target.cellularStatusTv = null;
    target.wifiLine = null;

    // Each listener holds the fragment through the captured target, so removing it drops the
    // views' references to the fragment.
    advanceSettingsView.setOnClickListener(null);
    advanceSettingsView = null;
    changeBleNameView.setOnClickListener(null);
    changeBleNameView = null;
    inverterSettingsView.setOnClickListener(null);
    inverterSettingsView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    connectionModeLlView.setOnClickListener(null);
    connectionModeLlView = null;
    quickCheckView.setOnClickListener(null);
    quickCheckView = null;
    configRouterView.setOnClickListener(null);
    configRouterView = null;
  }
}
