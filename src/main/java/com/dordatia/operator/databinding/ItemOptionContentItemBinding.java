/*
 * Wraps the item_option_content_item layout: a LinearLayout row with three MyTextView children for
 * key, value and a right arrow. Both inflate overloads end in bind, which looks up each child by
 * ID and returns an immutable holder, or throws if any child is absent. bind also works on a root
 * that was inflated elsewhere.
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

public final class ItemOptionContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root itself into this
   * field.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final MyTextView tvKey;

  @NonNull
  public final MyTextView tvRightArrow;

  @NonNull
  public final MyTextView tvValue;

  private ItemOptionContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull MyTextView tvKey,
      @NonNull MyTextView tvRightArrow, @NonNull MyTextView tvValue) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvKey = tvKey;
    this.tvRightArrow = tvRightArrow;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the view. When
    // attachToParent is true, the view is then added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_option_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionContentItemBinding bind(@NonNull View rootView) {
    LinearLayout itemLayout = (LinearLayout) rootView;

    // Holds the ID of the lookup in progress, so after a break the error names the first missing
    // child. For example, a missing tv_key stops the search before tv_right_arrow is tried.
    int id;
    missingId: {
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

      return new ItemOptionContentItemBinding((LinearLayout) rootView, itemLayout, tvKey,
          tvRightArrow, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
