/*
 * Binds the device-list layout to four child views: an expandable list, a plain View, a status
 * view and a toolbar, under a LinearLayout root. inflate builds the tree and calls bind. bind
 * finds each child by id in turn and constructs the binding only when all four exist. When one is
 * absent it raises a NullPointerException carrying that view's resource name instead.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Guaranteed non-null, like every public field here, because bind checks it before construction.
   */
  @NonNull
  public final ExpandableListView deviceListView;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  /**
   * Private; bind is its sole caller and has null-checked each argument.
   */
  private ActivityDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView deviceListView, @NonNull View shadowView,
      @NonNull StatusViewKitkat statusView, @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.deviceListView = deviceListView;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so the returned view is the layout root, which bind
    // expects.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      // When true, parent must not be null; the root is attached even if bind throws afterwards.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // A break from here skips the return, leaving id equal to the last id looked up, which is the
    // missing one.
    missingId: {
      id = R.id.device_list_view;
      ExpandableListView deviceListView = ViewBindings.findChildViewById(rootView, id);
      if (deviceListView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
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

      // The cast demands a LinearLayout at the top of the layout.
      return new ActivityDeviceListBinding((LinearLayout) rootView, deviceListView, shadowView,
          statusView, toolbar);
    }
    // Example: if the list and shadow views resolve but status_view does not, the message names
    // the status_view resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
