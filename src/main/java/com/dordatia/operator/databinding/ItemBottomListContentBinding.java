/*
 * Binds the item_bottom_list_content layout, whose root is a single AppCompatTextView. bind
 * performs no child lookup and stores that one view as both rootView and checkBox. Text set
 * through checkBox therefore changes the view that getRoot returns.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

public final class ItemBottomListContentBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView checkBox;

  private ItemBottomListContentBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_bottom_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomListContentBinding bind(@NonNull View rootView) {
    // The null check throws with the message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById step is needed here; the cast alone fails with ClassCastException if the
    // root has a different type.
    AppCompatTextView checkBox = (AppCompatTextView) rootView;

    return new ItemBottomListContentBinding((AppCompatTextView) rootView, checkBox);
  }
}
