/*
 * Gives typed access to a layout whose root is a ConstraintLayout with nine child views: two
 * buttons, an icon, four text views, a plain View and a progress bar. Inflation goes through
 * inflate into bind, which resolves each child by ID in a fixed order and builds the binding only
 * once all nine are found. The first absent child stops the lookup, and its resource name is
 * reported in a NullPointerException.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.button.MaterialButton;

public final class ItemDgModbusScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton enterInvBtn;

  @NonNull
  public final AppCompatImageView ic1;

  @NonNull
  public final AppCompatTextView idTv;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView modelNameTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton scanBtn;

  @NonNull
  public final AppCompatTextView statusTv;

  @NonNull
  public final AppCompatTextView timeTv;

  private ItemDgModbusScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton enterInvBtn, @NonNull AppCompatImageView ic1,
      @NonNull AppCompatTextView idTv, @NonNull View line, @NonNull AppCompatTextView modelNameTv,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton scanBtn,
      @NonNull AppCompatTextView statusTv, @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.enterInvBtn = enterInvBtn;
    this.ic1 = ic1;
    this.idTv = idTv;
    this.line = line;
    this.modelNameTv = modelNameTv;
    this.progressBar = progressBar;
    this.scanBtn = scanBtn;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDgModbusScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root is not attached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDgModbusScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand so bind receives the inflated root rather than the parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_dg_modbus_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDgModbusScanBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    // The id variable is updated before each lookup, so after a break it holds the ID that was not
    // found; if enterInvBtn and ic1 are found but idTv is not, id equals R.id.idTv and the message
    // names that resource.
    missingId: {
      id = R.id.enterInvBtn;
      MaterialButton enterInvBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterInvBtn == null) {
        break missingId;
      }

      id = R.id.ic1;
      AppCompatImageView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.idTv;
      AppCompatTextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.modelNameTv;
      AppCompatTextView modelNameTv = ViewBindings.findChildViewById(rootView, id);
      if (modelNameTv == null) {
        break missingId;
      }

      // This ID, like the statusTv and timeTv IDs below, is read from a different generated R
      // class than the other lookups.
      id = com.zeninfor.operator.YaskawaPro.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      MaterialButton scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.statusTv;
      AppCompatTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.timeTv;
      AppCompatTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new ItemDgModbusScanBinding((ConstraintLayout) rootView, enterInvBtn, ic1, idTv, line,
          modelNameTv, progressBar, scanBtn, statusTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
