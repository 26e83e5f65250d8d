/*
 * Binds profile_settings_layout, giving typed access to a RecyclerView and a SwipeRefreshLayout
 * under a LinearLayout root. inflate builds the views and hands the root to bind. bind finds both
 * children by id and throws if either is missing, so a returned binding holds all three views.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ProfileSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView profileListRv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ProfileSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView profileListRv, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.profileListRv = profileListRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, which bind needs.
    // Attaching, when requested, is done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The list is looked up first, so if both children are absent, the error names
      // profileListRv.
      id = com.zeninfor.operator.YaskawaPro.R.id.profileListRv;
      RecyclerView profileListRv = ViewBindings.findChildViewById(rootView, id);
      if (profileListRv == null) {
        // Leaves id set to this lookup's value, which the throw below turns into a resource name.
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would surface.
      return new ProfileSettingsLayoutBinding((LinearLayout) rootView, profileListRv,
          refreshLayout);
    }
    // For example, a missing refreshLayout produces "Missing required view with ID: " followed by
    // that id's package:id/refreshLayout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
