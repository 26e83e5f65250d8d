/*
 * Binds register_goup_line, a layout with no child views by id whose root may be any view class.
 * inflate creates the view, and bind only null-checks and wraps it.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

public final class RegisterGoupLineBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind stores the root without a cast, and any root class is accepted.
   */
  @NonNull
  private final View rootView;

  private RegisterGoupLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterGoupLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterGoupLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself. Attaching later needs a non-null parent.
    View root = inflater.inflate(R.layout.register_goup_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterGoupLineBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop null at runtime, so this explicit check rejects it
    // with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RegisterGoupLineBinding(rootView);
  }
}
