/*
 * Contract for the first registration step: the view supplies user name, role, password and its
 * repeat, checks that they match and forwards email, password and role to the confirmation screen.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

public interface RegisterContract {
    interface Presenter extends BasePresenter {
        void register();

        void sendMessageCode();
    }

    interface View extends BaseView<Presenter> {
        void gotoHomePageActivity();

        void showMessage(String message);

        String getUserName();

        String getRole();

        String getPassword();

        String getRePassword();

        void setLoadingView(boolean loading);

        void gotoRegisterConfirmActivity(String email, String pwd, String role);

        boolean checkRePassword(String pwd, String rePwd);
    }
}
