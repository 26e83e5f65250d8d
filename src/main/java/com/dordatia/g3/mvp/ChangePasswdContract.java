/*
 * Contract for changing a password: the view supplies both entered fields and shows loading,
 * messages and success, and the presenter runs the change.
 */
package com.dordatia.g3.mvp;

import android.text.Editable;

import com.dordatia.g3.mvp.base.BasePresenter;
import com.dordatia.g3.mvp.base.BaseView;

public interface ChangePasswdContract {
  interface View extends BaseView<Presenter> {
    void showLoading(boolean isLoading);

    void showMsg(String tip);

    void changeSuccess();

    /**
     * May return null; the presenter treats null as invalid input.
     */
    Editable getNewPasswd();

    Editable getConfirmPasswd();
  }

  interface Presenter extends BasePresenter {
    void changePasswd(String userId, String token);
  }
}
