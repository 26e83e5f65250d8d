/*
 * Binds a layout whose root is a single AppCompatTextView, exposed both as the root and as tv.
 * There is no child search. inflate creates the view, attaches it only when asked, and passes it
 * to bind, which checks for null and casts.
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

public final class ItemInverterTvBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tv;

  private ItemInverterTvBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInverterTvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the text view has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInverterTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the text view itself. Attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_inverter_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInverterTvBinding bind(@NonNull View rootView) {
    // A null argument throws a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as tv, and a root of any other type fails this cast.
    AppCompatTextView tv = (AppCompatTextView) rootView;

    return new ItemInverterTvBinding((AppCompatTextView) rootView, tv);
  }
}
