/*
 * Holds typed references to the views of the wifigateway_fragment layout, so callers reach them as
 * fields instead of looking each one up by id. Either inflate method builds the view tree and
 * passes its root to bind. bind searches under that root for each required id in turn and fails on
 * the first one it cannot find. The private constructor only stores what bind found, and getRoot
 * returns the RelativeLayout that the caller attaches or shows.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class WifigatewayFragmentBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so a layout whose top element is another
   * type fails there with ClassCastException, not with the missing-id error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout advanceSettings;

  @NonNull
  public final TextView cellularStatusTv;

  @NonNull
  public final LinearLayout changeBleName;

  @NonNull
  public final MyTextView connectionModeDes;

  @NonNull
  public final ImageView connectionModeIcon;

  @NonNull
  public final LinearLayout connectionModeLl;

  @NonNull
  public final LinearLayout inverterSettings;

  @NonNull
  public final TextView modeValueTv;

  @NonNull
  public final LinearLayout reset;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final MyTextView tvQuickcheck;

  @NonNull
  public final StatusViewKitkat viewStatus;

  @NonNull
  public final View wifiLine;

  @NonNull
  public final ImageView wifiStatucIcon;

  @NonNull
  public final LinearLayout wifiStatus;

  @NonNull
  public final MyTextView wifiStatusDes;

  private WifigatewayFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout advanceSettings, @NonNull TextView cellularStatusTv,
      @NonNull LinearLayout changeBleName, @NonNull MyTextView connectionModeDes,
      @NonNull ImageView connectionModeIcon, @NonNull LinearLayout connectionModeLl,
      @NonNull LinearLayout inverterSettings, @NonNull TextView modeValueTv,
      @NonNull LinearLayout reset, @NonNull MyToolBar toolbar, @NonNull MyTextView tvQuickcheck,
      @NonNull StatusViewKitkat viewStatus, @NonNull View wifiLine,
      @NonNull ImageView wifiStatucIcon, @NonNull LinearLayout wifiStatus,
      @NonNull MyTextView wifiStatusDes) {
    this.rootView = rootView;
    this.advanceSettings = advanceSettings;
    this.cellularStatusTv = cellularStatusTv;
    this.changeBleName = changeBleName;
    this.connectionModeDes = connectionModeDes;
    this.connectionModeIcon = connectionModeIcon;
    this.connectionModeLl = connectionModeLl;
    this.inverterSettings = inverterSettings;
    this.modeValueTv = modeValueTv;
    this.reset = reset;
    this.toolbar = toolbar;
    this.tvQuickcheck = tvQuickcheck;
    this.viewStatus = viewStatus;
    this.wifiLine = wifiLine;
    this.wifiStatucIcon = wifiStatucIcon;
    this.wifiStatus = wifiStatus;
    this.wifiStatusDes = wifiStatusDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static WifigatewayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifigatewayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching. The parent still supplies layout
    // parameters and the view is added separately below. This keeps root pointing at the layout's
    // own top view, which bind needs, instead of at the parent that inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.wifigateway_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifigatewayFragmentBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup. When a lookup fails and control breaks out of the labelled
    // block, id still names the view that was not found.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if advance_settings is
    // found but cellularStatusTv is not, id is left at R.id.cellularStatusTv and the later ids are
    // never searched.
    missingId: {
      id = R.id.advance_settings;
      LinearLayout advanceSettings = ViewBindings.findChildViewById(rootView, id);
      if (advanceSettings == null) {
        break missingId;
      }

      id = R.id.cellularStatusTv;
      TextView cellularStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (cellularStatusTv == null) {
        break missingId;
      }

      id = R.id.change_ble_name;
      LinearLayout changeBleName = ViewBindings.findChildViewById(rootView, id);
      if (changeBleName == null) {
        break missingId;
      }

      id = R.id.connectionModeDes;
      MyTextView connectionModeDes = ViewBindings.findChildViewById(rootView, id);
      if (connectionModeDes == null) {
        break missingId;
      }

      id = R.id.connectionModeIcon;
      ImageView connectionModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectionModeIcon == null) {
        break missingId;
      }

      id = R.id.connectionModeLl;
      LinearLayout connectionModeLl = ViewBindings.findChildViewById(rootView, id);
      if (connectionModeLl == null) {
        break missingId;
      }

      id = R.id.inverter_settings;
      LinearLayout inverterSettings = ViewBindings.findChildViewById(rootView, id);
      if (inverterSettings == null) {
        break missingId;
      }

      id = R.id.modeValueTv;
      TextView modeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (modeValueTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.reset;
      LinearLayout reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_quickcheck;
      MyTextView tvQuickcheck = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickcheck == null) {
        break missingId;
      }

      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.wifiLine;
      View wifiLine = ViewBindings.findChildViewById(rootView, id);
      if (wifiLine == null) {
        break missingId;
      }

      id = R.id.wifi_statuc_icon;
      ImageView wifiStatucIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiStatucIcon == null) {
        break missingId;
      }

      id = R.id.wifi_status;
      LinearLayout wifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (wifiStatus == null) {
        break missingId;
      }

      id = R.id.wifi_status_des;
      MyTextView wifiStatusDes = ViewBindings.findChildViewById(rootView, id);
      if (wifiStatusDes == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new WifigatewayFragmentBinding((RelativeLayout) rootView, advanceSettings,
          cellularStatusTv, changeBleName, connectionModeDes, connectionModeIcon, connectionModeLl,
          inverterSettings, modeValueTv, reset, toolbar, tvQuickcheck, viewStatus, wifiLine,
          wifiStatucIcon, wifiStatus, wifiStatusDes);
    }
    // getResourceName gives the full package:type/name form of the id, so the message names the
    // view as the layout does rather than as a bare integer. The failure is thrown as
    // NullPointerException, so callers that catch binding errors must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
