/*
 * Binds the dialog_token_error_hint layout, exposing four text children named content, left, line
 * and right. Creation always ends in bind: inflate produces the tree, and bind checks each child
 * in that order. Only a tree containing all four yields a binding. The binding holds no state
 * beyond its final view references.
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

public final class DialogTokenErrorHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView leftTV;

  @NonNull
  public final TextView lineTV;

  @NonNull
  public final TextView rightTV;

  /**
   * Only reachable from bind, so each field holds a view already found under its id.
   */
  private DialogTokenErrorHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTV, @NonNull TextView leftTV, @NonNull TextView lineTV,
      @NonNull TextView rightTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.leftTV = leftTV;
    this.lineTV = lineTV;
    this.rightTV = rightTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTokenErrorHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTokenErrorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root is detached and the caller must add it
    // somewhere. With true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_token_error_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTokenErrorHintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.leftTV;
      TextView leftTV = ViewBindings.findChildViewById(rootView, id);
      if (leftTV == null) {
        break missingId;
      }

      id = R.id.lineTV;
      TextView lineTV = ViewBindings.findChildViewById(rootView, id);
      if (lineTV == null) {
        break missingId;
      }

      id = R.id.rightTV;
      TextView rightTV = ViewBindings.findChildViewById(rootView, id);
      if (rightTV == null) {
        break missingId;
      }

      return new DialogTokenErrorHintBinding((LinearLayout) rootView, contentTV, leftTV, lineTV,
          rightTV);
    }
    // Runs only after a break, when id still holds the id whose lookup returned null. For example,
    // if leftTV is absent, the content lookup has already passed and the message names leftTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
