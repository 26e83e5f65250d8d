/*
 * Binds the network-settings layout to five child views under a ConstraintLayout root: a
 * connection-status layout, a list, a button, a title bar and a text label. inflate creates the
 * views and passes the root to bind. bind resolves the children one at a time in a fixed order and
 * returns a binding only if none is missing. Otherwise it throws a NullPointerException with the
 * first missing id's resource name. The root type is fixed by both the cast in bind and getRoot's
 * return type.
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
import com.google.android.material.button.MaterialButton;

public final class ActivityDgInternetSettingBinding implements ViewBinding {
  /**
   * Exposed through getRoot; a layout whose top element is not a ConstraintLayout fails in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  @NonNull
  public final RecyclerView ichannelRv;

  @NonNull
  public final MaterialButton moreBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  /**
   * Called only by bind once all five views are known to be non-null.
   */
  private ActivityDgInternetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectStatusLayout connectStatusLayout, @NonNull RecyclerView ichannelRv,
      @NonNull MaterialButton moreBtn, @NonNull TitleBar titleBar, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.connectStatusLayout = connectStatusLayout;
    this.ichannelRv = ichannelRv;
    this.moreBtn = moreBtn;
    this.titleBar = titleBar;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDgInternetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes; pass a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDgInternetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only, so it returns the layout root instead
    // of the parent.
    View root = inflater.inflate(R.layout.activity_dg_internet_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when the flag is true; the root stays attached if bind then
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDgInternetSettingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is overwritten before every lookup, so a break leaves it pointing at the view that was
    // not found.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.connectStatusLayout;
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ichannelRv;
      RecyclerView ichannelRv = ViewBindings.findChildViewById(rootView, id);
      if (ichannelRv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.moreBtn;
      MaterialButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The generic lookup casts to TextView; a different view class under this id throws
      // ClassCastException instead of breaking out.
      id = com.dordatia.common.R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new ActivityDgInternetSettingBinding((ConstraintLayout) rootView, connectStatusLayout,
          ichannelRv, moreBtn, titleBar, tv1);
    }
    // Example: if ichannelRv is missing, the earlier connectStatusLayout lookup has passed, id
    // holds the ichannelRv id, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
