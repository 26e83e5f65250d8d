/*
 * Binds the dialog_select_send_log layout, a LinearLayout root holding three TextViews, to final
 * typed fields. inflate creates the tree and passes its root to bind. bind finds cancelTV,
 * contentTV and sureTV in that order and builds the holder only if all three exist.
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

public final class DialogSelectSendLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView sureTV;

  /**
   * Only bind reaches this constructor, so none of the stored references is null.
   */
  private DialogSelectSendLogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTV,
      @NonNull TextView contentTV, @NonNull TextView sureTV) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.contentTV = contentTV;
    this.sureTV = sureTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSendLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which leaves the root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSendLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; the optional parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.dialog_select_send_log, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSendLogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // If both contentTV and sureTV are absent, contentTV is reported, because id is overwritten
    // only when a lookup is about to run.
    missingId: {
      id = R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.sureTV;
      TextView sureTV = ViewBindings.findChildViewById(rootView, id);
      if (sureTV == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed in is not a LinearLayout.
      return new DialogSelectSendLogBinding((LinearLayout) rootView, cancelTV, contentTV, sureTV);
    }
    // Looks up the resource name for the last id tried so that the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
