/*
 * Gives typed access to the views of the dialog_numerical_edit layout under a ConstraintLayout
 * root. It holds two MaterialButtons and four AppCompatTextViews: title, name, range and util. It
 * also holds three AppCompatEditText fields (range, util, value) with three TextInputLayouts, a
 * Group and two line views. inflate creates the tree and bind looks up all fifteen children one by
 * one, in constructor parameter order, before building the binding. The first ID with no matching
 * view ends the lookups, and bind throws a NullPointerException naming that ID.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogNumericalEditBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; a layout whose root is
   * any other class fails with ClassCastException inside bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton editDialogLeftButton;

  @NonNull
  public final AppCompatTextView editDialogNameTv;

  @NonNull
  public final AppCompatTextView editDialogRangeTv;

  @NonNull
  public final MaterialButton editDialogRightButton;

  @NonNull
  public final AppCompatTextView editDialogTitleTv;

  @NonNull
  public final AppCompatTextView editDialogUtilTv;

  @NonNull
  public final View horizontalLine;

  /**
   * Each of the three text fields and each TextInputLayout is bound as its own field, so callers
   * can reach either one directly.
   */
  @NonNull
  public final AppCompatEditText rangeEt;

  @NonNull
  public final TextInputLayout rangeInputLayout;

  @NonNull
  public final AppCompatEditText utilEt;

  /**
   * utilGroup is a ConstraintLayout Group, a helper whose visibility is applied to the views
   * listed in its referenced IDs; bind only checks that it exists.
   */
  @NonNull
  public final Group utilGroup;

  @NonNull
  public final TextInputLayout utilInputLayout;

  @NonNull
  public final AppCompatEditText valueEt;

  @NonNull
  public final TextInputLayout valueInputLayout;

  @NonNull
  public final View verticalLine1;

  /**
   * Private, so instances come only from bind, which has already checked all fifteen arguments for
   * null.
   */
  private DialogNumericalEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton editDialogLeftButton, @NonNull AppCompatTextView editDialogNameTv,
      @NonNull AppCompatTextView editDialogRangeTv,
      @NonNull MaterialButton editDialogRightButton,
      @NonNull AppCompatTextView editDialogTitleTv, @NonNull AppCompatTextView editDialogUtilTv,
      @NonNull View horizontalLine, @NonNull AppCompatEditText rangeEt,
      @NonNull TextInputLayout rangeInputLayout, @NonNull AppCompatEditText utilEt,
      @NonNull Group utilGroup, @NonNull TextInputLayout utilInputLayout,
      @NonNull AppCompatEditText valueEt, @NonNull TextInputLayout valueInputLayout,
      @NonNull View verticalLine1) {
    this.rootView = rootView;
    this.editDialogLeftButton = editDialogLeftButton;
    this.editDialogNameTv = editDialogNameTv;
    this.editDialogRangeTv = editDialogRangeTv;
    this.editDialogRightButton = editDialogRightButton;
    this.editDialogTitleTv = editDialogTitleTv;
    this.editDialogUtilTv = editDialogUtilTv;
    this.horizontalLine = horizontalLine;
    this.rangeEt = rangeEt;
    this.rangeInputLayout = rangeInputLayout;
    this.utilEt = utilEt;
    this.utilGroup = utilGroup;
    this.utilInputLayout = utilInputLayout;
    this.valueEt = valueEt;
    this.valueInputLayout = valueInputLayout;
    this.verticalLine1 = verticalLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumericalEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller must place getRoot()
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumericalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own
    // ConstraintLayout rather than parent. bind needs this, since it casts the returned root; the
    // manual addView below handles attaching instead.
    View root = inflater.inflate(R.layout.dialog_numerical_edit, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumericalEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block ends either in the return or in a break. The return leaves the method, so
    // control reaches the throw only after a break, with id set to the failing lookup.
    missingId: {
      id = R.id.editDialogLeftButton;
      MaterialButton editDialogLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (editDialogLeftButton == null) {
        break missingId;
      }

      id = R.id.editDialogNameTv;
      AppCompatTextView editDialogNameTv = ViewBindings.findChildViewById(rootView, id);
      if (editDialogNameTv == null) {
        break missingId;
      }

      id = R.id.editDialogRangeTv;
      AppCompatTextView editDialogRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (editDialogRangeTv == null) {
        break missingId;
      }

      id = R.id.editDialogRightButton;
      MaterialButton editDialogRightButton = ViewBindings.findChildViewById(rootView, id);
      if (editDialogRightButton == null) {
        break missingId;
      }

      id = R.id.editDialogTitleTv;
      AppCompatTextView editDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (editDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.editDialogUtilTv;
      AppCompatTextView editDialogUtilTv = ViewBindings.findChildViewById(rootView, id);
      if (editDialogUtilTv == null) {
        break missingId;
      }

      // This ID is read from an R class in another package, while the other IDs in this method use
      // this package's R. The lookup succeeds only if that value equals the ID carried by the line
      // view in dialog_numerical_edit.
      id = com.zeninfor.operator.YaskawaPro.R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.rangeEt;
      AppCompatEditText rangeEt = ViewBindings.findChildViewById(rootView, id);
      if (rangeEt == null) {
        break missingId;
      }

      id = R.id.rangeInputLayout;
      TextInputLayout rangeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeInputLayout == null) {
        break missingId;
      }

      id = R.id.utilEt;
      AppCompatEditText utilEt = ViewBindings.findChildViewById(rootView, id);
      if (utilEt == null) {
        break missingId;
      }

      id = R.id.utilGroup;
      // The generic lookup needs no cast here; a view of another class under utilGroup throws
      // ClassCastException at this assignment.
      Group utilGroup = ViewBindings.findChildViewById(rootView, id);
      if (utilGroup == null) {
        break missingId;
      }

      id = R.id.utilInputLayout;
      TextInputLayout utilInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (utilInputLayout == null) {
        break missingId;
      }

      id = R.id.valueEt;
      AppCompatEditText valueEt = ViewBindings.findChildViewById(rootView, id);
      if (valueEt == null) {
        break missingId;
      }

      id = R.id.valueInputLayout;
      TextInputLayout valueInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueInputLayout == null) {
        break missingId;
      }

      id = R.id.verticalLine1;
      View verticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine1 == null) {
        break missingId;
      }

      // All fifteen views are known non-null at this point, which matches the @NonNull fields.
      return new DialogNumericalEditBinding((ConstraintLayout) rootView, editDialogLeftButton,
          editDialogNameTv, editDialogRangeTv, editDialogRightButton, editDialogTitleTv,
          editDialogUtilTv, horizontalLine, rangeEt, rangeInputLayout, utilEt, utilGroup,
          utilInputLayout, valueEt, valueInputLayout, verticalLine1);
    }
    // Example: if the first six lookups succeed and horizontalLine is absent, id holds that ID, so
    // the message ends with its package:id/horizontalLine resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
