/*
 * Binds the activity_fg_wifi_setting layout, exposing its connection status view, list,
 * swipe-refresh wrapper, title bar and warning text as final fields. The layout is inflated
 * detached, optionally attached to a caller-supplied parent, then passed to bind. bind finds each
 * child by id and builds the binding only when all are present. A missing child ends binding with
 * an exception naming its resource, so callers can rely on every field being non-null.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout;
import com.dordatia.operator.smart_link.ui.TitleBar;

public final class ActivityFgWifiSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView warningTv;

  private ActivityFgWifiSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectStatusLayout connectStatusLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull TextView warningTv) {
    this.rootView = rootView;
    this.connectStatusLayout = connectStatusLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.warningTv = warningTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFgWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, leaving nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFgWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind needs; parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_fg_wifi_setting, parent, false);
    if (attachToParent) {
      // When attaching, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFgWifiSettingBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break on the first failed lookup, skipping the constructor call; id
    // then holds the missing view's id.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.connectStatusLayout;
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.warningTv;
      // Any TextView or subclass with this id is accepted; a view of another type carrying the id
      // fails with ClassCastException at this assignment.
      TextView warningTv = ViewBindings.findChildViewById(rootView, id);
      if (warningTv == null) {
        break missingId;
      }

      // Built only once every lookup has succeeded, so no field can be null; the root must be a
      // ConstraintLayout or the cast throws.
      return new ActivityFgWifiSettingBinding((ConstraintLayout) rootView, connectStatusLayout,
          recyclerView, swipeRefreshLayout, titleBar, warningTv);
    }
    // Resolves the int id to its package-qualified name for the message; getResourceName itself
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
