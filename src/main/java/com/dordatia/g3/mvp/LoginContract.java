/*
 * Contract for login: the view exposes the entered user name and password and handles loading and
 * saving the credentials and portal tag. It also shows the portal choice dialog and messages, and
 * opens the G3 or G2_5 home page, while the presenter's login drives these steps.
 */
package com.dordatia.g3.mvp;

import com.dordatia.g3.mvp.base.BasePresenter;
import com.dordatia.g3.mvp.base.BaseView;

public interface LoginContract {
  interface View extends BaseView<Presenter> {
    void setLoadingView(boolean b);

    void savePortalTag(String tag);

    void goToHomePageG3Activity();

    void goToHomePageG2_5Activity();

    String getUserName();

    String getPassword();

    void loadUserName();

    void saveUsernameAndPwd(String uName,String pwd);

    void showChoosePortalDialog(String title,String msg);

    void showMessage(String msg);
  }

  interface Presenter extends BasePresenter {
    void login();
  }
}
