/*
 * Presenter for BleMainContract that registers itself with its view on construction and keeps that
 * view; start does nothing.
 */
package com.dordatia.g3.mvp;

public class BleMainPresenter implements BleMainContract.Presenter {
    private BleMainContract.View rootView;

    public BleMainPresenter(BleMainContract.View v) {
        v.setPresenter(this);
        rootView = v;
    }

    @Override
    public void start() {

    }
}
