/*
 * Keeps the view given at construction and does nothing in start, so it sends no requests of its
 * own.
 */
package com.dordatia.operator.mvp;

public class LcdLessMainPresenter implements LcdLessMainContract.Presenter {
    private LcdLessMainContract.View mRootView;

    public LcdLessMainPresenter(LcdLessMainContract.View mRootView) {
        this.mRootView = mRootView;
    }

    @Override
    public void start() {

    }
}
