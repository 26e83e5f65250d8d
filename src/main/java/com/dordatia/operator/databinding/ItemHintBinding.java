/*
 * Wraps the item_hint layout, whose root is itself the single AppCompatTextView, so the binding
 * exposes that one view twice: as getRoot() and as hintTv.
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

import java.util.Objects;

public final class ItemHintBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView hintTv;

  private ItemHintBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView hintTv) {
    this.rootView = rootView;
    this.hintTv = hintTv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHintBinding bind(@NonNull View rootView) {
    // bind does no child lookup; it only checks for null, failing with a NullPointerException
    // whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // The root is cast directly, so any view that is not an AppCompatTextView fails with
    // ClassCastException. hintTv and rootView are therefore the same object.
    AppCompatTextView hintTv = (AppCompatTextView) rootView;

    return new ItemHintBinding((AppCompatTextView) rootView, hintTv);
  }
}
