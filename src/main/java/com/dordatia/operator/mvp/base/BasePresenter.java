/*
 * Declares the start() hook that presenters implementing it provide.
 */
package com.dordatia.operator.mvp.base;

public interface BasePresenter {

    void start();

}
