/*
 * Provides typed access to number_edit_view, a LinearLayout root with three MyTextView children:
 * number_edit, plus_tv and reduce_tv. inflate builds the tree and passes it to bind, which looks
 * the children up in that order and throws NullPointerException naming the first one it cannot
 * find.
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

public final class NumberEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView numberEdit;

  @NonNull
  public final MyTextView plusTv;

  @NonNull
  public final MyTextView reduceTv;

  private NumberEditViewBinding(@NonNull LinearLayout rootView, @NonNull MyTextView numberEdit,
      @NonNull MyTextView plusTv, @NonNull MyTextView reduceTv) {
    this.rootView = rootView;
    this.numberEdit = numberEdit;
    this.plusTv = plusTv;
    this.reduceTv = reduceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params only. The optional addView then attaches the
    // root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.number_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberEditViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. For example, if only reduce_tv is absent,
    // the first two lookups pass and the message names reduce_tv.
    missingId: {
      id = R.id.number_edit;
      MyTextView numberEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberEdit == null) {
        break missingId;
      }

      id = R.id.plus_tv;
      MyTextView plusTv = ViewBindings.findChildViewById(rootView, id);
      if (plusTv == null) {
        break missingId;
      }

      id = R.id.reduce_tv;
      MyTextView reduceTv = ViewBindings.findChildViewById(rootView, id);
      if (reduceTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws here.
      return new NumberEditViewBinding((LinearLayout) rootView, numberEdit, plusTv, reduceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
