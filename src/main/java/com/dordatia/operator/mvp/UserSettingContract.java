/*
 * Declares the user settings contract. The presenter fetches user info and logs out with a token.
 * The view shows user info, a wait indicator and the version, and it receives the logout outcome
 * as a boolean.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

public interface UserSettingContract {

    interface View extends BaseView<Presenter> {
        void showUserInfo();
        void logout(boolean success);
        void showWait(boolean show);
        void setVersion();
    }
    interface Presenter extends BasePresenter {
        void getUserInfo(String token);
        void logout(String token);
        void showUserInfo(String token);
    }
}
