/*
 * Binds the item_register_item layout: a LinearLayout row with four MyTextView children named
 * edit_button, tv_register, tv_unit and tv_value. The inflate overloads inflate that row and pass
 * it to bind. bind checks the four IDs in that order and builds the holder only when all are
 * found. The root has no public field of its own and is reached through getRoot.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemRegisterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView editButton;

  @NonNull
  public final MyTextView tvRegister;

  @NonNull
  public final MyTextView tvUnit;

  @NonNull
  public final MyTextView tvValue;

  private ItemRegisterItemBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView editButton, @NonNull MyTextView tvRegister,
      @NonNull MyTextView tvUnit, @NonNull MyTextView tvValue) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.tvRegister = tvRegister;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegisterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegisterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, addView below does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_register_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegisterItemBinding bind(@NonNull View rootView) {

    // Set before each lookup so the exception after the block names the child that came back null.
    // If tv_unit is absent, tv_value is never looked up.
    int id;
    missingId: {
      id = R.id.edit_button;
      MyTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.tv_register;
      MyTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      MyTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      MyTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout in the layout file, or this cast throws
      // ClassCastException.
      return new ItemRegisterItemBinding((LinearLayout) rootView, editButton, tvRegister, tvUnit,
          tvValue);
    }
    // Only a break reaches this line; a successful bind returns inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
