/*
 * Inflates the activity_dg_lora_setting layout and keeps typed references to its connection status
 * bar, list, save button, pull-to-refresh container and title bar. Both inflate overloads end in
 * bind. bind looks up each required view by ID and builds the object only when all five are found;
 * otherwise it throws. A returned binding therefore never holds a null view field.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.google.android.material.button.MaterialButton;

public final class ActivityDgLoraSettingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the inflated root to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDgLoraSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectStatusLayout connectStatusLayout, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton saveBtn, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.connectStatusLayout = connectStatusLayout;
    this.recyclerView = recyclerView;
    this.saveBtn = saveBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDgLoraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDgLoraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout params and the attach
    // happens below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dg_lora_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDgLoraSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. Breaking out of this labeled block therefore
    // leaves id naming the first view, in field order, that was not found.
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

      id = com.zeninfor.operator.YaskawaPro.R.id.saveBtn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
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

      // Reached only when all five lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ActivityDgLoraSettingBinding((ConstraintLayout) rootView, connectStatusLayout,
          recyclerView, saveBtn, swipeRefreshLayout, titleBar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, so a
    // layout without saveBtn yields a name ending in id/saveBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
