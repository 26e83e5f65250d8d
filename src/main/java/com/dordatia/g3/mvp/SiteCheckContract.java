/*
 * Declares what the site check screen's view can display (loading, messages, a chart, site info)
 * and what its presenter fetches. Chart data is requested by portal and post, and site info by
 * site id alone.
 */
package com.dordatia.g3.mvp;

import com.dordatia.g3.bean.site.SiteChartBean;
import com.dordatia.g3.bean.site.SiteInfoBean;
import com.dordatia.g3.mvp.base.BasePresenter;
import com.dordatia.g3.mvp.base.BaseView;
import com.dordatia.operator.httpclient.postparam.ModeChartPost;

public interface SiteCheckContract {


    /**
     * The view is parameterised with SiteChartContract.Presenter, so its setPresenter takes that
     * contract's presenter type rather than this one.
     */
    interface View extends BaseView<SiteChartContract.Presenter> {

        //show loading
        void showLoading(boolean isShow);

        void showMessage(String message);

        void refreshChart(SiteChartBean bean);

        void showSiteInfo(SiteInfoBean infoBean);

    }

    interface Presenter extends BasePresenter {

        void getModeChart(String portal, ModeChartPost post);

        void getSiteInfo(String siteId);

    }
}
