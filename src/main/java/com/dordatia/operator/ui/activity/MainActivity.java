/*
 * Login screen. It checks the network, the email's shape and the password's length locally, then
 * calls the presenter's login(). The presenter calls back through the LoginContract.View methods
 * here: it reads the typed name and password, stores the credentials and portal tag, reports
 * errors with showMessage and finishes with goToHomePageG3Activity. The isLogout flag, read once
 * from the "logout" extra, decides how the screen closes. Opened for logout, it starts
 * com.dordatia.operator.main.MainActivity itself; otherwise it only returns a result to its
 * caller.
 */
package com.dordatia.operator.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dordatia.g3.common.Constant;
import com.dordatia.g3.common.SPUtils;
import com.dordatia.g3.mvp.LoginContract;
import com.dordatia.g3.mvp.LoginPresenter;
import com.dordatia.operator.R;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.cupertino.CupertinoDialog;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.util.AppUtils;
import com.dordatia.operator.util.dialog.Tips;
import com.dordatia.operator.util.dialog.TipsDelegate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MainActivity extends BaseActivity implements LoginContract.View, Tips {

    @BindView(R.id.login_account_et)
    EditText mLoginAccountEt;
    @BindView(R.id.login_pwd_et)
    EditText mLoginPwdEt;
    @BindView(R.id.login_tv)
    MyTextView mLoginTv;
    @BindView(R.id.sign_up_tv)
    MyTextView mSignUpTv;
    @BindView(R.id.tv_installer)
    MyTextView mInstallerTv;
    private LoginContract.Presenter mPresenter;
    private RelativeLayout mainRL;
    /**
     * Set only in onCreate from the "logout" intent extra, defaulting to false, and read by
     * goToHomePageG3Activity and onBackPressedSupport.
     */
    private Boolean isLogout = false;

    /**
     * Every Tips method below forwards to this one delegate, so loading tips and message dialogs
     * share it, and cancelTips in setLoadingView and onDestroy act on the same instance.
     */
    private final TipsDelegate tipsDelegate = new TipsDelegate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before anything reads the bound EditTexts, such as getUserName, getPassword or
        // loadUserName; until then those fields are null.
        ButterKnife.bind(this);
        isLogout = getIntent().getBooleanExtra("logout", false);
        mainRL = (RelativeLayout) findViewById(R.id.mainRL);
        MyTextView forgotPwdTv = (MyTextView) findViewById(R.id.tv_forgot_pwd);
        // LoginPresenter hands itself to this view through setPresenter
        new LoginPresenter(this, this);
        // start() relies on mPresenter having been set by the constructor call above, so these two
        // lines cannot swap.
        mPresenter.start();

        //忘记密码
        forgotPwdTv.setOnClickListener(v -> {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTips(this);
    }

    @OnClick(R.id.tv_installer)
    public void doInstallerPage() {
    }


    @OnClick(R.id.sign_up_tv)
    public void onRegister() {
        startActivity(new Intent(this, NewRegisterActivity.class));
    }

    @OnClick(R.id.login_tv)
    public void doLogin() {
        // Each failed check shows a tip and returns, so login() is reached only with a connection,
        // a well-formed email and a password of at least six characters.
        boolean isCurrentNetworkConnected = CommonUtil.isNetworkConnected(this);
        if (!isCurrentNetworkConnected) {
            new CupertinoDialog(this)
                    .setIconResource(R.drawable.ic_login_error_hint)
                    .setMessage(getString(R.string.error_msg_need_internet))
                    .setRightButton(getString(R.string.common_setting), dialog -> {
                        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 2001);
                        return null;
                    })
                    .setLeftButton(getString(R.string.common_back), null)
                    .setOnCancelListener(dialog -> {
                        finish();
                        return null;
                    }).show();
            return;
        }
        String userName = getUserName();
        // getUserName returns null for an empty or whitespace-only field, so this catches a blank
        // account before the pattern is tried.
        if (userName == null) {
            showTipsWillUserClose(this, getString(R.string.error_email_format_incorrect), R.string.common_back, R.drawable.ic_login_error_hint, null);
            return;
        }
        // matches() needs the whole string to fit. "a.b@c-d.com" passes as "a", ".b", "@", "c",
        // "-d", ".com", while "abc@host" fails because at least one dot part must follow the
        // domain.
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher matcher = pattern.matcher(userName);
        if (!matcher.matches()) {
            showTipsWillUserClose(this, getString(R.string.error_email_format_incorrect), R.string.common_back, R.drawable.ic_login_error_hint, null);
            return;
        }

        String pwd = getPassword();
        // The password is not trimmed, so spaces count toward the six-character minimum; "12345"
        // is rejected and "123456" passes.
        if (pwd == null || pwd.length() < 6) {
            showTipsWillUserClose(this, getString(R.string.error_password_length_error), R.string.common_back, R.drawable.ic_login_error_hint, null);
            return;
        }
        mPresenter.login();
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setLoadingView(boolean isShow) {
        if (isShow) {
            // The loading tip is shown with an empty message; hiding it uses cancelTips, the same
            // call onDestroy makes.
            showLoading(this, "");
        } else {
            cancelTips(this);
        }

    }

    @Override
    public String getUserName() {
        String name = mLoginAccountEt.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) return name;
        return null;
    }

    @Override
    public String getPassword() {
        String pwd = mLoginPwdEt.getText().toString();
        if (!TextUtils.isEmpty(pwd)) return pwd;
        return null;
    }

    @Override
    public void goToHomePageG2_5Activity() {

    }

    @Override
    public void goToHomePageG3Activity() {
        AppUtils.hideKeyboard(mainRL);
        // Opened for logout, this starts the other MainActivity with argument 1 before finishing;
        // otherwise RESULT_OK tells the caller the login succeeded.
        if (isLogout) {
            com.dordatia.operator.main.MainActivity.start(this, 1);
        } else {
            setResult(RESULT_OK);
        }
        this.finish();
    }

    @Override
    public void showMessage(String msg) {
        showTipsWillUserClose(this, msg, R.string.common_back, R.drawable.ic_login_error_hint, null);
    }

    @Override
    public void showChoosePortalDialog(String username, String password) {

    }

    @Override
    public void saveUsernameAndPwd(String username, String password) {
        // Stored under Constant keys; loadUserName reads USER_NAME back to prefill the account
        // field on a later visit.
        SPUtils.put(this, Constant.USER_NAME, username);
        SPUtils.put(this, Constant.PASSWORD, password);
    }

    @Override
    public void savePortalTag(String portalTag) {
        SPUtils.put(this, Constant.PORTAL_TAG, portalTag);
    }

    @Override
    public void loadUserName() {
        String accountName = (String) SPUtils.get(this, Constant.USER_NAME, "");
        //第一次进应用焦点在用户账号
        if (!TextUtils.isEmpty(accountName)) {
            mLoginAccountEt.setText(accountName);
            mLoginPwdEt.requestFocus();
        } else {
            mLoginAccountEt.requestFocus();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back only closes this screen, so the caller gets RESULT_CANCELED. Opened for logout, it
        // starts the main screen on its first page, which needs no login.
        setResult(RESULT_CANCELED);
        if (isLogout) {
            com.dordatia.operator.main.MainActivity.start(this, 0);
        }
        super.onBackPressedSupport();
    }

    @Override
    public void showLoading(Context ctx, String msg) {
        tipsDelegate.showLoading(ctx, msg);
    }

    @Override
    public void showTipsByDialog(Context ctx, String msg, Integer icon) {
        tipsDelegate.showTipsByDialog(ctx, msg, icon);
    }

    @Override
    public void showTipsByToast(Context ctx, String text, int time, Integer icon) {
        tipsDelegate.showTipsByToast(ctx, text, time, icon);
    }

    @Override
    public void cancelTips(Context context) {
        tipsDelegate.cancelTips(context);
    }

    @Override
    public void showTipsWillUserClose(Context ctx, String info, int confirmedRes, Integer icon, Function1<? super CupertinoDialog, Unit> okCallback) {
        tipsDelegate.showTipsWillUserClose(ctx, info, confirmedRes, icon, okCallback);
    }
}
