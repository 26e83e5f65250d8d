/*
 * View binding for the Cupertino-style dialog layout, whose root is a MaterialCardView holding an
 * icon, a title, a message, left and right buttons, a barrier and two divider lines. Both inflate
 * overloads create the layout without attaching it, optionally add it to the parent, and hand it
 * to bind. bind resolves all eight children by id before building the binding; the first one
 * missing aborts the call with an exception that names it.
 */
package com.dordatia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.common.R;
import com.google.android.material.card.MaterialCardView;

public final class CupertinoDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The barrier and the two lines are held only so the binding covers every id in the layout; the
   * lines are plain Views.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final AppCompatImageView cupertinoDialogIconIv;

  /**
   * The two button fields are text views, so click handling is attached to them directly.
   */
  @NonNull
  public final AppCompatTextView cupertinoDialogLeftButton;

  @NonNull
  public final AppCompatTextView cupertinoDialogMessageTv;

  @NonNull
  public final AppCompatTextView cupertinoDialogRightButton;

  @NonNull
  public final AppCompatTextView cupertinoDialogTitleTv;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final View verticalLine1;

  private CupertinoDialogLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrier1, @NonNull AppCompatImageView cupertinoDialogIconIv,
      @NonNull AppCompatTextView cupertinoDialogLeftButton,
      @NonNull AppCompatTextView cupertinoDialogMessageTv,
      @NonNull AppCompatTextView cupertinoDialogRightButton,
      @NonNull AppCompatTextView cupertinoDialogTitleTv, @NonNull View horizontalLine,
      @NonNull View verticalLine1) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.cupertinoDialogIconIv = cupertinoDialogIconIv;
    this.cupertinoDialogLeftButton = cupertinoDialogLeftButton;
    this.cupertinoDialogMessageTv = cupertinoDialogMessageTv;
    this.cupertinoDialogRightButton = cupertinoDialogRightButton;
    this.cupertinoDialogTitleTv = cupertinoDialogTitleTv;
    this.horizontalLine = horizontalLine;
    this.verticalLine1 = verticalLine1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CupertinoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CupertinoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cupertino_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CupertinoDialogLayoutBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so when a break leaves the block, id is the view that
    // could not be found.
    int id;
    // The eight lookups run in the declared order; the first null stops the search, so later
    // absences are not reported.
    missingId: {
      id = R.id.barrier1;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.cupertinoDialogIconIv;
      AppCompatImageView cupertinoDialogIconIv = ViewBindings.findChildViewById(rootView, id);
      if (cupertinoDialogIconIv == null) {
        break missingId;
      }

      id = R.id.cupertinoDialogLeftButton;
      AppCompatTextView cupertinoDialogLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (cupertinoDialogLeftButton == null) {
        break missingId;
      }

      id = R.id.cupertinoDialogMessageTv;
      AppCompatTextView cupertinoDialogMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (cupertinoDialogMessageTv == null) {
        break missingId;
      }

      id = R.id.cupertinoDialogRightButton;
      AppCompatTextView cupertinoDialogRightButton = ViewBindings.findChildViewById(rootView, id);
      if (cupertinoDialogRightButton == null) {
        break missingId;
      }

      id = R.id.cupertinoDialogTitleTv;
      AppCompatTextView cupertinoDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cupertinoDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.verticalLine1;
      View verticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine1 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new CupertinoDialogLayoutBinding((MaterialCardView) rootView, barrier1,
          cupertinoDialogIconIv, cupertinoDialogLeftButton, cupertinoDialogMessageTv,
          cupertinoDialogRightButton, cupertinoDialogTitleTv, horizontalLine, verticalLine1);
    }
    // The numeric id is turned into its resource name so the message is readable; no binding is
    // ever returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
