/*
 * Connects MainActivity's annotated fields and click methods to the views in its layout, and
 * undoes that in unbind. The constructor looks up each view by id and casts it into the target
 * field. Each clickable view gets a DebouncingOnClickListener that calls the matching MainActivity
 * method. The view references are kept so unbind can remove those listeners.
 */
package com.dordatia.operator.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View loginTvView;
  private View signUpTvView;
  private View installerTvView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginAccountEt = Utils.findRequiredViewAsType(source, R.id.login_account_et, "field 'mLoginAccountEt'", EditText.class);
    target.mLoginPwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'mLoginPwdEt'", EditText.class);
    // findRequiredView throws if the id is absent; the description string names the field and
    // method so that error says what was missing.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'mLoginTv' and method 'doLogin'");
    target.mLoginTv = Utils.castView(view, R.id.login_tv, "field 'mLoginTv'", MyTextView.class);
    // Kept only so unbind can detach this listener later.
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_tv, "field 'mSignUpTv' and method 'onRegister'");
    target.mSignUpTv = Utils.castView(view, R.id.sign_up_tv, "field 'mSignUpTv'", MyTextView.class);
    signUpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_installer, "field 'mInstallerTv' and method 'doInstallerPage'");
    target.mInstallerTv = Utils.castView(view, R.id.tv_installer, "field 'mInstallerTv'", MyTextView.class);
    installerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doInstallerPage();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, before it would reach the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginAccountEt = null;
    target.mLoginPwdEt = null;
    target.mLoginTv = null;
    target.mSignUpTv = null;
    target.mInstallerTv = null;

    loginTvView.setOnClickListener(null);
    loginTvView = null;
    signUpTvView.setOnClickListener(null);
    signUpTvView = null;
    installerTvView.setOnClickListener(null);
    installerTvView = null;
  }
}
