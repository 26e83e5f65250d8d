/*
 * Gives typed, non-null handles to the eight text views of one row layout: four name views and
 * four value views. Both inflate methods end in bind, which callers may also use on a view
 * inflated elsewhere. bind resolves the children in a fixed order and stops at the first absent
 * one, so a returned object always has every field set.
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

public final class ItemLcdLessPvTrue18Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name0TV;

  @NonNull
  public final TextView name1TV;

  @NonNull
  public final TextView name2TV;

  @NonNull
  public final TextView name3TV;

  @NonNull
  public final TextView value0TV;

  @NonNull
  public final TextView value1TV;

  @NonNull
  public final TextView value2TV;

  @NonNull
  public final TextView value3TV;

  private ItemLcdLessPvTrue18Binding(@NonNull LinearLayout rootView, @NonNull TextView name0TV,
      @NonNull TextView name1TV, @NonNull TextView name2TV, @NonNull TextView name3TV,
      @NonNull TextView value0TV, @NonNull TextView value1TV, @NonNull TextView value2TV,
      @NonNull TextView value3TV) {
    this.rootView = rootView;
    this.name0TV = name0TV;
    this.name1TV = name1TV;
    this.name2TV = name2TV;
    this.name3TV = name3TV;
    this.value0TV = value0TV;
    this.value1TV = value1TV;
    this.value2TV = value2TV;
    this.value3TV = value3TV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLcdLessPvTrue18Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLcdLessPvTrue18Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater still build the root's layout params from parent while
    // attachment stays under the flag below; when attachToParent is true, parent must be non-null,
    // as it is dereferenced.
    View root = inflater.inflate(R.layout.item_lcd_less_pv_true18, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLcdLessPvTrue18Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Any break lands on the throw after this block with id still holding the failed lookup; for
    // example, if all four name views are found but value0TV is not, the message names value0TV
    // and later views are never searched.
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

      id = R.id.name3TV;
      TextView name3TV = ViewBindings.findChildViewById(rootView, id);
      if (name3TV == null) {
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

      id = R.id.value3TV;
      TextView value3TV = ViewBindings.findChildViewById(rootView, id);
      if (value3TV == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemLcdLessPvTrue18Binding((LinearLayout) rootView, name0TV, name1TV, name2TV,
          name3TV, value0TV, value1TV, value2TV, value3TV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
