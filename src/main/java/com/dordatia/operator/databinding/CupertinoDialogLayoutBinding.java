/*
 * Binds the cupertino_dialog_layout layout to a ConstraintLayout root with eight required
 * children: a Barrier, an icon AppCompatImageView, four AppCompatTextViews for the title, the
 * message and the left and right buttons, and two divider Views. inflate creates the tree and
 * passes it to bind, which resolves the eight IDs in declaration order. The binding is returned
 * only when every one is present. Five of the IDs come from an R class in another package, and
 * three come from this package's R.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class CupertinoDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final AppCompatImageView cupertinoDialogIconIv;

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

  /**
   * Private, so bind is the only way to get an instance, and it calls the constructor only after
   * all eight children have been found.
   */
  private CupertinoDialogLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CupertinoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, so the root is inflated detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CupertinoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it.
    // addView attaches it only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cupertino_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CupertinoDialogLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // id is set before each lookup so that, after a break, it identifies the first absent child.
    // For example, if horizontalLine is the only missing view, six lookups succeed, the seventh
    // breaks, and verticalLine1 is never searched.
    missingId: {
      id = R.id.barrier1;
      // A Barrier is a ConstraintLayout helper that is itself a View, so it sits in the hierarchy
      // and can be found by ID like the visible children.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      // This and the next four IDs are read from an R class outside this package, and matching is
      // by integer value alone. The view in the layout must carry the same integer for the lookup
      // to return it.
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

      id = com.zeninfor.operator.YaskawaPro.R.id.cupertinoDialogMessageTv;
      AppCompatTextView cupertinoDialogMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (cupertinoDialogMessageTv == null) {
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

      // Like barrier1, this ID comes from this package's R class rather than the other package's
      // R.
      id = R.id.verticalLine1;
      View verticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine1 == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null. The cast requires the layout root
      // to be a ConstraintLayout.
      return new CupertinoDialogLayoutBinding((ConstraintLayout) rootView, barrier1,
          cupertinoDialogIconIv, cupertinoDialogLeftButton, cupertinoDialogMessageTv,
          cupertinoDialogRightButton, cupertinoDialogTitleTv, horizontalLine, verticalLine1);
    }
    // getResourceName resolves the failing id through rootView's resources to build the message.
    // Only the first missing view is named, however many are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
