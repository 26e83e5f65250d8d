/*
 * Gives typed access to the message and confirm text views of the dialog_linkit_edit_error layout
 * and to its LinearLayout root. The inflate overloads inflate the layout and pass the root to
 * bind, which is also callable on a root inflated elsewhere. bind returns an instance only after
 * both views are found and throws otherwise.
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

public final class DialogLinkitEditErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView sureTV;

  private DialogLinkitEditErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTV, @NonNull TextView sureTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.sureTV = sureTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkitEditErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkitEditErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without attaching it, and attaching follows only
    // on request, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_linkit_edit_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkitEditErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // contentTV is checked before sureTV, so when both are missing only R.id.contentTV is
    // reported.
    missingId: {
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

      // This cast throws ClassCastException unless the root is a LinearLayout.
      return new DialogLinkitEditErrorBinding((LinearLayout) rootView, contentTV, sureTV);
    }
    // Only a break from the block above reaches this point, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
