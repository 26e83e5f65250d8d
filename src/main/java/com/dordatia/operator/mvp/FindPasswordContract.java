/*
 * Declares a password-recovery presenter, which checks whether a user exists and requests an email
 * code, and a view that supplies the email and opens the confirmation screen.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

public interface FindPasswordContract {
    interface Presenter extends BasePresenter {
        /**
         * 检查用户是否存在
         * */
        void checkUserExist();
        /**
         * 获取验证码
         * */
        void getEmailCode();
    }

    interface View extends BaseView<Presenter> {
        String showMessage(String msg);
        String getEmail();
        void startConfirmActivity(String email);
    }
}
