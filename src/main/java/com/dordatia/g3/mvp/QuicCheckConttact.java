package com.dordatia.g3.mvp;

import com.dordatia.g3.bean.GatewayAndInverterBean;
import com.dordatia.g3.mvp.base.BasePresenter;
import com.dordatia.g3.mvp.base.BaseView;

/**
 * Contract between the quick check screen and its presenter.
 */
public interface QuicCheckConttact {

    /**
     * The view shows a message, a loading state, and gateway and inverter details.
     */
    interface View extends BaseView<Presenter>{

        /**
         * show message
         * @param message
         */
        void showMessage(String message);

        /**
         * show loading
         * @param isShow
         */
        void showloading(boolean isShow);

        /**
         * show gateway and inverter info
         * @param bean
         */
        void showDetailInfo(GatewayAndInverterBean bean);
    }


    /**
     * Loads gateway and inverter details for one serial number.
     */
    interface Presenter extends BasePresenter{


        /**
         * get the gateway and inverter info
         * @param sn
         */
        void loadGatewayAndInverterInfo(String sn);
    }
}
