/*
 * Binds the fragment_lcdless_rs485_config layout: bind finds four required child views by ID and
 * passes them, with the LinearLayout root, to the private constructor. It throws
 * NullPointerException with the first missing ID's name. Unlike the other views, toolbarTopLayout
 * is not looked up but is the root itself, so getRoot() and toolbarTopLayout return the same
 * object.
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

public final class FragmentLcdlessRs485ConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final LinearLayout toolbarTopLayout;

  private FragmentLcdlessRs485ConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View shadowView,
      @NonNull StatusViewKitkat statusView, @NonNull MyToolBar toolbar,
      @NonNull LinearLayout toolbarTopLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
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
  public static FragmentLcdlessRs485ConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent by hand when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static FragmentLcdlessRs485ConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lcdless_rs485_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLcdlessRs485ConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recycler_view and toolbar use IDs from the other R class; shadow_view and status_view use
      // com.dordatia.operator.R.
      id = com.zeninfor.operator.YaskawaPro.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root is reused as this field without a lookup or null check, so it can never be the
      // missing view reported below. This cast and the next both fail with ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout toolbarTopLayout = (LinearLayout) rootView;

      return new FragmentLcdlessRs485ConfigBinding((LinearLayout) rootView, recyclerView,
          shadowView, statusView, toolbar, toolbarTopLayout);
    }
    // id still holds the last ID tried, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
