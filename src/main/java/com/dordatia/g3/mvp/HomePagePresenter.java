/*
 * Logs in again with the user name and password stored in SPUtils, then fetches the user profile
 * with the returned token and saves it. getUserToken builds the login post, hands the token to the
 * view and chains getUserInfo. getUserInfo records the user id on the hosting BaseActivity, writes
 * the profile to the database, copies seven privilege flags into SharedPrefUtil and then calls
 * setUserInfo. Requests run on a new thread, with callbacks on the main thread.
 */
package com.dordatia.g3.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.dordatia.g3.common.CommonUtil;
import com.dordatia.g3.common.Constant;
import com.dordatia.g3.common.MD5Util;
import com.blankj.utilcode.util.RegexUtils;
import com.dordatia.g3.common.SPUtils;
import com.dordatia.g3.common.SnackUtil;
import com.dordatia.operator.httpclient.MyHttpClient;
import com.dordatia.operator.httpclient.postparam.UserLoginPost;
import com.dordatia.operator.httpclient.reslutbean.LoginError;
import com.dordatia.operator.httpclient.reslutbean.UserProfileError;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.util.Constants;
import com.dordatia.operator.util.SharedPrefUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomePagePresenter implements HomePageContract.Presenter {

    /**
     * Must be a BaseActivity, because getUserInfo casts it.
     */
    private Activity mContext;
    private HomePageContract.View mView;

    public HomePagePresenter(Activity mContext, HomePageContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mView.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void getUserToken() {

        // Both values default to an empty string when nothing is stored.
        String userName = (String) SPUtils.get(mContext, Constant.USER_NAME, "");
        String password = (String) SPUtils.get(mContext, Constant.PASSWORD, "");
        // Without stored credentials, no request is made and the view is not told.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(userName)) {
            //不执行请求。
            return;
        }


        UserLoginPost userLoginPost;
        // An email user name goes in the first constructor argument and an exact mobile number in
        // the second; the password is sent as MD5Util.MD5 of its text.
        if (RegexUtils.isEmail(userName)) {
            userLoginPost = new UserLoginPost(userName, null, MD5Util.MD5(password), null);
        } else if (RegexUtils.isMobileExact(userName)) {
            userLoginPost = new UserLoginPost(null, userName, MD5Util.MD5(password), null);
        } else {
            // A user name that is neither format ends the call with no request and no message.
            return;
        }

        MyHttpClient.getInstance(mContext)
                .login(userLoginPost)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userLoginResult -> {
                    // The token reaches the view before the profile request starts.
                    String token = userLoginResult.getUser().getToken();
                    mView.setUserToken(token);
                    getUserInfo(token);
                }, throwable -> {
                    // A LoginError opens the re-login dialog; any other error shows a fixed
                    // login-failed message.
                    mView.setLoadingView(false);
                    if (throwable instanceof LoginError) {
                        mView.showReLoginDialog();
                    } else {
                        mView.showMessage("Login Failed,check network status");
                    }
                });

    }

    public void getUserInfo(String token) {
        MyHttpClient.getInstance(mContext)
                .getUserProfile(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userProfileResult -> {
                    // The cast throws ClassCastException if the Activity given to the constructor
                    // is not a BaseActivity.
                    BaseActivity baseActivity = (BaseActivity) mContext;
                    baseActivity.setUserId(userProfileResult.getUserId());
                    CommonUtil.addUserInfoToDatabase(mContext, userProfileResult);


                    // Each privilege is saved under its own Constants key, and setUserInfo runs
                    // only after all seven are written.
                    SharedPrefUtil.Companion.with(mContext).saveEntity(Constants.Companion.getReceiveEvent(), userProfileResult.getUserPrivileges().getReceiveEvent());
                    SharedPrefUtil.Companion.with(mContext).saveEntity(Constants.Companion.getSettingGateway(), userProfileResult.getUserPrivileges().getSettingGateway());
                    SharedPrefUtil.Companion.with(mContext).saveEntity(Constants.Companion.getUpgradeFirmware(), userProfileResult.getUserPrivileges().getUpgradeFirmware());
                    SharedPrefUtil.Companion.with(mContext).saveEntity(Constants.Companion.getExpertReadRegister(), userProfileResult.getUserPrivileges().getExpertReadRegister());
                    SharedPrefUtil.Companion.with(mContext).saveEntity(Constants.Companion.getExpertReadWriteRegister(), userProfileResult.getUserPrivileges().getExpertReadWriteRegister());
                    SharedPrefUtil.Companion.with(mContext).saveEntity(Constants.Companion.getLimitedReadRegisters(), userProfileResult.getUserPrivileges().getLimitedReadRegisters());
                    SharedPrefUtil.Companion.with(mContext).saveEntity(Constants.Companion.getLimitedReadWriteRegisters(), userProfileResult.getUserPrivileges().getLimitedReadWriteRegisters());
                    mView.setUserInfo();
                }, throwable -> {
                    // Profile errors go to SnackUtil rather than the view: a UserProfileError
                    // shows its own message, and any other error shows a fixed text.
                    if (throwable instanceof UserProfileError) {
                        SnackUtil.shortWithoutAct(mContext, throwable.getMessage());
                    } else {
                        SnackUtil.shortWithoutAct(mContext, "get user info failed");
                    }
                });
    }

}
