/*
 * Drives the user settings screen. It fetches the user profile, stores it through CommonUtil and
 * then asks the view to show user info. It also performs logout with a wait indicator shown for
 * the length of the call. Both requests run on the RxJava io scheduler and report on the Android
 * main thread.
 */
package com.dordatia.operator.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.common.SnackUtil;
import com.dordatia.operator.httpservice.OperatorHttpClient;
import com.dordatia.operator.httpservice.error.UserProfileError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserSettingPresenter implements UserSettingContract.Presenter {
    Activity activity;
    UserSettingContract.View mView;

    public UserSettingPresenter(Activity localActivity, UserSettingContract.View view) {
        view.setPresenter(this);
        activity = localActivity;
        mView = view;
    }

    @Override
    public void showUserInfo(String token) {
        // Delegates to getUserInfo, so both interface methods issue the same profile request.
        getUserInfo(token);
    }

    @Override
    public void getUserInfo(String token) {
        OperatorHttpClient.getInstance(activity).getUserProfile(token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(userProfileResult -> {
                    // The profile is stored first and then the view is told to show it;
                    // showUserInfo itself takes no arguments.
                    CommonUtil.addUserInfoToDatabase(activity, userProfileResult);
                    mView.showUserInfo();
                }, e -> {
                    // A UserProfileError shows its own message as a snackbar, and any other
                    // failure shows a fixed English text. The view itself is not notified on
                    // failure.
                    if (e instanceof UserProfileError)
                        SnackUtil.shortWithoutAct(activity, e.getMessage());
                    else
                        SnackUtil.shortWithoutAct(activity, "Get user info failed");
                });
    }

    @Override
    public void logout(String token) {
        mView.showWait(true);
        OperatorHttpClient.getInstance(activity).logout(token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The server's boolean goes straight through, so a false result tells the
                        // view logout failed.
                        mView.showWait(false);
                        mView.logout(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showWait(false);
                        // an expired session still counts as logged out
                        if (!TextUtils.isEmpty(throwable.getMessage())
                                && throwable.getMessage().equals("用户认证已经失效，请重新登录")) {
                            mView.logout(true);
                        } else {
                            mView.logout(false);
                        }
                    }
                });
    }

    @Override
    public void start() {

    }
}
