/*
 * Loads the user profile and logs the user out through MyHttpClient, running on the IO scheduler
 * and handling results on the main thread. The profile is written to the database through
 * CommonUtil before the view is told to show user info, so the view is not handed the result
 * directly. Logout wraps the request in the wait dialog and reports a boolean outcome. One fixed
 * server error message is also treated as a successful logout.
 */
package com.dordatia.g3.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.dordatia.g3.common.CommonUtil;
import com.dordatia.g3.common.SnackUtil;
import com.dordatia.operator.httpclient.MyHttpClient;
import com.dordatia.operator.httpclient.reslutbean.UserProfileError;
import com.dordatia.operator.httpclient.reslutbean.UserProfileResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserSettingPresenter implements UserSettingContract.Presenter {

    /**
     * Both fields are package-private. The activity is the Context for the HTTP client, the
     * database write and the snackbars.
     */
    Activity activity;
    UserSettingContract.View mView;

    public UserSettingPresenter(Activity activity, UserSettingContract.View view){
        view.setPresenter(this);
        this.activity = activity;
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void showUserInfo(String token) {
        // Delegates straight to getUserInfo, so every call makes a new request.
        getUserInfo(token);
    }

    @Override
    public void getUserInfo(String token) {
        MyHttpClient.getInstance(activity)
                .getUserProfile(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserProfileResult>() {
                    @Override
                    public void accept(UserProfileResult userProfileResult) throws Exception {
                        // The profile must be stored before showUserInfo runs, since that view
                        // method gets no data as arguments.
                        CommonUtil.addUserInfoToDatabase(activity,userProfileResult);
                        mView.showUserInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A UserProfileError shows its own message, and any other error shows
                        // fixed English text. Loading state is not changed on this path.
                        if(throwable instanceof UserProfileError){
                            SnackUtil.shortWithoutAct(activity,throwable.getMessage());
                        }else {
                            SnackUtil.shortWithoutAct(activity,"Get user info failed");
                        }
                    }
                });
    }

    @Override
    public void logout(String token) {
        mView.showWait(true);
        MyHttpClient.getInstance(activity)
                .logout(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mView.showWait(false);
                        // The server's Boolean is passed to the view as it is.
                        mView.logout(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showWait(false);
                        // The message is checked for emptiness before the comparison. An error
                        // whose message equals that exact fixed text is reported as a successful
                        // logout, and every other failure as unsuccessful.
                        if(!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().equals("用户认证已经失效，请重新登录")){
                            mView.logout(true);
                        }else {
                            mView.logout(false);
                        }

                    }
                });
    }
}
