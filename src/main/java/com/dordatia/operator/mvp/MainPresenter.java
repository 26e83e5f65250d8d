/*
 * Registers itself with the main view and keeps it; start does nothing.
 */
package com.dordatia.operator.mvp;

public class MainPresenter implements MainContract.Presenter {
    private MainContract.View rootView;

    public MainPresenter(MainContract.View view) {
        view.setPresenter(this);
        rootView = view;
    }


    @Override
    public void start() {

    }
}
