package com.dordatia.g3.mvp;

import com.dordatia.g3.bean.site.SiteChartBean;
import com.dordatia.g3.bean.site.SiteInfoBean;
import com.dordatia.g3.mvp.base.BasePresenter;
import com.dordatia.g3.mvp.base.BaseView;
import com.dordatia.operator.httpclient.postparam.ModeChartPost;

/**
 * Contract between the site chart screen and its presenter.
 */
public interface SiteChartContract {

    interface View extends BaseView<Presenter>{

        /**
         * show loading
         * @param isShow
         */
        void showLoading(boolean isShow);

        /**
         * show message
         * @param message
         */
        void showMessage(String message);

        /**
         * refresh chart
         * @param chartBean
         */
        void refreshChart(SiteChartBean chartBean);

        /**
         * show site information
         * @param infoBean
         */
        void showSiteInfo(SiteInfoBean infoBean);

    }

    /**
     * The portal string is passed unchanged to the HTTP client for both requests; the view reports
     * results through refreshChart and showSiteInfo.
     */
    interface Presenter extends BasePresenter{

        /**
         * get the chart data
         * @param portal
         * @param post
         */
        void getModeChart(String portal, ModeChartPost post);

        /**
         * get the site information
         * @param siteId
         */
        void getSiteInfo(String siteId, String portal);
    }

}
