/*
 * Declares the presenter and view for a device chart screen. The presenter requests statistics for
 * a serial number with a month and year, the attribute list and the chart series. The view shows
 * each result, messages and a loading state.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.bean.site.DeviceStatistics;
import com.dordatia.operator.bean.site.InvChartAttr;
import com.dordatia.operator.bean.site.SiteChartBean;
import com.dordatia.operator.httpservice.postParam.DeviceChartPost;
import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

import java.util.List;

public interface InvChartContract {
    interface Presenter extends BasePresenter {
        void getDeviceStatistics(String sn, String month, String year);

        /**
         * 获取当前设备的属性列表
         */
        void getInvAttrs(String sn, int id, String list);

        void getDeviceChart(String deviceId, DeviceChartPost post);
    }

    interface View extends BaseView<Presenter> {
        void showMessage(String msg);

        void showStatistics(DeviceStatistics data);

        void refreshAttrs(List<InvChartAttr> data);

        void refreshChart(SiteChartBean chartBean);

        void showLoading(boolean show);
    }
}
