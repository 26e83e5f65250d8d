/*
 * Binds the item_internet_setting layout, a ConstraintLayout root holding an image (ic1), a
 * MaterialCheckBox (selectCb) and a text view (valueTv). inflate builds the tree and passes its
 * root to bind, which looks the three children up by id in that order. It constructs the binding
 * only if each child is present and reports the first absent one by resource name in a
 * NullPointerException.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemInternetSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ic1;

  /**
   * selectCb is the checkbox itself; nothing here reads or sets its checked state or listeners, so
   * that is left to the caller.
   */
  @NonNull
  public final MaterialCheckBox selectCb;

  @NonNull
  public final AppCompatTextView valueTv;

  private ItemInternetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ic1, @NonNull MaterialCheckBox selectCb,
      @NonNull AppCompatTextView valueTv) {
    this.rootView = rootView;
    this.ic1 = ic1;
    this.selectCb = selectCb;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInternetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInternetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached yields the item root for bind while still applying the parent's layout
    // params. The later addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_internet_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInternetSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic1;
      AppCompatImageView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.selectCb;
      MaterialCheckBox selectCb = ViewBindings.findChildViewById(rootView, id);
      if (selectCb == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.valueTv;
      AppCompatTextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass, so a layout with a
      // different root type fails here with a ClassCastException instead.
      return new ItemInternetSettingBinding((ConstraintLayout) rootView, ic1, selectCb, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
