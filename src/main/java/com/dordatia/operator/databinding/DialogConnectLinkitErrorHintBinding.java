/*
 * Binds the views of the dialog_connect_linkit_error_hint layout to typed fields, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind, and bind can also take a root that was inflated elsewhere. bind finds every required child
 * by id and throws if any is absent, so an instance exists only when all its fields are filled.
 * The fields are final and keep the same views for the life of the instance.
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

public final class DialogConnectLinkitErrorHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView leftTV;

  @NonNull
  public final TextView lineTV;

  /**
   * This is the same object as the root view, because bind casts the root itself instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout mainLL;

  @NonNull
  public final TextView rightTV;

  private DialogConnectLinkitErrorHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTV, @NonNull TextView leftTV, @NonNull TextView lineTV,
      @NonNull LinearLayout mainLL, @NonNull TextView rightTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.leftTV = leftTV;
    this.lineTV = lineTV;
    this.mainLL = mainLL;
    this.rightTV = rightTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectLinkitErrorHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectLinkitErrorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from the parent, and attaching is left to the next step. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_connect_linkit_error_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectLinkitErrorHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so on a miss id names the first absent view in
    // the order contentTV, leftTV, lineTV, rightTV. For example, a layout lacking both lineTV and
    // rightTV reports only R.id.lineTV.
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

      // There is no lookup here because the root is the main layout, and a child search would not
      // return the root itself.
      LinearLayout mainLL = (LinearLayout) rootView;

      id = R.id.rightTV;
      TextView rightTV = ViewBindings.findChildViewById(rootView, id);
      if (rightTV == null) {
        break missingId;
      }

      return new DialogConnectLinkitErrorHintBinding((LinearLayout) rootView, contentTV, leftTV,
          lineTV, mainLL, rightTV);
    }
    // Reached only through a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
