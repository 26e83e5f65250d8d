/*
 * Binds a layout whose root is itself an AppCompatCheckBox and has no children. The single public
 * field and the private root hold the same view, so bind needs no id lookups, only a null check
 * and a cast.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

public final class SearchHistoryTvBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  /**
   * The same object as rootView, exposed under a public name for callers.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  private SearchHistoryTvBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_history_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryTvBinding bind(@NonNull View rootView) {
    // Explicit null check, because the cast below would accept null and let a binding be built
    // around no view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other view type.
    AppCompatCheckBox checkbox = (AppCompatCheckBox) rootView;

    return new SearchHistoryTvBinding((AppCompatCheckBox) rootView, checkbox);
  }
}
