/*
 * Contract between the login screen and its presenter: the presenter loads a profile by token, and
 * the view supplies credentials, stores the user name and handles loading and navigation.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

public interface LoginContract {
    interface Presenter extends BasePresenter {
        void login();
        void getUserInfo(String token);
    }

    interface View extends BaseView<Presenter> {
        void goToHomePageActivity();

        void showMessage(String message);

        String getUserName();

        String getPassword();

        void saveUsername(String name);

        void loadUserName();

        void setLoadingView(boolean show);

    }
}
