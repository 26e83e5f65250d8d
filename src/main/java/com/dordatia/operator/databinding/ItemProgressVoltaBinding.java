/*
 * Wraps the item_progress_volta layout, whose root is itself a ProgressBar with no child views to
 * look up; bind only checks and casts the root.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

public final class ItemProgressVoltaBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ItemProgressVoltaBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressVoltaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressVoltaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_progress_volta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressVoltaBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root can still arrive. This check rejects it
    // with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProgressVoltaBinding((ProgressBar) rootView);
  }
}
