/*
 * Lets a presenter attach a view of type V and later detach it.
 */
package com.dordatia.operator.base;

public interface Presenter <V> {
    void attachView(V view);
    void detachView();
}
