/*
 * Binds the item_selectedable_text_view layout: a LinearLayout root with three MyTextView
 * children, tvTitle, tvRight and tvRightArrow. bind checks the three IDs one after another and
 * builds the holder only when all of them are present. Otherwise it throws a NullPointerException
 * naming the first ID that was absent.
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

public final class ItemSelectedableTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvRight;

  @NonNull
  public final MyTextView tvRightArrow;

  @NonNull
  public final MyTextView tvTitle;

  private ItemSelectedableTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvRight, @NonNull MyTextView tvRightArrow, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.tvRight = tvRight;
    this.tvRightArrow = tvRightArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedableTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind receive the layout root itself; parent, if given, only
    // provides layout params until addView.
    View root = inflater.inflate(R.layout.item_selectedable_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedableTextViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run tv_right, then tv_right_arrow, then tv_title, and the first miss skips the
      // rest. For example, if the first two are found but tv_title is not, id equals R.id.tv_title
      // at the break and the message names it.
      id = R.id.tv_right;
      MyTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right_arrow;
      MyTextView tvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSelectedableTextViewBinding((LinearLayout) rootView, tvRight, tvRightArrow,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
