/*
 * Signs the user in and prepares the session for the view. login reads the user name and password
 * from the view and decides which field of UserLoginPost carries the name. It runs the request
 * through MyHttpClient on a new thread and handles the result on the main thread. On success it
 * writes the user id, role and permissions to SPUtils, SharedPrefUtil and StaticCache, then hands
 * the token to switchToHomePage. switchToHomePage either stores the token and opens the G3 home
 * page or shows the portal dialog, and it hides the loading view that login showed.
 */
package com.dordatia.g3.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.dordatia.g3.common.MD5Util;
import com.blankj.utilcode.util.RegexUtils;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.common.Constant;
import com.dordatia.g3.common.SPUtils;
import com.dordatia.operator.httpclient.MyHttpClient;
import com.dordatia.operator.httpclient.postparam.UserLoginPost;
import com.dordatia.operator.httpclient.reslutbean.LoginError;
import com.dordatia.operator.httpclient.reslutbean.TokenResult;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.util.Constants;
import com.dordatia.operator.util.SharedPrefUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Listens to user actions from the UI, retrieves the data and updates the
 * UI as required.
 */
public class LoginPresenter implements LoginContract.Presenter{
    /**
     * Serves as the Context for the HTTP client and the preference stores, and is cast to
     * BaseActivity when the token is saved.
     */
    private final Activity mActivity;

    private LoginContract.View mView;

    /**
     * The presenter registers itself with the view before its fields are set, so the view holds
     * this presenter from construction on.
     */
    public LoginPresenter(Activity activity, LoginContract.View view) {
        view.setPresenter(this);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void login() {
        // The loading view shown here is hidden in switchToHomePage or in the non-LoginError
        // branch of the error handler.
        mView.setLoadingView(true);
        final String userName = mView.getUserName();
        final String password = mView.getPassword();

        // create login request
        UserLoginPost userLoginPost = null;
        if (!TextUtils.isEmpty(userName)) {
            if (RegexUtils.isEmail(userName)) { //确定用户名是合法的 Email 地址
                userLoginPost = new UserLoginPost(userName,null, MD5Util.MD5(password),  null);
            } else if (RegexUtils.isMobileExact(userName)) {
                userLoginPost = new UserLoginPost(null, userName, MD5Util.MD5(password), null);
            }else {
                userLoginPost = new UserLoginPost(userName,null,  null, MD5Util.MD5(password), null);
            }
        } else {
            // An empty or null user name uses the same five-argument overload as a plain name.
            userLoginPost = new UserLoginPost(userName,null,  null, MD5Util.MD5(password), null);
        }

        // The response is delayed by 500 ms. Because of observeOn, both callbacks, including all
        // preference writes and view calls, run on the main thread.
        MyHttpClient
                .getInstance(mActivity)
                .login(userLoginPost)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenResult -> {
                    // If the result or its user is null, neither storage nor navigation happens.
                    if (tokenResult != null) {
                            TokenResult.User user = tokenResult.getUser();
                            if (user != null) {
                                // The null check covers only the storage writes; switchToHomePage
                                // still runs when the user is present.
                                if(mActivity !=null){
                                    if(user.getUserId() != null){
                                        SPUtils.put(mActivity, Constant.USER_ID , user.getUserId());
                                    }

                                    // The role is saved whatever its value, while the parent role
                                    // is saved only when it is non-null.
                                    SharedPrefUtil.Companion.with(mActivity).saveEntity(Constants.Companion.getROLE(),user.getRole());
                                    if(user.getParentRole()!=null){
                                        SharedPrefUtil.Companion.with(mActivity).saveEntity(Constants.Companion.getPARENTROLE(),user.getParentRole());
                                    }
                                    StaticCache.UserPermissions userPrivileges = user.getUserPrivileges();
                                    // The cache is set before the null check, so it receives null
                                    // when the response has no privileges. In that case none of
                                    // the privilege keys below are written.
                                    StaticCache.Companion.setUserPermissions(userPrivileges);
                                    if(userPrivileges !=null){
                                        SharedPrefUtil.Companion.with(mActivity).saveEntity(Constants.Companion.getReceiveEvent(),userPrivileges.getReceiveEvent());
                                        SharedPrefUtil.Companion.with(mActivity).saveEntity(Constants.Companion.getSettingGateway(),userPrivileges.getSettingGateway());
                                        SharedPrefUtil.Companion.with(mActivity).saveEntity(Constants.Companion.getUpgradeFirmware(),userPrivileges.getUpgradeFirmware());
                                        // If expertReadRegister is null, getExpertReadDevice is
                                        // stored under the same key instead. The read-write flag
                                        // below uses getExpertRWDevice in the same way.
                                        Boolean expertReadRegister = userPrivileges.getExpertReadRegister();
                                        if(expertReadRegister !=null){
                                            SharedPrefUtil.Companion.with(mActivity).saveEntity(Constants.Companion.getExpertReadRegister(),expertReadRegister);
                                        }else {
                                            SharedPrefUtil.Companion.with(mActivity).saveEntity(Constants.Companion.getExpertReadRegister(),userPrivileges.getExpertReadDevice());
                                        }
                                        Boolean expertReadWriteRegister = userPrivileges.getExpertReadWriteRegister();
                                        if(expertReadWriteRegister !=null){
                                            SharedPrefUtil.Companion.with(mActivity).saveEntity(Constants.Companion.getExpertReadWriteRegister(),expertReadWriteRegister);
                                        }else {
                                            SharedPrefUtil.Companion.with(mActivity).saveEntity(Constants.Companion.getExpertReadWriteRegister(),userPrivileges.getExpertRWDevice());
                                        }
                                        SharedPrefUtil.Companion.with(mActivity).saveEntity(Constants.Companion.getLimitedReadRegisters(),userPrivileges.getLimitedReadRegisters());
                                        SharedPrefUtil.Companion.with(mActivity).saveEntity(Constants.Companion.getLimitedReadWriteRegisters(),userPrivileges.getLimitedReadWriteRegisters());
                                    }
                                }
                                // A null or empty token leads switchToHomePage into its
                                // portal-dialog branch.
                                switchToHomePage(user.getToken());
                            }

                    }
                }, ex -> {
                    // A LoginError shows only its message. Any other error hides the loading view
                    // and routes an empty token to switchToHomePage, which shows the portal
                    // dialog.
                    if (ex instanceof LoginError){
                        mView.showMessage(ex.getMessage());
                    }else {
                        mView.setLoadingView(false);
                        switchToHomePage("");
                    }

                });
    }

    /**
     * Stores the token and opens the G3 home page, or shows the portal
     * dialog when the login failed.
     */
    private synchronized void switchToHomePage(String loginResult) {
        // A null or empty token becomes the marker "login_fail". A server token equal to that
        // literal would also select the dialog branch.
        if(TextUtils.isEmpty(loginResult)){
            loginResult = "login_fail";
        }
        if(!TextUtils.isEmpty(loginResult)){

            // The token is stored in the activity, CommonUtil and StaticCache before the
            // credentials are saved and the home page is opened.
            if(!loginResult.equals("login_fail")){
                ((BaseActivity)mActivity).setUserToken(loginResult);
                CommonUtil.setToken(loginResult);
                StaticCache.Companion.setToken(loginResult);

                // The credentials are read from the view again at this point, not taken from the
                // values captured in login.
                mView.saveUsernameAndPwd(mView.getUserName(), mView.getPassword());
                mView.savePortalTag("PORTAL_G3");
                mView.goToHomePageG3Activity();
            }else {
                // The marker string is passed as both arguments.
                mView.showChoosePortalDialog( loginResult,loginResult);
            }
        }
        // This runs in both branches, so each call through here hides the loading view.
        mView.setLoadingView(false);

    }

    /**
     * Starting only asks the view to load the saved user name.
     */
    @Override
    public void start() {
        mView.loadUserName();
    }
}
