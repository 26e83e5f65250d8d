/*
 * Login presenter whose only request is getUserInfo: it loads the profile for a token on an io
 * thread, then on the main thread records the user id on the hosting BaseActivity, stores the
 * profile through CommonUtil and opens the home page. The constructor registers the presenter with
 * the view, login does nothing, and start only asks the view to load the saved user name.
 */
package com.dordatia.operator.mvp;

import android.app.Activity;

import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.common.SnackUtil;
import com.dordatia.operator.httpservice.OperatorHttpClient;
import com.dordatia.operator.httpservice.error.UserProfileError;
import com.dordatia.operator.ui.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter{
    private final Activity             mActivity;
    private       LoginContract.View   mView;

    public LoginPresenter(Activity activity, LoginContract.View view) {
        view.setPresenter(this);

        mActivity = activity;
        mView = view;
    }


    @Override
    public void login() {
        //do nothing
    }
    /**
     * mActivity must be a BaseActivity, or the cast in the success handler fails. Errors of type
     * UserProfileError show their own message; any other error shows a fixed text.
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
                    mView.goToHomePageActivity(); //跳转到主页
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
    public void start() {
        mView.loadUserName();
    }
}
