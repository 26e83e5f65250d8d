/*
 * Binds the fn_edit_dialog layout, whose LinearLayout root holds a title, a number entry field, a
 * split line, and cancel and OK text views. inflate inflates the layout and delegates to bind.
 * bind looks up all five children in a fixed order. It returns a holder only if every child
 * exists; otherwise it throws, naming the first missing ID.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class FnEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView cancelTv;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final MyTextView okTv;

  /**
   * Declared as plain View, so any view class with split_line matches the lookup.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final MyTextView tvTitle;

  private FnEditDialogBinding(@NonNull LinearLayout rootView, @NonNull MyTextView cancelTv,
      @NonNull EditText etNumber, @NonNull MyTextView okTv, @NonNull View splitLine,
      @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.etNumber = etNumber;
    this.okTv = okTv;
    this.splitLine = splitLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FnEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned unattached and without layout parameters taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FnEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with false returns the dialog's own root rather than the parent, which bind
    // requires; the explicit addView below performs any attach.
    View root = inflater.inflate(R.layout.fn_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FnEditDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Checks run cancel_tv through tv_title in that order, so tv_title is reported only when the
    // four views before it were all found.
    missingId: {
      id = R.id.cancel_tv;
      MyTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      MyTextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FnEditDialogBinding((LinearLayout) rootView, cancelTv, etNumber, okTv, splitLine,
          tvTitle);
    }
    // Resolves the failed ID to a name such as "<package>:id/ok_tv" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
