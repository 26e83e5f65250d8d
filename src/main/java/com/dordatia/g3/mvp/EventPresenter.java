/*
 * Runs the event screen's two site requests, for events and for gateways, through MyHttpClient,
 * each on an io thread with results delivered on the main thread. Both drive the same showLoading
 * flag, so when both are in flight the first to finish hides the indicator while the other is
 * still running.
 */
package com.dordatia.g3.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.dordatia.operator.R;
import com.dordatia.operator.httpclient.MyHttpClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EventPresenter implements EventContract.Presenter {
  private EventContract.View mView;
  private Context mContext;

  public EventPresenter(EventContract.View view, Context context) {
    mView = view;
    mContext = context;
    mView.setPresenter(this);
  }

  @Override
  public void start() {

  }

  @Override
  public void getSiteEvent(String siteId, String token,Integer pageIndex, Integer pageSize, boolean isClosed, String begin,String end) {
    mView.showLoading(true);
    MyHttpClient.getInstance(mContext).getSiteEvent(siteId, token,pageIndex,pageSize,isClosed,begin,end)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            siteEvents -> {
              mView.showLoading(false);
              mView.refreshList(siteEvents);
            },
            throwable -> {
              mView.showLoading(false);
              String msg = throwable.getMessage();
              // A null or empty error message is replaced by the generic network error string.
              mView.showMessage(TextUtils.isEmpty(msg) ? mContext.getString(R.string.error_network) : msg);
            }
        );
  }

  @Override
  public void getSiteDevice(String siteId, String token) {
    mView.showLoading(true);
    MyHttpClient.getInstance(mContext).getSiteGateway(siteId, token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            siteGatewayBeans -> {
              mView.showLoading(false);
              mView.loadDevice(siteGatewayBeans);
            },
            throwable -> {
              mView.showLoading(false);
              String msg = throwable.getMessage();
              mView.showMessage(TextUtils.isEmpty(msg) ? mContext.getString(R.string.error_network) : msg);
            }
        );
  }
}
