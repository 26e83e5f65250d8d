/*
 * Binds the find-password layout fragment_find_password to three typed views: a back button, a
 * next button and a phone-number input field. inflate builds the tree and calls bind, which finds
 * each view by id in that order. bind returns the binding, or throws naming the first view that is
 * missing.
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
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentFindPasswordBinding implements ViewBinding {
  /**
   * This field is returned by getRoot. bind casts the layout's root to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView btnBack;

  @NonNull
  public final MyTextView btnNext;

  /**
   * This is only a reference. No input type or validation is set here.
   */
  @NonNull
  public final TextInputEditText etPhoneNumber;

  /**
   * The constructor is private, so only bind creates instances, after all three lookups have
   * returned non-null.
   */
  private FragmentFindPasswordBinding(@NonNull LinearLayout rootView, @NonNull MyTextView btnBack,
      @NonNull MyTextView btnNext, @NonNull TextInputEditText etPhoneNumber) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.etPhoneNumber = etPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_find_password, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindPasswordBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a failure can report which view is missing.
    int id;
    // break skips the return, so a failed lookup ends at the throw with id holding its id.
    missingId: {
      id = R.id.btn_back;
      MyTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.btn_next;
      MyTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      return new FragmentFindPasswordBinding((LinearLayout) rootView, btnBack, btnNext,
          etPhoneNumber);
    }
    // For example, if btn_back is found but btn_next is missing, id still holds btn_next's id and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
