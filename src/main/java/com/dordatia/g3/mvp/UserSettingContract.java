/*
 * Declares the user settings screen's contract. The view shows user info, a wait dialog, the
 * version and the logout outcome. The presenter loads user info and logs out, both by token.
 */
package com.dordatia.g3.mvp;

import com.dordatia.g3.mvp.base.BasePresenter;
import com.dordatia.g3.mvp.base.BaseView;

public interface UserSettingContract {

    interface View extends BaseView<Presenter>{

        /**
         * show user information
         */
        void showUserInfo();

        /**
         * show wait progress dialog
         */
        void showWait(boolean show);

        void setVersion();

        /**
         * Receives whether logout counted as successful.
         */
        void logout(boolean isSuccess);

    }

    interface Presenter extends BasePresenter{

        void showUserInfo(String token);

        void getUserInfo(String token);

        void logout(String token);

    }

}
