/*
 * Binds the password dialog layout to typed fields: a LinearLayout root with two PasswordView
 * children, a title and a back text view. Either inflate overload builds the tree and passes it to
 * bind, which finds all four children by id before constructing the binding, so a returned binding
 * never holds a null field.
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
import com.dordatia.operator.ui.widget.PasswordView;

public final class ViewPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasswordView password6View;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final MyTextView titleTv;

  @NonNull
  public final MyTextView tvBack;

  private ViewPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordView password6View, @NonNull PasswordView passwordView,
      @NonNull MyTextView titleTv, @NonNull MyTextView tvBack) {
    this.rootView = rootView;
    this.password6View = password6View;
    this.passwordView = passwordView;
    this.titleTv = titleTv;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which is what bind
    // expects. When attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookup order sets which id is reported: with password6_view and tv_back both absent, the
    // message names password6_view.
    missingId: {
      id = R.id.password6_view;
      PasswordView password6View = ViewBindings.findChildViewById(rootView, id);
      if (password6View == null) {
        break missingId;
      }

      id = R.id.password_view;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      MyTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_back;
      MyTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Requires a LinearLayout root, else the cast throws ClassCastException.
      return new ViewPasswordDialogBinding((LinearLayout) rootView, password6View, passwordView,
          titleTv, tvBack);
    }
    // id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child fails here as a NullPointerException carrying its resource name, rather than
    // as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
