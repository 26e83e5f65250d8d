/*
 * Declares the contract between a full-screen site chart view and its presenter. The presenter
 * loads device charts, mode charts for a given range, and InvChartAttr lists. The view receives a
 * SiteChartBean, the attribute list, the loading state and messages.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.bean.site.InvChartAttr;
import com.dordatia.operator.bean.site.SiteChartBean;
import com.dordatia.operator.httpservice.postParam.DeviceChartPost;
import com.dordatia.operator.httpservice.postParam.ModeChartPost;
import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

import java.util.List;

public interface SiteFullChartContract {

    interface View extends BaseView<SiteFullChartContract.Presenter> {
        void refreshChart(SiteChartBean bean);
        void refreshAttrs(List<InvChartAttr> list);
        void showLoading(boolean show);
        void showMessage(String message);
    }

    interface Presenter extends BasePresenter {
        void getDeviceChart(String token, DeviceChartPost post);
        /**
         * range picks the series label in SiteFullChartPresenter: 1, 2, or any other value.
         */
        void getModeChart(String token, ModeChartPost post, int range);
        /**
         * SiteFullChartPresenter names the third parameter siteId and forwards it as the site id.
         */
        void getInvAttrs(String token, int chartType, String attrs);

    }
}
