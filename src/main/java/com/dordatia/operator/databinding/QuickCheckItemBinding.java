/*
 * Binds quick_check_item: a LinearLayout root holding a guideline, three MyTextView labels and
 * three plain Views. inflate creates the tree, and bind resolves all seven children in field
 * order. The first missing one makes bind throw with that id's resource name; otherwise a binding
 * with every field set is returned.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class QuickCheckItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout guideline, required by bind like any visible child. Its absence aborts the
   * bind.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final MyTextView keyTv;

  @NonNull
  public final MyTextView tvRightArrow;

  @NonNull
  public final MyTextView valueTv;

  /**
   * Typed only as View, so the lookup accepts any view class under this id; only absence fails.
   */
  @NonNull
  public final View viewChild;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewMarginBottom;

  private QuickCheckItemBinding(@NonNull LinearLayout rootView, @NonNull Guideline centerLine,
      @NonNull MyTextView keyTv, @NonNull MyTextView tvRightArrow, @NonNull MyTextView valueTv,
      @NonNull View viewChild, @NonNull View viewDivider, @NonNull View viewMarginBottom) {
    this.rootView = rootView;
    this.centerLine = centerLine;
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
  public static QuickCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root. Attaching afterwards, when asked, requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.quick_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickCheckItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The guideline is looked up first. For example, a layout lacking both centerLine and key_tv
      // reports centerLine.
      id = R.id.centerLine;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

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
      View viewChild = ViewBindings.findChildViewById(rootView, id);
      // Because viewChild is a plain View, only null can fail here. No class mismatch is possible
      // for the three View fields.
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
        // Breaking at the last lookup still names view_marginBottom, since id was set just before
        // it.
        break missingId;
      }

      // Runs only after all seven lookups succeed. The LinearLayout cast on the root is the final
      // check.
      return new QuickCheckItemBinding((LinearLayout) rootView, centerLine, keyTv, tvRightArrow,
          valueTv, viewChild, viewDivider, viewMarginBottom);
    }
    // Turns the failed lookup's id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
