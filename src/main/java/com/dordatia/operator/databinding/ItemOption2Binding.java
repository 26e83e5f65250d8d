/*
 * Binds the item_option2 layout, whose ConstraintLayout root also serves as the itemView field.
 * Callers get an instance from either inflate overload or from bind on an existing root. bind
 * looks up three children by id, reuses the root itself for itemView, and constructs the binding
 * only when no child is missing. A missing child produces a NullPointerException naming its id.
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

public final class ItemOption2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ic1 is the only image child; nameTv and valueTv are the text children.
   */
  @NonNull
  public final AppCompatImageView ic1;

  /**
   * Same object as rootView, since bind assigns the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView valueTv;

  private ItemOption2Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ic1,
      @NonNull ConstraintLayout itemView, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatTextView valueTv) {
    this.rootView = rootView;
    this.ic1 = ic1;
    this.itemView = itemView;
    this.nameTv = nameTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOption2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOption2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only, and attaching is left to addView below.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_option2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOption2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic1;
      AppCompatImageView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      // itemView is not looked up and can never be the missing view, but this cast throws
      // ClassCastException if the root has another type.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.valueTv;
      AppCompatTextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // All three children were found; rootView and itemView refer to the same ConstraintLayout.
      return new ItemOption2Binding((ConstraintLayout) rootView, ic1, itemView, nameTv, valueTv);
    }
    // getResourceName turns the id of the failed lookup into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
