/*
 * View binding for an edit text layout, whose RelativeLayout root holds an AppCompatEditText and
 * its TextInputLayout. The inflate overloads build the view and pass it to bind. bind finds both
 * children by id or throws, naming the first id it could not find.
 */
package com.dordatia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.common.R;
import com.google.android.material.textfield.TextInputLayout;

public final class EditTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText et;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Only bind calls this, and only after both lookups have succeeded, so neither field is null.
   */
  private EditTextViewBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText et,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.et = et;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so a true value with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextViewBinding bind(@NonNull View rootView) {
    int id;
    // et is looked up before inputLayout; if both are absent, the error names et.
    missingId: {
      id = R.id.et;
      AppCompatEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new EditTextViewBinding((RelativeLayout) rootView, et, inputLayout);
    }
    // Reached only through a break, with id naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
