/*
 * Wraps the item_inv_event_menu layout, whose root is its only view, a TextView, so the binding
 * exposes the same object as both getRoot() and contentTv.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

import java.util.Objects;

public final class ItemInvEventMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contentTv;

  private ItemInvEventMenuBinding(@NonNull TextView rootView, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvEventMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inv_event_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvEventMenuBinding bind(@NonNull View rootView) {
    // No children are looked up; bind just rejects a null root with a NullPointerException whose
    // message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a TextView fails this cast with a ClassCastException, so bind accepts
    // only a view built from this layout or another TextView.
    TextView contentTv = (TextView) rootView;

    return new ItemInvEventMenuBinding((TextView) rootView, contentTv);
  }
}
