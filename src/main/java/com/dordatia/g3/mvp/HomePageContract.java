/*
 * Contract for the home page: the presenter fetches a fresh user token, and the view receives the
 * token, user info, loading state, messages and a re-login prompt.
 */
package com.dordatia.g3.mvp;

import com.dordatia.g3.mvp.base.BasePresenter;
import com.dordatia.g3.mvp.base.BaseView;

public interface HomePageContract {
    interface View extends BaseView<Presenter> {
        void setUserToken(String token);

        void showReLoginDialog();

        void showMessage(String msg);

        void setLoadingView(boolean b);

        void setUserInfo();
    }

    interface Presenter extends BasePresenter {
        void getUserToken();
    }
}
