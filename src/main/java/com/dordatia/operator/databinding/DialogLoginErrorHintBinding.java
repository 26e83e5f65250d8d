/*
 * Binds the four text views of the dialog_login_error_hint layout and its LinearLayout root into
 * final fields. Both inflate overloads inflate the layout and hand the root to bind, and bind also
 * accepts a root inflated elsewhere. bind looks up each child by id and throws on the first
 * missing one, so an instance exists only with all four views present.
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

public final class DialogLoginErrorHintBinding implements ViewBinding {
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

  private DialogLoginErrorHintBinding(@NonNull LinearLayout rootView,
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
  public static DialogLoginErrorHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginErrorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params;
    // the optional addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login_error_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginErrorHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order contentTV, leftTV, lineTV, rightTV, and id keeps the id being
    // tried. A layout without leftTV and rightTV therefore reports R.id.leftTV, because the search
    // stops there.
    missingId: {
      id = R.id.contentTV;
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogLoginErrorHintBinding((LinearLayout) rootView, contentTV, leftTV, lineTV,
          rightTV);
    }
    // Only a break reaches this line, and the resource name of the unmatched id becomes part of
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
