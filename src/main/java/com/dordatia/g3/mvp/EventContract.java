/*
 * Contract for the site event screen: the presenter fetches one page of site events and the site's
 * gateway list. The view receives them through refreshList and loadDevice, and the two share the
 * loading and message methods.
 */
package com.dordatia.g3.mvp;

import com.dordatia.g3.bean.site.SiteEventListBean;
import com.dordatia.g3.bean.site.SiteGatewayBean;
import com.dordatia.g3.mvp.base.BasePresenter;
import com.dordatia.g3.mvp.base.BaseView;

import java.util.List;

public class EventContract {
  public interface View extends BaseView<Presenter> {
    void refreshList(SiteEventListBean siteEventListBean);
    void showLoading(boolean loading);
    void showMessage(String msg);

    void loadDevice(List<SiteGatewayBean> siteGatewayBeans);
  }

  public interface Presenter extends BasePresenter {
    void getSiteEvent(String siteId, String token  ,Integer pageIndex, Integer pageSize, boolean isClosed, String begin , String end);

    void getSiteDevice(String siteId, String token);
   }
}
