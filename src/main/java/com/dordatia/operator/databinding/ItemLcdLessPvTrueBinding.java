/*
 * Gives typed, non-null handles to the six text views of one row layout: three name views and
 * three value views. Both inflate methods end in bind, which also accepts a view inflated
 * elsewhere; bind searches the children in a fixed order and returns only once all six are found.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ItemLcdLessPvTrueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name0TV;

  @NonNull
  public final TextView name1TV;

  @NonNull
  public final TextView name2TV;

  @NonNull
  public final TextView value0TV;

  @NonNull
  public final TextView value1TV;

  @NonNull
  public final TextView value2TV;

  private ItemLcdLessPvTrueBinding(@NonNull LinearLayout rootView, @NonNull TextView name0TV,
      @NonNull TextView name1TV, @NonNull TextView name2TV, @NonNull TextView value0TV,
      @NonNull TextView value1TV, @NonNull TextView value2TV) {
    this.rootView = rootView;
    this.name0TV = name0TV;
    this.name1TV = name1TV;
    this.name2TV = name2TV;
    this.value0TV = value0TV;
    this.value1TV = value1TV;
    this.value2TV = value2TV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLcdLessPvTrueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLcdLessPvTrueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build the root's layout params from it, while
    // false defers attachment to the check below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lcd_less_pv_true, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLcdLessPvTrueBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A break jumps past the return to the throw, leaving id at the view that was not found; if
    // name0TV through name2TV exist but value0TV does not, the exception reports value0TV.
    missingId: {
      id = R.id.name0TV;
      TextView name0TV = ViewBindings.findChildViewById(rootView, id);
      if (name0TV == null) {
        break missingId;
      }

      id = R.id.name1TV;
      TextView name1TV = ViewBindings.findChildViewById(rootView, id);
      if (name1TV == null) {
        break missingId;
      }

      id = R.id.name2TV;
      TextView name2TV = ViewBindings.findChildViewById(rootView, id);
      if (name2TV == null) {
        break missingId;
      }

      id = R.id.value0TV;
      TextView value0TV = ViewBindings.findChildViewById(rootView, id);
      if (value0TV == null) {
        break missingId;
      }

      id = R.id.value1TV;
      TextView value1TV = ViewBindings.findChildViewById(rootView, id);
      if (value1TV == null) {
        break missingId;
      }

      id = R.id.value2TV;
      TextView value2TV = ViewBindings.findChildViewById(rootView, id);
      if (value2TV == null) {
        break missingId;
      }

      // The cast is checked only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemLcdLessPvTrueBinding((LinearLayout) rootView, name0TV, name1TV, name2TV,
          value0TV, value1TV, value2TV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
