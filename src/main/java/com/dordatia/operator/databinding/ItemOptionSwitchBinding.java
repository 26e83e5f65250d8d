/*
 * Binds the item_option_switch layout, whose ConstraintLayout root holds a SwitchMaterial and key
 * and value MyTextView labels. An inflate overload inflates that layout and hands the root to
 * bind. bind checks each required child in the order switchView, tv_key, tv_value and stops at the
 * first one missing. The resulting object keeps only final references to the views found at bind
 * time.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemOptionSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView: bind casts the root into it, giving callers public access to the
   * root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final SwitchMaterial switchView;

  @NonNull
  public final MyTextView tvKey;

  @NonNull
  public final MyTextView tvValue;

  private ItemOptionSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull SwitchMaterial switchView,
      @NonNull MyTextView tvKey, @NonNull MyTextView tvValue) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.switchView = switchView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_option_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionSwitchBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // before any child is checked.
    ConstraintLayout itemLayout = (ConstraintLayout) rootView;

    // Tracks which ID is being looked up, so the exception after the labeled block names the view
    // that was null. For example, it names tv_value when the first two were found.
    int id;
    missingId: {
      id = R.id.switchView;
      SwitchMaterial switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_key;
      MyTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      MyTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemOptionSwitchBinding((ConstraintLayout) rootView, itemLayout, switchView, tvKey,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
