/*
 * Contract for creating a gateway: the view supplies site name, gateway name, time zone, a Context
 * and a Connecter, and offers reset, loading, message and navigation calls; the presenter exposes
 * active and saveInstalled.
 */
package com.dordatia.operator.mvp;

import android.content.Context;

import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;
import com.dordatia.operator.mvp.data.Connecter;

public interface NewGatewayContract {

    interface View extends BaseView<Presenter> {
        String  getSiteName();

        String  getGatewayName();

        String  getTimeZone();

        Context getContext();

        Connecter getMainActivity();

        void sendResetCommand();

        void showLoading();

        void showMessage(String msg);

        void gotoLinkit();
    }

    interface Presenter extends BasePresenter {

        void active();

        void saveInstalled();
    }
}
