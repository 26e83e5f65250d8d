/*
 * Loads a site's gateway list through MyHttpClient on an io thread and hands it to the view on the
 * main thread. The request is bracketed by showLoading(true) and showLoading(false).
 */
package com.dordatia.g3.mvp;

import android.content.Context;

import com.dordatia.operator.httpclient.MyHttpClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceListPresenter implements DeviceListContract.Presenter {

  private Context mContext;
  private DeviceListContract.View mView;

  public DeviceListPresenter(Context context, DeviceListContract.View view) {
    mContext = context;
    mView = view;
    mView.setPresenter(this);
  }

  @Override
  public void start() {

  }

  @Override
  public void loadGatewayDevice(String siteId,String token) {
    mView.showLoading(true);
    MyHttpClient.getInstance(mContext).getSiteGateway(siteId, token)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        siteGatewayBeans -> {
          mView.showLoading(false);
          mView.showGatewayDevice(siteGatewayBeans);
        },
        throwable -> {
          mView.showLoading(false);
          // The message is passed on as is and may be null or empty.
          String msg = throwable.getMessage();
          mView.showMessage(msg);
        }
      );
  }
}
