/*
 * Requests an inverter's events through the shared HTTP client and gives the InvEvent result to
 * the view it registers itself with. The call runs on an IO thread with its callbacks on the
 * Android main thread. Both callbacks hide the loading indicator, and failures show the
 * throwable's message, or the network-error string when that message is empty.
 */
package com.dordatia.operator.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.site.InvEvent;
import com.dordatia.operator.httpservice.OperatorHttpClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class InvEventPresenter implements InvEventContract.Presenter {
    private Activity mActivity;
    InvEventContract.View mView;

    public InvEventPresenter(Activity activity, InvEventContract.View view) {
        view.setPresenter(this);
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getInvEvents(boolean showLoading, String sn, String startTime, String endTime, String eventType, int page, int limit, String orderKey, String orderValue, String keyword) {
        // The caller chooses whether the indicator appears; both callbacks switch it off
        // regardless.
        mView.showLoading(showLoading);
        // Every parameter except showLoading is forwarded by position, in the order it was
        // received.
        OperatorHttpClient.getInstance(mActivity)
                .getInvEvents(sn, startTime, endTime, eventType, page, limit, orderKey, orderValue, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InvEvent>() {
                    @Override
                    public void accept(InvEvent invEvent) throws Exception {
                        mView.showLoading(false);
                        mView.showEvent(invEvent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showLoading(false);
                        String msg = throwable.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            mView.showMessage(mActivity.getString(R.string.error_network));
                        } else {
                            mView.showMessage(msg);
                        }
                    }
                });
    }
}
