/*
 * Binds one list row laid out in a ConstraintLayout: a Barrier and a Guideline used for
 * positioning, and five AppCompatTextView children. Inflating and binding follow the same path as
 * the other holders. bind checks the seven ids one after another and stops at the first that is
 * missing. Every field is final and set once in the private constructor, so a binding cannot be
 * built except through bind.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ItemInvListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper view. It is still a required child, so bind fails if the layout
   * lacks it.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Also a layout helper rather than a visible view. Like the barrier, it must be present for bind
   * to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView invModelTv;

  @NonNull
  public final AppCompatTextView invTv;

  @NonNull
  public final AppCompatTextView modbusIdTv;

  @NonNull
  public final AppCompatTextView snValueTv;

  @NonNull
  public final AppCompatTextView verTv;

  private ItemInvListBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Guideline guideline, @NonNull AppCompatTextView invModelTv,
      @NonNull AppCompatTextView invTv, @NonNull AppCompatTextView modbusIdTv,
      @NonNull AppCompatTextView snValueTv, @NonNull AppCompatTextView verTv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guideline = guideline;
    this.invModelTv = invModelTv;
    this.invTv = invTv;
    this.modbusIdTv = modbusIdTv;
    this.snValueTv = snValueTv;
    this.verTv = verTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the row is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view as the row root. With attachToParent true, the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_inv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The ids are tried in field order, and id is reassigned before each lookup. Example: if
    // barrier is found but guideline is not, id equals R.id.guideline at the break. The exception
    // then names guideline, and no later id is checked.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.invModelTv;
      AppCompatTextView invModelTv = ViewBindings.findChildViewById(rootView, id);
      if (invModelTv == null) {
        break missingId;
      }

      id = R.id.invTv;
      AppCompatTextView invTv = ViewBindings.findChildViewById(rootView, id);
      if (invTv == null) {
        break missingId;
      }

      id = R.id.modbusIdTv;
      AppCompatTextView modbusIdTv = ViewBindings.findChildViewById(rootView, id);
      if (modbusIdTv == null) {
        break missingId;
      }

      id = R.id.snValueTv;
      AppCompatTextView snValueTv = ViewBindings.findChildViewById(rootView, id);
      if (snValueTv == null) {
        break missingId;
      }

      id = R.id.verTv;
      AppCompatTextView verTv = ViewBindings.findChildViewById(rootView, id);
      if (verTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must be a ConstraintLayout or this
      // cast throws.
      return new ItemInvListBinding((ConstraintLayout) rootView, barrier, guideline, invModelTv,
          invTv, modbusIdTv, snValueTv, verTv);
    }
    // getResourceName gives the package-qualified name of the first missing id, which makes the
    // failing layout entry easy to spot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
