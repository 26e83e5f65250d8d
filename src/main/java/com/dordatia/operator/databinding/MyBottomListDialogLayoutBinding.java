/*
 * Binds the bottom list dialog layout to typed fields. inflate turns the layout resource into a
 * view tree, and bind looks up nine required children by ID under the ConstraintLayout root and
 * passes them to the private constructor. The constructor is private, so callers get an instance
 * only through inflate or bind, then read the public final fields or getRoot. If any child is
 * absent, bind throws before an object exists, so a returned binding always holds every reference.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class MyBottomListDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final AppCompatImageView cupertinoDialogIconIv;

  @NonNull
  public final AppCompatTextView cupertinoDialogLeftButton;

  @NonNull
  public final AppCompatTextView cupertinoDialogRightButton;

  @NonNull
  public final AppCompatTextView cupertinoDialogTitleTv;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View verticalLine1;

  private MyBottomListDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrier1,
      @NonNull AppCompatImageView cupertinoDialogIconIv,
      @NonNull AppCompatTextView cupertinoDialogLeftButton,
      @NonNull AppCompatTextView cupertinoDialogRightButton,
      @NonNull AppCompatTextView cupertinoDialogTitleTv, @NonNull View horizontalLine,
      @NonNull RecyclerView recyclerView, @NonNull View verticalLine1) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.cupertinoDialogIconIv = cupertinoDialogIconIv;
    this.cupertinoDialogLeftButton = cupertinoDialogLeftButton;
    this.cupertinoDialogRightButton = cupertinoDialogRightButton;
    this.cupertinoDialogTitleTv = cupertinoDialogTitleTv;
    this.horizontalLine = horizontalLine;
    this.recyclerView = recyclerView;
    this.verticalLine1 = verticalLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With no parent, the inflater has no container to derive layout
    // params from, so the root's layout attributes from the XML are not applied until something
    // adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below. The parent
    // is still passed so that layout params for the root can be generated from it. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.my_bottom_list_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a failed lookup throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static MyBottomListDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches. The generic result is cast to Barrier on
      // assignment, so a view with this ID but another type throws ClassCastException instead of
      // breaking out.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cupertinoDialogIconIv;
      AppCompatImageView cupertinoDialogIconIv = ViewBindings.findChildViewById(rootView, id);
      if (cupertinoDialogIconIv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cupertinoDialogLeftButton;
      AppCompatTextView cupertinoDialogLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (cupertinoDialogLeftButton == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cupertinoDialogRightButton;
      AppCompatTextView cupertinoDialogRightButton = ViewBindings.findChildViewById(rootView, id);
      if (cupertinoDialogRightButton == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cupertinoDialogTitleTv;
      AppCompatTextView cupertinoDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cupertinoDialogTitleTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.verticalLine1;
      View verticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine1 == null) {
        break missingId;
      }

      // The cast assumes the root is the layout's ConstraintLayout. Binding any other view type
      // throws ClassCastException, and this happens only after all nine children were found.
      return new MyBottomListDialogLayoutBinding((ConstraintLayout) rootView, barrier, barrier1,
          cupertinoDialogIconIv, cupertinoDialogLeftButton, cupertinoDialogRightButton,
          cupertinoDialogTitleTv, horizontalLine, recyclerView, verticalLine1);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    // getResourceName gives the full package:type/entry form, so if only the second lookup fails,
    // the name ends in id/barrier1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
