/*
 * Binds the item_option_content_switch_item layout, a LinearLayout root holding a Switch and two
 * MyTextView labels. The inflate overloads create the view tree and pass it to bind. bind resolves
 * the switch first, then tv_key and tv_right_arrow, and builds the holder only when all three
 * exist. The root has no public field and is reached through getRoot.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemOptionContentSwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch sw;

  @NonNull
  public final MyTextView tvKey;

  @NonNull
  public final MyTextView tvRightArrow;

  private ItemOptionContentSwitchItemBinding(@NonNull LinearLayout rootView, @NonNull Switch sw,
      @NonNull MyTextView tvKey, @NonNull MyTextView tvRightArrow) {
    this.rootView = rootView;
    this.sw = sw;
    this.tvKey = tvKey;
    this.tvRightArrow = tvRightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionContentSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionContentSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the explicit addView below does the attaching,
    // so passing true with a null parent fails.
    View root = inflater.inflate(R.layout.item_option_content_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionContentSwitchItemBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.sw;
      Switch sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a LinearLayout; any other root type makes this throw
      // ClassCastException.
      return new ItemOptionContentSwitchItemBinding((LinearLayout) rootView, sw, tvKey, tvRightArrow);
    }
    // Reached only through a break. getResourceName turns the failing ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
