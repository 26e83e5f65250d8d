/*
 * Wraps the activity_fg_upgrade_select_model layout in a binding whose final fields hold its
 * connection status view, list, refresh wrapper, start button and title bar. Both inflate
 * overloads funnel into bind: the one-argument form delegates with no parent, and the
 * three-argument form inflates and optionally attaches before binding. bind looks up each child by
 * id, stops at the first one absent and throws with its resource name. Otherwise it builds the
 * binding through the private constructor, the only place the fields are set.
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

public final class ActivityFgUpgradeSelectModelBinding implements ViewBinding {
  /**
   * The same object getRoot returns; getRoot is declared to return ConstraintLayout, so bind casts
   * the incoming view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  @NonNull
  public final RecyclerView inverterListRv;

  @NonNull
  public final SwipeRefreshLayout inverterListRvRefreshLayout;

  @NonNull
  public final MaterialButton startBtn;

  @NonNull
  public final TitleBar titleBar;

  private ActivityFgUpgradeSelectModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectStatusLayout connectStatusLayout, @NonNull RecyclerView inverterListRv,
      @NonNull SwipeRefreshLayout inverterListRvRefreshLayout, @NonNull MaterialButton startBtn,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.connectStatusLayout = connectStatusLayout;
    this.inverterListRv = inverterListRv;
    this.inverterListRvRefreshLayout = inverterListRvRefreshLayout;
    this.startBtn = startBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFgUpgradeSelectModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFgUpgradeSelectModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; passing parent here only lets it shape the root's layout params.
    View root = inflater.inflate(R.layout.activity_fg_upgrade_select_model, parent, false);
    // Attachment happens after inflation and before bind, so bind sees the same tree either way; a
    // null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFgUpgradeSelectModelBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break jumps past the return to the error path, with id left holding the
    // id that was not found.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.connectStatusLayout;
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.inverterListRv;
      RecyclerView inverterListRv = ViewBindings.findChildViewById(rootView, id);
      if (inverterListRv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.inverterListRvRefreshLayout;
      // If this lookup fails, checking stops here and the start button and title bar are never
      // looked up; the error then names inverterListRvRefreshLayout.
      SwipeRefreshLayout inverterListRvRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (inverterListRvRefreshLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.startBtn;
      MaterialButton startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFgUpgradeSelectModelBinding((ConstraintLayout) rootView,
          connectStatusLayout, inverterListRv, inverterListRvRefreshLayout, startBtn, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the qualified resource name appended, so the message
    // identifies which layout id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
