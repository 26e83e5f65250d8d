/*
 * Registers itself with the given view when constructed, keeps that view, and does nothing in
 * start.
 */
package com.dordatia.operator.mvp.ble;

public class BleMainPresenter implements BleMainContract.Presenter {

    private BleMainContract.View rootView;

    public BleMainPresenter(BleMainContract.View rootView){
        rootView.setPresenter(this);
        this.rootView = rootView;
    }


    @Override
    public void start() {

    }

}
