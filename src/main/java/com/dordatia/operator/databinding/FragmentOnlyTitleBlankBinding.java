/*
 * Holds typed references to a frame container, a toolbar and a status view in the
 * fragment_only_title_blank layout, whose top view is a LinearLayout. inflate builds the tree and
 * hands it to bind, and bind resolves the three views in order, throwing a NullPointerException
 * that names the first missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentOnlyTitleBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout that bind requires like the other two views; bind fails if it is missing.
   */
  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final StatusViewKitkat viewStatus;

  private FragmentOnlyTitleBlankBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull MyToolBar toolbar,
      @NonNull StatusViewKitkat viewStatus) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.toolbar = toolbar;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlyTitleBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlyTitleBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, the root is added next, and a null
    // parent makes that call throw.
    View root = inflater.inflate(R.layout.fragment_only_title_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlyTitleBlankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run fragmentLayout, toolbar, view_status; if the toolbar is missing, id holds its
      // value when the block is left.
      id = R.id.fragmentLayout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the LinearLayout cast throws ClassCastException
      // if the top view is another type.
      return new FragmentOnlyTitleBlankBinding((LinearLayout) rootView, fragmentLayout, toolbar,
          viewStatus);
    }
    // getResourceName renders the id that broke out of the block as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
