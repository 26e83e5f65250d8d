/*
 * Binds the views of the forgot-password layout to typed fields, so an activity can use them
 * without repeated lookups. Callers can inflate the layout through inflate, which always inflates
 * detached and then adds the root to the parent if asked. Callers can also pass an already
 * inflated root to bind. bind looks up eight child views in a fixed order and builds the binding
 * only when it finds all of them. The first one that is absent raises a NullPointerException that
 * names its resource.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so any other root type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final TextView changePasswordTV;

  @NonNull
  public final EditText codeET;

  @NonNull
  public final EditText confirmPwdET;

  @NonNull
  public final EditText emailET;

  @NonNull
  public final EditText pwdET;

  @NonNull
  public final TextView sendTV;

  @NonNull
  public final StatusViewKitkat statusView;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView backTV,
      @NonNull TextView changePasswordTV, @NonNull EditText codeET, @NonNull EditText confirmPwdET,
      @NonNull EditText emailET, @NonNull EditText pwdET, @NonNull TextView sendTV,
      @NonNull StatusViewKitkat statusView) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.changePasswordTV = changePasswordTV;
    this.codeET = codeET;
    this.confirmPwdET = confirmPwdET;
    this.emailET = emailET;
    this.pwdET = pwdET;
    this.sendTV = sendTV;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand below, so bind receives the layout's own
    // root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The first seven ids come from a different generated R class than the layout and
      // status_view ids; each lookup searches only inside rootView.
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.changePasswordTV;
      TextView changePasswordTV = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.codeET;
      EditText codeET = ViewBindings.findChildViewById(rootView, id);
      if (codeET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.confirmPwdET;
      EditText confirmPwdET = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.emailET;
      EditText emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.pwdET;
      EditText pwdET = ViewBindings.findChildViewById(rootView, id);
      if (pwdET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sendTV;
      TextView sendTV = ViewBindings.findChildViewById(rootView, id);
      if (sendTV == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, backTV, changePasswordTV,
          codeET, confirmPwdET, emailET, pwdET, sendTV, statusView);
    }
    // id still holds the failed lookup's id; for example, if codeET is absent, the first two
    // lookups succeed and id is codeET's. getResourceName throws if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
