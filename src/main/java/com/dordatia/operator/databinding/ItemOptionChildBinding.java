/*
 * Binds the item_option_child layout, using its ConstraintLayout root both as the root and as
 * itemLayout, and finding three MyTextView children by id. Either inflate overload inflates the
 * layout detached, optionally adds it to the parent, and calls bind. bind casts the root, looks up
 * tv_key, tv_right_arrow and tv_value in turn, and returns an instance only when all three are
 * present. The first absent child makes it throw with that child's resource name.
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

public final class ItemOptionChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its object with rootView; bind takes it from the root instead of a descendant search.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final MyTextView tvKey;

  @NonNull
  public final MyTextView tvRightArrow;

  @NonNull
  public final MyTextView tvValue;

  private ItemOptionChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull MyTextView tvKey,
      @NonNull MyTextView tvRightArrow, @NonNull MyTextView tvValue) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvKey = tvKey;
    this.tvRightArrow = tvRightArrow;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching so that the parent only provides layout params.
    // The later addView attaches on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_option_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // Each id is stored in id before its lookup, so a break leaves id pointing at the view that
      // was not found.
      id = R.id.tv_key;
      MyTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_right_arrow;
      MyTextView tvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_value;
      MyTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Built only when every text view was found, with the root passed twice: as rootView and as
      // itemLayout.
      return new ItemOptionChildBinding((ConstraintLayout) rootView, itemLayout, tvKey,
          tvRightArrow, tvValue);
    }
    // getResourceName gives the readable name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
