/*
 * Validates the new and confirmed passwords read from the view, then sends the change request and
 * reports the outcome to the view. Validation stops at the first failing rule and only shows a
 * message. Loading is turned on only when every rule passes, and both the success and error
 * callbacks turn it off.
 */
package com.dordatia.g3.mvp;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;

import com.dordatia.common.R;
import com.dordatia.g3.common.MD5Util;
import com.dordatia.operator.httpclient.MyHttpClient;
import com.dordatia.operator.httpclient.postparam.UpdatePasswordPost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswdPresenter implements ChangePasswdContract.Presenter {
  private ChangePasswdContract.View mRootView;
  private Context mContext;

  public ChangePasswdPresenter(ChangePasswdContract.View view, Context context) {
    mRootView = view;
    mContext = context;
    mRootView.setPresenter(this);
  }

  @Override
  public void start() {

  }

  @Override
  public void changePasswd(String userId, String token) {
    Editable newPasswd = mRootView.getNewPasswd();
    Editable confirmPasswd = mRootView.getConfirmPasswd();
    // A null new password and one shorter than six characters get the same message; for example a
    // four-character entry stops here and no request is sent.
    if (newPasswd == null) {
      mRootView.showMsg(mContext.getString(R.string.error_password_length_error));
      return;
    }
    if (newPasswd.length() < 6) {
      mRootView.showMsg(mContext.getString(R.string.error_password_length_error));
      return;
    }
    // The confirmation must match exactly, and a null confirmation counts as a mismatch.
    if (confirmPasswd == null || !newPasswd.toString().equals(confirmPasswd.toString())) {
      mRootView.showMsg(mContext.getString(R.string.error_password_different_error));
      return;
    }

    mRootView.showLoading(true);
    // userId is not used. The post carries MD5Util.MD5 of the new password text plus the token,
    // and the token is also passed to the request separately.
    UpdatePasswordPost updatePasswordPost = new UpdatePasswordPost(MD5Util.MD5(newPasswd.toString()), token);
    MyHttpClient.getInstance(mContext).updatePassword(updatePasswordPost, token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            aBoolean -> {
              mRootView.showLoading(false);
              // A false result only hides loading, with no message and no changeSuccess call.
              if(aBoolean){
                mRootView.showMsg(mContext.getString(R.string.leftmenu_changePw_password_change_success));
                mRootView.changeSuccess();
              }
            }, throwable -> {
              mRootView.showLoading(false);
              throwable.printStackTrace();
              String msg = throwable.getMessage();
              // An error without a message falls back to the generic network error string.
              if (TextUtils.isEmpty(msg)) {
                msg = mContext.getString(com.dordatia.operator.R.string.error_network);
              }
              mRootView.showMsg(msg);
            }
        );
  }
}
