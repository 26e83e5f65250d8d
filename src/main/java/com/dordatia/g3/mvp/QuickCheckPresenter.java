/*
 * Looks up gateway and inverter details for a serial number and hands them to the view. The
 * request runs on the IO scheduler, and both callbacks run on the main thread. Each callback hides
 * the loading indicator first. On failure the view gets null details and the throwable's message.
 */
package com.dordatia.g3.mvp;

import android.app.Activity;

import com.dordatia.g3.bean.GatewayAndInverterBean;
import com.dordatia.operator.httpclient.MyHttpClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class QuickCheckPresenter implements QuicCheckConttact.Presenter {


    private final Activity mActivity;
    private QuicCheckConttact.View mView;

    /**
     * The presenter registers itself with the view before storing its references.
     */
    public QuickCheckPresenter(Activity activity, QuicCheckConttact.View view) {
        view.setPresenter(this);
        mView = view;
        mActivity = activity;
    }

    @Override
    public void loadGatewayAndInverterInfo(String sn) {
        // The success and error callbacks below both hide this indicator.
        mView.showloading(true);

        MyHttpClient.getInstance(mActivity)
                .getInverterInfoBySN(sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GatewayAndInverterBean>() {
                    @Override
                    public void accept(GatewayAndInverterBean gatewayAndInverterBean) throws Exception {
                        mView.showloading(false);
                        mView.showDetailInfo(gatewayAndInverterBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        mView.showloading(false);

                        // Null is passed to showDetailInfo on failure. The message is then shown
                        // as it is, even when the throwable has none, with no fallback text.
                        mView.showDetailInfo(null);
                        String msg = throwable.getMessage();
                        mView.showMessage(msg);
                    }
                });


    }

    /**
     * Does nothing; loading starts only from loadGatewayAndInverterInfo.
     */
    @Override
    public void start() {

    }


}
