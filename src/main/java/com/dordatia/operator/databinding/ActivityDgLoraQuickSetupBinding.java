/*
 * Binds the quick-setup layout, rooted in a ConstraintLayout, to five child views: a
 * connection-status layout, a card, a list, a save button and a title bar. Either inflate overload
 * builds the tree and forwards its root to bind. bind looks up each child by id in declaration
 * order and creates the binding only after all five have been found. On the first missing child it
 * throws a NullPointerException whose message names that resource, so no partly filled binding can
 * exist.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.google.android.material.card.MaterialCardView;

public final class ActivityDgLoraQuickSetupBinding implements ViewBinding {
  /**
   * The layout root, private here and handed out by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private so construction goes through bind, where each argument is checked for null first.
   */
  private ActivityDgLoraQuickSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectStatusLayout connectStatusLayout, @NonNull MaterialCardView cv,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton saveBtn,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.connectStatusLayout = connectStatusLayout;
    this.cv = cv;
    this.recyclerView = recyclerView;
    this.saveBtn = saveBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDgLoraQuickSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDgLoraQuickSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call so the inflater returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_dg_lora_quick_setup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when true; because it runs before bind, a failing bind leaves
      // the root attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDgLoraQuickSetupBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Any null lookup exits this block with id still set to that lookup's id; falling through to
    // the return means every view exists.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.connectStatusLayout;
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = R.id.cv;
      // The result is cast to MaterialCardView by the generic lookup, so a view of another type
      // here throws ClassCastException rather than reporting it missing.
      MaterialCardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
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

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout as the layout's top element.
      return new ActivityDgLoraQuickSetupBinding((ConstraintLayout) rootView, connectStatusLayout,
          cv, recyclerView, saveBtn, titleBar);
    }
    // Example: if saveBtn is the first view not found, id holds the saveBtn id and the message
    // shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
