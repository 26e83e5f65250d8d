/*
 * Declares a presenter that requests chart data for one device with DeviceChartPost parameters,
 * and a view that draws the resulting SiteChartBean and shows messages and loading.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.bean.site.SiteChartBean;
import com.dordatia.operator.httpservice.postParam.DeviceChartPost;
import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

public interface InvFullChartContract {
    interface Presenter extends BasePresenter {
        void getDeviceChart(String deviceId, DeviceChartPost post);
    }

    interface View extends BaseView<Presenter> {
        void showMessage(String msg);
        void showLoading(boolean show);
        void refreshChart(SiteChartBean chartBean);
    }
}
