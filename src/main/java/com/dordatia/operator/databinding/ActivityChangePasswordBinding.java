/*
 * Binds the password-change layout to six typed fields: two text inputs, a plain View, a toolbar,
 * a custom text view and a status view. The inflate overloads create the tree and pass its root to
 * bind. bind resolves every child by id in declaration order before building the object, so a
 * returned binding never holds a null view. A missing child stops the process with a
 * NullPointerException that names the resource, and the root must be a LinearLayout for the final
 * cast and for getRoot.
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
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Kept private; callers get it from getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText confirmPasswordEt;

  @NonNull
  public final EditText newPasswordEt;

  /**
   * Declared as a bare View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final MyTextView updatePasswordTv;

  @NonNull
  public final StatusViewKitkat viewStatus;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText confirmPasswordEt, @NonNull EditText newPasswordEt,
      @NonNull View shadowView, @NonNull MyToolBar toolbar, @NonNull MyTextView updatePasswordTv,
      @NonNull StatusViewKitkat viewStatus) {
    this.rootView = rootView;
    this.confirmPasswordEt = confirmPasswordEt;
    this.newPasswordEt = newPasswordEt;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.updatePasswordTv = updatePasswordTv;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied; pass a parent to keep
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so the returned view is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, and the view is already attached if bind later
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the first view that
    // was not found.
    missingId: {
      id = R.id.confirm_password_et;
      // The generic lookup casts to EditText; a differently typed view under this id fails with
      // ClassCastException and does not produce null.
      EditText confirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.new_password_et;
      EditText newPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEt == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.update_password_tv;
      MyTextView updatePasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordTv == null) {
        break missingId;
      }

      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // All six lookups succeeded; the root cast needs a LinearLayout at the top of the layout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, confirmPasswordEt,
          newPasswordEt, shadowView, toolbar, updatePasswordTv, viewStatus);
    }
    // For instance, if toolbar is missing, id holds the toolbar id and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
