/*
 * Presenter for confirming a registration. registerUser sends the email, the MD5 of the password,
 * the code and the role; the returned token is stored on the BaseActivity as an installer or user
 * token depending on role, then getUserInfo loads the profile, saves it and opens the home page.
 * The loading view stays on from the registration request until the profile request ends.
 * reSendCode asks for a new mail code for the same email and role.
 */
package com.dordatia.operator.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.common.Constant;
import com.dordatia.g3.common.MD5Util;
import com.dordatia.operator.common.SnackUtil;
import com.dordatia.operator.httpservice.OperatorHttpClient;
import com.dordatia.operator.httpservice.error.UserProfileError;
import com.dordatia.operator.httpservice.postParam.UserRegisterPost;
import com.dordatia.operator.ui.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegisterConfirmPresenter implements RegisterConfimContract.Presenter {
    private Activity mActivity;

    private RegisterConfimContract.View mView;

    public RegisterConfirmPresenter(Activity activity, RegisterConfimContract.View view) {
        view.setPresenter(this);

        mActivity = activity;
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void registerUser() {
        String email = mView.getEmail();
        String pwd = mView.getPassword();
        String role = mView.getRole();
        String code = mView.getCode();
        // An empty code returns silently with no message; email, password and role are not checked
        // here.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        mView.setLoadingView(true);
        final UserRegisterPost bean = new UserRegisterPost();
        bean.setEmail(email);
        // Only the digest computed by MD5Util is sent, never the plain password.
        bean.setPassword(MD5Util.MD5(pwd));
        bean.setVcode(code);
        bean.setRole(role);

        // Runs on a new thread rather than the io scheduler; results still arrive on the main
        // thread.
        OperatorHttpClient.getInstance(mActivity)
                .register(bean)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String token) throws Exception {
                        mView.saveUserName(email);
                        // Role decides which token slot on the BaseActivity gets the token; any
                        // role other than Constant.ROLE_INSTALLER, null included, goes to the user
                        // token.
                        if (Constant.ROLE_INSTALLER.equals(role)) {
                            ((BaseActivity) mActivity).setInstallerToken(token);
                        } else {
                            ((BaseActivity) mActivity).setUserToken(token);
                        }

                        // Loading stays visible here; getUserInfo hides it when the profile call
                        // ends.
                        getUserInfo(token);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The server's error is dropped and a fixed text is shown instead.
                        mView.showMessage("Register failed");
                        mView.setLoadingView(false);
                    }
                });
    }

    /**
     * mActivity must be a BaseActivity, or the cast in the success handler fails. UserProfileError
     * shows its own message; other errors show a fixed text.
     */
    @Override
    public void getUserInfo(String userToken) {
        OperatorHttpClient.getInstance(mActivity)
                .getUserProfile(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userProfileResult -> {
                    mView.setLoadingView(false);
                    ((BaseActivity) mActivity).setUserId(userProfileResult.getUserId());
                    CommonUtil.addUserInfoToDatabase(mActivity, userProfileResult);
                    mView.gotoHomePageActivity();
                }, throwable -> {
                    mView.setLoadingView(false);
                    if (throwable instanceof UserProfileError) {
                        SnackUtil.shortWithoutAct(mActivity, throwable.getMessage());
                    } else {
                        SnackUtil.shortWithoutAct(mActivity, "get user info failed");
                    }
                });
    }

    @Override
    public void reSendCode() {
        // Both email and role must be non-empty; otherwise the method returns with no feedback.
        final String email = mView.getEmail();
        if (TextUtils.isEmpty(email)) {
            return;
        }
        final String role = mView.getRole();
        if (TextUtils.isEmpty(role)) {
            return;
        }
        mView.setLoadingView(true);

        OperatorHttpClient.getInstance(mActivity)
                .getMailCode(email, 1, role)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        // A false result is reported as failure, the same as an error; both paths
                        // clear the loading view.
                        if (b) {
                            mView.showMessage("Send code success");
                        } else {
                            mView.showMessage("Send code failed");
                        }
                        mView.setLoadingView(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showMessage("Send code failed");
                        mView.setLoadingView(false);
                    }
                });
    }
}
