/*
 * Callback reporting whether a single download finished or failed.
 */
package com.dordatia.operator.util.downUtils;

public interface DownLoadListener {
    void onCompleted();
    void onError();
}
