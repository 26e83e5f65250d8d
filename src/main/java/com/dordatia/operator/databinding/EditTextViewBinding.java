/*
 * Gives typed access to the views of the edit_text_view layout: two text views, an edit field and
 * its TextInputLayout, all under a ConstraintLayout root. Both inflate overloads end in bind,
 * which looks up each child by ID and constructs the binding only when all four are found, so a
 * created instance never holds a null view.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.textfield.TextInputLayout;

public final class EditTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cupertinoDialogMessageTv;

  @NonNull
  public final AppCompatTextView cupertinoDialogTitleTv;

  @NonNull
  public final AppCompatEditText et;

  @NonNull
  public final TextInputLayout inputLayout;

  private EditTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cupertinoDialogMessageTv,
      @NonNull AppCompatTextView cupertinoDialogTitleTv, @NonNull AppCompatEditText et,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.cupertinoDialogMessageTv = cupertinoDialogMessageTv;
    this.cupertinoDialogTitleTv = cupertinoDialogTitleTv;
    this.et = et;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root itself rather than the parent,
    // while a non-null parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.edit_text_view, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and stops at the first missing one; the root must be a
   * ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static EditTextViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.cupertinoDialogMessageTv;
      AppCompatTextView cupertinoDialogMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (cupertinoDialogMessageTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cupertinoDialogTitleTv;
      AppCompatTextView cupertinoDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cupertinoDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.et;
      AppCompatEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new EditTextViewBinding((ConstraintLayout) rootView, cupertinoDialogMessageTv,
          cupertinoDialogTitleTv, et, inputLayout);
    }
    // Reached only through a break, so id is the first ID not found; if et is absent, id is
    // R.id.et and the exception message ends with that resource's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
