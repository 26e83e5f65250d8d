/*
 * Ties the activity_fg_internet_setting layout to typed references for a ConnectStatusLayout, a
 * RecyclerView named ichannelRv, a TitleBar and a TextView. inflate builds the tree from that
 * layout, and bind resolves the four ids beneath the root, returning the filled holder or throwing
 * with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout;
import com.dordatia.operator.smart_link.ui.TitleBar;

public final class ActivityFgInternetSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  @NonNull
  public final RecyclerView ichannelRv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  /**
   * Stores references only; it neither inflates nor looks anything up, which is left to bind.
   */
  private ActivityFgInternetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectStatusLayout connectStatusLayout, @NonNull RecyclerView ichannelRv,
      @NonNull TitleBar titleBar, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.connectStatusLayout = connectStatusLayout;
    this.ichannelRv = ichannelRv;
    this.titleBar = titleBar;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFgInternetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is created detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFgInternetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fg_internet_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFgInternetSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Falling out of this labeled block is the failure path; every check breaks to the same place,
    // so the error handling below is written once for all four views.
    missingId: {
      id = R.id.connectStatusLayout;
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = R.id.ichannelRv;
      RecyclerView ichannelRv = ViewBindings.findChildViewById(rootView, id);
      if (ichannelRv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      return new ActivityFgInternetSettingBinding((ConstraintLayout) rootView,
          connectStatusLayout, ichannelRv, titleBar, tv1);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // message; because this runs after the block, the lookup happens only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
