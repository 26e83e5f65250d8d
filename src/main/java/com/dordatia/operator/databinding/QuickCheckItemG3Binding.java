/*
 * Binds quick_check_item_g3, which has the same row children as quick_check_item minus the
 * guideline: three MyTextView labels and three plain Views under a LinearLayout root. inflate
 * feeds the inflated root to bind. bind makes six lookups in field order and throws at the first
 * missing id, so a returned binding has every field set.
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

public final class QuickCheckItemG3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView keyTv;

  @NonNull
  public final MyTextView tvRightArrow;

  @NonNull
  public final MyTextView valueTv;

  @NonNull
  public final View viewChild;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewMarginBottom;

  private QuickCheckItemG3Binding(@NonNull LinearLayout rootView, @NonNull MyTextView keyTv,
      @NonNull MyTextView tvRightArrow, @NonNull MyTextView valueTv, @NonNull View viewChild,
      @NonNull View viewDivider, @NonNull View viewMarginBottom) {
    this.rootView = rootView;
    this.keyTv = keyTv;
    this.tvRightArrow = tvRightArrow;
    this.valueTv = valueTv;
    this.viewChild = viewChild;
    this.viewDivider = viewDivider;
    this.viewMarginBottom = viewMarginBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickCheckItemG3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickCheckItemG3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root bind expects. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.quick_check_item_g3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickCheckItemG3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // key_tv is resolved first, so a row missing several views reports key_tv before the others.
      id = R.id.key_tv;
      MyTextView keyTv = ViewBindings.findChildViewById(rootView, id);
      if (keyTv == null) {
        break missingId;
      }

      id = R.id.tv_right_arrow;
      MyTextView tvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRightArrow == null) {
        break missingId;
      }

      id = R.id.value_tv;
      MyTextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      id = R.id.view_child;
      // Typed as View, so only absence of the id, not its class, can make this lookup fail.
      View viewChild = ViewBindings.findChildViewById(rootView, id);
      if (viewChild == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_marginBottom;
      View viewMarginBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginBottom == null) {
        break missingId;
      }

      // Reached only when all six views exist. The root must be a LinearLayout, or the cast
      // throws.
      return new QuickCheckItemG3Binding((LinearLayout) rootView, keyTv, tvRightArrow, valueTv,
          viewChild, viewDivider, viewMarginBottom);
    }
    // The id left in place by the break is converted to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
