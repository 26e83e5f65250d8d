/*
 * View contract through which a view is handed its presenter, typed T.
 */
package com.dordatia.g3.mvp.base;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
