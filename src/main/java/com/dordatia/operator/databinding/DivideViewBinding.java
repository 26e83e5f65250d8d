/*
 * Wraps the divide_view layout, a LinearLayout with no bound children, so the binding holds only
 * its root. inflate creates the tree and passes it to bind, which does no id lookups.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

public final class DivideViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DivideViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivideViewBinding bind(@NonNull View rootView) {
    // Explicit null check despite NonNull. A null root fails here with the message rootView
    // instead of producing a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
    return new DivideViewBinding((LinearLayout) rootView);
  }
}
