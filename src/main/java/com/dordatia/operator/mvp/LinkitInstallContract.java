/*
 * Declares a presenter that requests gateway, to-install and available counts for a site. It also
 * declares a view that shows those counts, messages and a wait state, and supplies the requested
 * count, the available count and a Context.
 */
package com.dordatia.operator.mvp;

import android.content.Context;

import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

public interface LinkitInstallContract {
    interface Presenter extends BasePresenter {
        void getGatewayByCount(String siteId);

        /*
         * 获取待安装数量
         * */
        void getToinstallCount(String siteId);

        /*
         * 获取可用数量
         * */
        void getAvaliableCount(String siteId);
    }

    interface View extends BaseView<Presenter> {
        void showMessage(String msg);
        void showWait(boolean show);
        void setAvaliableCount(int count);
        void setToinstallCount(int count);
        int getRequestCount();
        int getAvaliable();
        Context getContext();
    }
}
