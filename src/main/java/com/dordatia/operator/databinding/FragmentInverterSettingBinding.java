/*
 * Binds the inverter settings layout to typed references: a LinearLayout root holding a list, a
 * shadow view, a pull-to-refresh container and a toolbar. Either inflate overload inflates the
 * layout and hands the root to bind. bind looks up each child by id and builds an instance only
 * when all four are present. Callers then reach the views through the public final fields and
 * attach the tree with getRoot.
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

import com.andview.refreshview.XRefreshView;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;

public final class FragmentInverterSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View shadowView;

  @NonNull
  public final XRefreshView swipeRefreshLayout;

  @NonNull
  public final MyToolBar toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FragmentInverterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull View shadowView,
      @NonNull XRefreshView swipeRefreshLayout, @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.shadowView = shadowView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInverterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInverterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: parent only supplies layout params, and attaching is done
    // below so that bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_inverter_setting, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInverterSettingBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.swipe_refresh_layout;
      XRefreshView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentInverterSettingBinding((LinearLayout) rootView, rvList, shadowView,
          swipeRefreshLayout, toolbar);
    }
    // id still holds the lookup that failed. For example, if rv_list is found but shadow_view is
    // not, the break leaves id at shadow_view's id and the message ends with its package-qualified
    // name, ending in id/shadow_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
