/*
 * Inflates or wraps the login layout and exposes as typed fields its account and password inputs,
 * its login, sign-up, forgot-password and installer texts, the app name, the logo group and the
 * root. inflate builds the tree and passes the root to bind, which requires eight children by id
 * and reuses the root itself as mainRL. Lookups stop at the first absent child, whose resource
 * name is reported in a NullPointerException, so a binding exists only for a complete tree.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText loginAccountEt;

  @NonNull
  public final EditText loginPwdEt;

  @NonNull
  public final MyTextView loginTv;

  @NonNull
  public final RelativeLayout mainRL;

  @NonNull
  public final MyTextView signUpTv;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final MyTextView tvForgotPwd;

  @NonNull
  public final MyTextView tvInstaller;

  @NonNull
  public final LinearLayout tvLogo;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull EditText loginAccountEt,
      @NonNull EditText loginPwdEt, @NonNull MyTextView loginTv, @NonNull RelativeLayout mainRL,
      @NonNull MyTextView signUpTv, @NonNull TextView tvAppName, @NonNull MyTextView tvForgotPwd,
      @NonNull MyTextView tvInstaller, @NonNull LinearLayout tvLogo) {
    this.rootView = rootView;
    this.loginAccountEt = loginAccountEt;
    this.loginPwdEt = loginPwdEt;
    this.loginTv = loginTv;
    this.mainRL = mainRL;
    this.signUpTv = signUpTv;
    this.tvAppName = tvAppName;
    this.tvForgotPwd = tvForgotPwd;
    this.tvInstaller = tvInstaller;
    this.tvLogo = tvLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the root unattached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false so the returned View is the layout root;
    // attaching to parent, when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Eight of the nine public fields are found by id inside this block; mainRL is taken from the
    // root and can never trigger the throw.
    missingId: {
      id = R.id.login_account_et;
      EditText loginAccountEt = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountEt == null) {
        break missingId;
      }

      id = R.id.login_pwd_et;
      EditText loginPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEt == null) {
        break missingId;
      }

      id = R.id.login_tv;
      MyTextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      // mainRL is rootView itself, cast without a lookup, so binding.mainRL == binding.getRoot().
      // A root that is not a RelativeLayout throws ClassCastException here, before sign_up_tv is
      // checked.
      RelativeLayout mainRL = (RelativeLayout) rootView;

      id = R.id.sign_up_tv;
      MyTextView signUpTv = ViewBindings.findChildViewById(rootView, id);
      if (signUpTv == null) {
        break missingId;
      }

      // This id comes from the YaskawaPro R class while its neighbours use com.dordatia.operator.R.
      // The layout must carry this exact id value.
      id = com.zeninfor.operator.YaskawaPro.R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pwd;
      MyTextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      id = R.id.tv_installer;
      MyTextView tvInstaller = ViewBindings.findChildViewById(rootView, id);
      if (tvInstaller == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      LinearLayout tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      // The same rootView is cast again for the root field; by this point the cast for mainRL has
      // already succeeded.
      return new ActivityMainBinding((RelativeLayout) rootView, loginAccountEt, loginPwdEt, loginTv,
          mainRL, signUpTv, tvAppName, tvForgotPwd, tvInstaller, tvLogo);
    }
    // For example, with tv_logo absent, id is R.id.tv_logo and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
