/*
 * Presenter contract exposing one start entry point for implementing presenters.
 */
package com.dordatia.g3.mvp.base;

public interface BasePresenter {
    void start();
}
