/*
 * Loads the clone history through the shared HTTP client and pushes the outcome to the view given
 * at construction. The request runs on an IO thread and its callbacks run on the Android main
 * thread, so both callbacks can touch the view directly.
 */
package com.dordatia.operator.mvp;

import android.app.Activity;

import com.dordatia.operator.bean.CloneHistoryBean;
import com.dordatia.operator.httpservice.OperatorHttpClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CloneHistoryPresenter implements CloneHistoryContract.Presenter {
    private CloneHistoryContract.View mRootView;
    private Activity mActivity;

    public CloneHistoryPresenter(CloneHistoryContract.View mRootView, Activity activity) {
        this.mRootView = mRootView;
        this.mActivity = activity;
    }

    @Override
    public void getHistoryList() {
        // Either callback ends the view's refresh state, so a refresh indicator stops whether the
        // request succeeds or fails.
        OperatorHttpClient.getInstance(mActivity)
                .getCloneHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CloneHistoryBean>>() {
                    @Override
                    public void accept(List<CloneHistoryBean> bean) {
                        mRootView.setItems(bean);
                        mRootView.setRefresh(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        // Shows the throwable's message as it is, with no substitute text when
                        // that message is empty.
                        mRootView.showMessage(throwable.getMessage());
                        mRootView.setRefresh(false);
                    }
                });
    }

    @Override
    public void start() {

    }
}
