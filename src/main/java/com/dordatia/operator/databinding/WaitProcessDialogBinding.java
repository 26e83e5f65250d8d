/*
 * Binds the wait/progress dialog layout: a LinearLayout root with a description text view and a
 * round progress bar from another widget package. The inflate overloads create the tree and end in
 * bind, which finds both children by id. It constructs the binding only when both exist.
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

import com.dordatia.g3.ui.widget.MyTextRoundProgressBar;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class WaitProcessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView pacDes;

  @NonNull
  public final MyTextRoundProgressBar progressbar;

  private WaitProcessDialogBinding(@NonNull LinearLayout rootView, @NonNull MyTextView pacDes,
      @NonNull MyTextRoundProgressBar progressbar) {
    this.rootView = rootView;
    this.pacDes = pacDes;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitProcessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitProcessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog root that bind needs; attaching is via
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.wait_process_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitProcessDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // pac_des is checked before progressbar, so it is the one named if both are missing.
    missingId: {
      id = R.id.pac_des;
      MyTextView pacDes = ViewBindings.findChildViewById(rootView, id);
      if (pacDes == null) {
        break missingId;
      }

      id = R.id.progressbar;
      MyTextRoundProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new WaitProcessDialogBinding((LinearLayout) rootView, pacDes, progressbar);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
