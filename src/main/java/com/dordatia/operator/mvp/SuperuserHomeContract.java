/*
 * Declares the contract for a superuser home screen. The presenter loads site lists, site and
 * agent lists, user lists and user info with a token. It also checks for updates through a Volley
 * RequestQueue and starts an APK download through DownloadManager. The view receives the lists,
 * the username, an update dialog, the loading state and messages.
 */
package com.dordatia.operator.mvp;

import android.app.DownloadManager;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.dordatia.operator.bean.UpdateInfo;
import com.dordatia.operator.bean.UserBean;
import com.dordatia.operator.bean.site.SuperUserSiteList;
import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

import java.util.List;

public interface SuperuserHomeContract {
    interface View extends BaseView<Presenter> {
        void showUpdateDialog(UpdateInfo updateInfo);

        void showLoading(boolean show);

        void showMessage(String message);

        void setSiteList(List<SuperUserSiteList> superUserSiteLists);

        void setUserList(List<UserBean> userList);

        void setUserInfo(String username);
    }

    interface Presenter extends BasePresenter {
        void getSiteList(String token);

        void getSiteListAndAgentList(String token);

        void getUserInfo(String token);

        void checkUpdate(Context context, RequestQueue requestQueue);

        void getUserList(String token);

        /**
         * Takes the same UpdateInfo type that showUpdateDialog receives.
         */
        void downNewApk(Context context, DownloadManager dm, UpdateInfo updateInfo);
    }
}
