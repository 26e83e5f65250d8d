/*
 * Contract for a site chart screen: with a token, the presenter requests mode and device charts
 * built from post parameter objects, plus a site's diagram info and devices; the view refreshes
 * the chart, shows diagram info and messages, and toggles loading.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.bean.site.DiagramInfo;
import com.dordatia.operator.bean.site.SiteChartBean;
import com.dordatia.operator.httpservice.postParam.DeviceChartPost;
import com.dordatia.operator.httpservice.postParam.ModeChartPost;
import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

public interface SiteChartContract {

    interface View extends BaseView<Presenter> {
        void refreshChart(SiteChartBean bean);
        void showMessage(String msg);
        void showDiagramInfo(DiagramInfo info);
        void showLoading(boolean show);
    }

    interface Presenter extends BasePresenter {
        void getModeChart(String token, ModeChartPost bean);
        void getDeviceChart(String token, DeviceChartPost bean);
        void getDiagramInfo(String token, String siteId);
        void getDevices(String token, String siteId);
    }
}
