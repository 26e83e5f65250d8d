/*
 * Presenter for the bank link setting list view with no logic of its own; construction, attaching
 * and detaching all go straight to BasePresenter.
 */
package com.dordatia.operator.presenter;

import android.content.Context;

import com.dordatia.operator.base.BasePresenter;
import com.dordatia.operator.view.BankLinkSettingListView;

/**
 * Bank link setting list
 */
public class BankLinkSettingListPresenter extends BasePresenter<BankLinkSettingListView> {
    public BankLinkSettingListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BankLinkSettingListView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
