/*
 * Binds the update_dialog layout, a LinearLayout holding cancel and OK text views, a split line,
 * an update-info text and a version-name text. inflate builds the tree and hands the root to bind.
 * bind looks up the five children by ID in declaration order and throws on the first one that is
 * absent. A returned binding therefore never holds a null view.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView cancelTv;

  @NonNull
  public final MyTextView okTv;

  /**
   * This field is typed as plain View, so any widget type under split_line passes the lookup.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final MyTextView updateInfoTv;

  @NonNull
  public final MyTextView versionNameTv;

  private UpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull MyTextView cancelTv,
      @NonNull MyTextView okTv, @NonNull View splitLine, @NonNull MyTextView updateInfoTv,
      @NonNull MyTextView versionNameTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.okTv = okTv;
    this.splitLine = splitLine;
    this.updateInfoTv = updateInfoTv;
    this.versionNameTv = versionNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only contributes layout parameters. The manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first. The first null result breaks out with id still naming
    // that view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.cancel_tv;
      MyTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      MyTextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.update_info_tv;
      MyTextView updateInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoTv == null) {
        break missingId;
      }

      // The lookup's implicit cast throws ClassCastException if this ID holds something other than
      // a MyTextView.
      id = R.id.version_name_tv;
      MyTextView versionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (versionNameTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Four of them are MyTextView, so
      // swapping any two would compile but wire the wrong views.
      return new UpdateDialogBinding((LinearLayout) rootView, cancelTv, okTv, splitLine,
          updateInfoTv, versionNameTv);
    }
    // This maps the failed numeric ID to its resource name so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
