/*
 * Wraps the textview_empty_list layout, whose root is a single AppCompatCheckBox. Because of that,
 * rootView and text refer to the same object. bind makes no child lookups: it only rejects null
 * and casts.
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

public final class TextviewEmptyListBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  /**
   * This is the root checkbox itself, not a child view.
   */
  @NonNull
  public final AppCompatCheckBox text;

  private TextviewEmptyListBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.textview_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewEmptyListBinding bind(@NonNull View rootView) {
    // A null cast does not throw in Java, so without this check a null root would produce a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    AppCompatCheckBox text = (AppCompatCheckBox) rootView;

    return new TextviewEmptyListBinding((AppCompatCheckBox) rootView, text);
  }
}
