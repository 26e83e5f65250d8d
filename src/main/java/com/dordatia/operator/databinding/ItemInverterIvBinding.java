/*
 * Binds a layout made of a single AppCompatTextView with no children to look up. The root and the
 * iv field are the same view. Because nothing is searched, bind can only fail on a null argument
 * or a root of the wrong type.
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

public final class ItemInverterIvBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView iv;

  private ItemInverterIvBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInverterIvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInverterIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the text view itself. Attaching with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_inverter_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInverterIvBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as iv, so a root of another type throws ClassCastException.
    AppCompatTextView iv = (AppCompatTextView) rootView;

    return new ItemInverterIvBinding((AppCompatTextView) rootView, iv);
  }
}
