/*
 * Binds the Modbus range editing layout: a LinearLayout root with a list, a shadow view, a status
 * view, a custom toolbar and the layout around the toolbar. inflate builds the view tree and
 * optionally adds it to a parent. bind then fetches five children in order and constructs the
 * binding only when none is null.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentModbusRangeEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final LinearLayout toolbarTopLayout;

  private FragmentModbusRangeEditBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull View shadowView, @NonNull StatusViewKitkat statusView,
      @NonNull MyToolBar toolbar, @NonNull LinearLayout toolbarTopLayout) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.toolbarTopLayout = toolbarTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModbusRangeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // This is detached inflation: with no parent, the inflated root receives no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModbusRangeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_modbus_range_edit, parent, false);
    if (attachToParent) {
      // The root is added after a detached inflate so the method still binds the inflated root
      // rather than the parent an attaching inflate would return.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModbusRangeEditBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Lookups stop at the first null, so later ids are not searched and only one missing view is
    // reported per call.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      // This is typed as plain View, so any widget class with this id satisfies the lookup.
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_top_layout;
      LinearLayout toolbarTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopLayout == null) {
        break missingId;
      }

      // All five children are non-null here, matching the @NonNull fields. The root cast assumes
      // the layout's top element is a LinearLayout.
      return new FragmentModbusRangeEditBinding((LinearLayout) rootView, rvList, shadowView,
          statusView, toolbar, toolbarTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers are not forced to handle it. The message names
    // the first missing id, ending in id/toolbar when only the toolbar is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
