/*
 * Contract for the registration confirmation step: the view supplies email, password, role and
 * code, and the presenter registers the user, resends the code and loads the profile for the
 * returned token.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

public interface RegisterConfimContract {
    interface Presenter extends BasePresenter {
        void reSendCode();
        void registerUser();
        void getUserInfo(String token);
    }

    interface View extends BaseView<Presenter> {
        void gotoHomePageActivity();

        void showMessage(String message);

        void setLoadingView(boolean loading);
        String getEmail();
        String getPassword();
        String getRole();
        String getCode();
        void saveUserName(String email);
    }
}
