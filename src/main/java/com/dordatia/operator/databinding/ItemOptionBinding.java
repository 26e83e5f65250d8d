/*
 * Binds the item_option layout, a ConstraintLayout root exposed both through getRoot and as
 * itemLayout, with three MyTextView children. Both inflate methods inflate the layout without
 * attaching during inflation, optionally add it to the parent, and hand the root to bind. bind
 * casts the root first, then looks up tv_key, tv_right_arrow and tv_value in that order. It builds
 * the binding only when all three lookups succeed, and throws for the first one that fails.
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

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind fills it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final MyTextView tvKey;

  @NonNull
  public final MyTextView tvRightArrow;

  @NonNull
  public final MyTextView tvValue;

  private ItemOptionBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back standalone without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation and done by the addView call, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // Layout ids written with underscores, such as tv_key, are the ones searched, and their
      // results are stored in the camel-case fields.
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

      // Reached only when all three text views exist; the same cast root is passed both as
      // rootView and as itemLayout.
      return new ItemOptionBinding((ConstraintLayout) rootView, itemLayout, tvKey, tvRightArrow,
          tvValue);
    }
    // id still holds the id whose lookup returned null, and its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
