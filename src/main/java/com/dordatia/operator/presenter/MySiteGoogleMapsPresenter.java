/*
 * Saves a site's address and coordinates to the server and reports the outcome to the map view.
 * updateAddressInfo builds the request bean, shows a wait indicator, runs the HTTP call on an IO
 * thread and handles the result on the Android main thread. On success it also posts a GPS-change
 * event on the default EventBus for any subscribers, then asks the view to refresh the address.
 */
package com.dordatia.operator.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dordatia.g3.bean.NewUpdateSiteLocationBean;
import com.dordatia.g3.bean.NewUpdateSiteLocationIPBean;
import com.dordatia.operator.Event.MySiteGPSChangeEventBus;
import com.dordatia.operator.R;
import com.dordatia.operator.base.BasePresenter;
import com.dordatia.operator.httpclient.MyHttpClient;
import com.dordatia.operator.view.MySiteGoogleMapsView;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * My site google maps
 */
public class MySiteGoogleMapsPresenter extends BasePresenter<MySiteGoogleMapsView> {
    public MySiteGoogleMapsPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(MySiteGoogleMapsView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void updateAddressInfo(String id, String address, double lat, double lon) {
        NewUpdateSiteLocationBean newUpdateSiteLocationBean = new NewUpdateSiteLocationBean();
        newUpdateSiteLocationBean.setId(id);
        newUpdateSiteLocationBean.setAddress(address);
        // Coordinates travel in a nested bean set as the location's latitudeLongitude field.
        NewUpdateSiteLocationIPBean ip = new NewUpdateSiteLocationIPBean();
        ip.setLatitude(lat);
        ip.setLongitude(lon);
        newUpdateSiteLocationBean.setLatitudeLongitude(ip);
        getMvpView().showWaitInfo(true);
        // The request is sent together with the current user token.
        MyHttpClient.getInstance(getContext())
                .googleMapNewUpdateSiteLocation(newUpdateSiteLocationBean, getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        // The wait indicator is hidden first on both the result and the error
                        // path.
                        getMvpView().showWaitInfo(false);
                        // A false result is reported with the parse-exception text rather than a
                        // network error.
                        if (b) {
                            EventBus.getDefault().post(new MySiteGPSChangeEventBus(true));
                            getMvpView().updateAddressInfo();
                        } else {
                            getMvpView().showToast(getContext().getString(R.string.parse_exception));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().showWaitInfo(false);
                        String msg = throwable.getMessage();
                        // An error without a message falls back to the generic network error text;
                        // otherwise the throwable's own message is shown.
                        if (TextUtils.isEmpty(msg)) {
                            getMvpView().showToast(getContext().getString(R.string.error_network));
                        } else {
                            getMvpView().showToast(msg);
                        }
                    }
                });
    }
}
