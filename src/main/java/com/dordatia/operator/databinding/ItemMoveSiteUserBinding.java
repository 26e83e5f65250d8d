/*
 * Binds the move-site-user item layout, a card holding a role name label and a user spinner, to
 * typed fields. The inflate overloads inflate the layout and pass its root to bind. bind confirms
 * that both child views exist before it builds the binding, and otherwise throws with the missing
 * ID's name.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.card.MaterialCardView;

/**
 * This class provides access to the variable views listed in the {@code item_move_site_user.xml}
 * layout file.
 *
 * @noinspection unused
 */
public final class ItemMoveSiteUserBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView roleTypeName;

  @NonNull
  public final AppCompatSpinner userSpinner;

  /**
   * Reached only from bind, after both children have been found non-null.
   */
  private ItemMoveSiteUserBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView roleTypeName, @NonNull AppCompatSpinner userSpinner) {
    this.rootView = rootView;
    this.roleTypeName = roleTypeName;
    this.userSpinner = userSpinner;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoveSiteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoveSiteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params; it is not attached here.
    View root = inflater.inflate(R.layout.item_move_site_user, parent, false);
    // A true flag with a null parent fails on addView, so attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoveSiteUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // roleTypeName is checked before userSpinner; if both are absent, only roleTypeName appears in
    // the error.
    missingId: {
      id = R.id.roleTypeName;
      AppCompatTextView roleTypeName = ViewBindings.findChildViewById(rootView, id);
      if (roleTypeName == null) {
        break missingId;
      }

      id = R.id.userSpinner;
      AppCompatSpinner userSpinner = ViewBindings.findChildViewById(rootView, id);
      if (userSpinner == null) {
        break missingId;
      }

      // The layout root must be a MaterialCardView for this cast to succeed; getRoot then returns
      // it with that type.
      return new ItemMoveSiteUserBinding((MaterialCardView) rootView, roleTypeName, userSpinner);
    }
    // getResourceName yields a name like package:id/userSpinner instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
