/*
 * Binds the user-name input layout: a LinearLayout root holding an icon text view and an EditText.
 * The inflate overloads build the tree and pass it to bind. bind reuses the root as llUsername and
 * resolves both children by id before constructing the binding.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ViewUserNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llUsername;

  @NonNull
  public final MyTextView tvIcon;

  @NonNull
  public final EditText tvText;

  private ViewUserNameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llUsername,
      @NonNull MyTextView tvIcon, @NonNull EditText tvText) {
    this.rootView = rootView;
    this.llUsername = llUsername;
    this.tvIcon = tvIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind casts; addView attaches it when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root itself fills this field rather than a lookup, so llUsername and getRoot() are the
      // same view.
      LinearLayout llUsername = (LinearLayout) rootView;

      id = R.id.tv_icon;
      MyTextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      // Typed as EditText, so the tv_text view in the layout must be an EditText or the assignment
      // throws ClassCastException.
      EditText tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewUserNameBinding((LinearLayout) rootView, llUsername, tvIcon, tvText);
    }
    // id holds the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
