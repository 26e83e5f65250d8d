/*
 * Keeps direct references to the views of one view_item_system_more_bottom layout. inflate builds
 * the tree and passes its root to bind, which finds the eight required children by id in field
 * order and hands them, with the RelativeLayout root, to the private constructor. Fields are final
 * and set once, and bind either returns a binding with every field non-null or throws.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ViewItemSystemMoreBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View leftColorView;

  @NonNull
  public final MyTextView tvKwh1;

  @NonNull
  public final MyTextView tvKwh2;

  @NonNull
  public final MyTextView tvNumber1;

  @NonNull
  public final MyTextView tvNumber2;

  @NonNull
  public final MyTextView tvTitle;

  @NonNull
  public final MyTextView tvTitle2;

  @NonNull
  public final MyTextView tvTitle3;

  /**
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private ViewItemSystemMoreBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull View leftColorView, @NonNull MyTextView tvKwh1, @NonNull MyTextView tvKwh2,
      @NonNull MyTextView tvNumber1, @NonNull MyTextView tvNumber2, @NonNull MyTextView tvTitle,
      @NonNull MyTextView tvTitle2, @NonNull MyTextView tvTitle3) {
    this.rootView = rootView;
    this.leftColorView = leftColorView;
    this.tvKwh1 = tvKwh1;
    this.tvKwh2 = tvKwh2;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSystemMoreBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes give it no layout params, and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSystemMoreBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs; passing
    // true would return the parent instead. The parent must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_item_system_more_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSystemMoreBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found. For
    // example, with tv_kwh1 absent the search stops right after left_color_view, and the remaining
    // six views are never looked up.
    missingId: {
      id = R.id.left_color_view;
      View leftColorView = ViewBindings.findChildViewById(rootView, id);
      if (leftColorView == null) {
        break missingId;
      }

      id = R.id.tv_kwh1;
      MyTextView tvKwh1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKwh1 == null) {
        break missingId;
      }

      id = R.id.tv_kwh2;
      MyTextView tvKwh2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKwh2 == null) {
        break missingId;
      }

      id = R.id.tv_number_1;
      MyTextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number_2;
      MyTextView tvNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      MyTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      MyTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ViewItemSystemMoreBottomBinding((RelativeLayout) rootView, leftColorView, tvKwh1,
          tvKwh2, tvNumber1, tvNumber2, tvTitle, tvTitle2, tvTitle3);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in id/ plus the
    // missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
