/*
 * Binds a layout that is one plain View, used both as the root and as viewBottomLine. There is no
 * child lookup and no cast, so any view type is accepted. inflate attaches the view to the parent
 * only on request before binding it.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

public final class ItemInverterViewLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewBottomLine;

  private ItemInverterViewLineBinding(@NonNull View rootView, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInverterViewLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the line view is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInverterViewLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the line view itself. Attaching with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_inverter_view_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInverterViewLineBinding bind(@NonNull View rootView) {
    // The only failure case: a null argument throws a NullPointerException whose message is the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed because the field is typed View, so both fields point to the same object.
    View viewBottomLine = rootView;

    return new ItemInverterViewLineBinding(rootView, viewBottomLine);
  }
}
