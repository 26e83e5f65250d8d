/*
 * Binds the item_option_child2 layout: a ConstraintLayout root exposed also as itemLayout, and
 * three MyTextView children found by the ids tv_key, tv_right_arrow and tv_value. The inflate
 * methods create the root, attach it only when asked, and defer to bind. bind casts the root, then
 * resolves the three children in order. It constructs the binding only when none is missing,
 * otherwise it throws a NullPointerException naming the first id not found.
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

public final class ItemOptionChild2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: holds the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final MyTextView tvKey;

  @NonNull
  public final MyTextView tvRightArrow;

  @NonNull
  public final MyTextView tvValue;

  private ItemOptionChild2Binding(@NonNull ConstraintLayout rootView,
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
  public static ItemOptionChild2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is standalone and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionChild2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, addView below does it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_option_child2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionChild2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // Lookup order is tv_key, tv_right_arrow, tv_value. If tv_key and tv_value are both absent,
      // the error names tv_key, because the block is left at the first null.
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

      // All lookups succeeded; the root object fills both the rootView and itemLayout slots.
      return new ItemOptionChild2Binding((ConstraintLayout) rootView, itemLayout, tvKey,
          tvRightArrow, tvValue);
    }
    // Resolves the id from the failed lookup to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
