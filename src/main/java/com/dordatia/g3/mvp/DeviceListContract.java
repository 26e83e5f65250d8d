/*
 * Contract for listing a site's gateway devices: the presenter loads them for a site id and token,
 * and the view shows the list, a loading state or a message.
 */
package com.dordatia.g3.mvp;

import com.dordatia.g3.bean.site.SiteGatewayBean;
import com.dordatia.g3.mvp.base.BasePresenter;
import com.dordatia.g3.mvp.base.BaseView;

import java.util.List;

public class DeviceListContract {
  public interface Presenter extends BasePresenter {
    void loadGatewayDevice(String siteId,String token);
  }

  public interface View extends BaseView<Presenter> {
    void showGatewayDevice(List<SiteGatewayBean> gatewayBeans);

    void showLoading(boolean loading);

    void showMessage(String msg);
  }
}
