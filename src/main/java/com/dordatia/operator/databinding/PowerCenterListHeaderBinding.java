/*
 * Gives typed access to power_center_list_header: a ConstraintLayout root with two text views, a
 * SwipeRefreshLayout, an image view i1, a MaterialButton and a RecyclerView. inflate creates the
 * tree and forwards it to bind, which looks up the six children in field order and throws
 * NullPointerException naming the first one absent. Only a fully resolved tree yields an instance,
 * so callers can use every field without null checks.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.button.MaterialButton;

public final class PowerCenterListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView deviceListTv;

  /**
   * The SwipeRefreshLayout and RecyclerView are separate fields here. bind finds each by its own
   * ID and does not check how they are nested.
   */
  @NonNull
  public final SwipeRefreshLayout homePageRefresh;

  @NonNull
  public final AppCompatImageView i1;

  @NonNull
  public final MaterialButton manager;

  @NonNull
  public final RecyclerView rvHomepage;

  private PowerCenterListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull TextView deviceListTv, @NonNull SwipeRefreshLayout homePageRefresh,
      @NonNull AppCompatImageView i1, @NonNull MaterialButton manager,
      @NonNull RecyclerView rvHomepage) {
    this.rootView = rootView;
    this.count = count;
    this.deviceListTv = deviceListTv;
    this.homePageRefresh = homePageRefresh;
    this.i1 = i1;
    this.manager = manager;
    this.rvHomepage = rvHomepage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerCenterListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerCenterListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params, while attachment waits for addView, which needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.power_center_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerCenterListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every ID here except i1's is read from an R class in another package; i1 uses this
      // package's R.
      id = com.zeninfor.operator.YaskawaPro.R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.deviceListTv;
      TextView deviceListTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceListTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.home_page_refresh;
      SwipeRefreshLayout homePageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homePageRefresh == null) {
        break missingId;
      }

      id = R.id.i1;
      AppCompatImageView i1 = ViewBindings.findChildViewById(rootView, id);
      if (i1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.manager;
      MaterialButton manager = ViewBindings.findChildViewById(rootView, id);
      if (manager == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.rv_homepage;
      RecyclerView rvHomepage = ViewBindings.findChildViewById(rootView, id);
      if (rvHomepage == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast requires the root to be a ConstraintLayout.
      return new PowerCenterListHeaderBinding((ConstraintLayout) rootView, count, deviceListTv,
          homePageRefresh, i1, manager, rvHomepage);
    }
    // Reached after a break. For example, if home_page_refresh is absent, the first two lookups
    // pass, the third breaks, and the message names home_page_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
