/*
 * Binds register_group: a LinearLayout root holding two MyTextView children, a name label and a
 * right-arrow label. Both inflate methods pass the inflated root to bind. bind finds the two
 * children by id in order and throws naming the first missing one, or returns a binding with both
 * fields set.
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

public final class RegisterGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView registergroupName;

  @NonNull
  public final MyTextView tvRightArrow;

  private RegisterGroupBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView registergroupName, @NonNull MyTextView tvRightArrow) {
    this.rootView = rootView;
    this.registergroupName = registergroupName;
    this.tvRightArrow = tvRightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the root that bind must receive. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.register_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Looked up first, so if both labels are missing, the error names registergroup_name.
      id = R.id.registergroup_name;
      MyTextView registergroupName = ViewBindings.findChildViewById(rootView, id);
      if (registergroupName == null) {
        break missingId;
      }

      // The search is limited to views below this root, so the same id used in other layouts does
      // not interfere.
      id = R.id.tv_right_arrow;
      MyTextView tvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRightArrow == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed and throws ClassCastException
      // for any other root type.
      return new RegisterGroupBinding((LinearLayout) rootView, registergroupName, tvRightArrow);
    }
    // Turns the id from the failed lookup into a package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
