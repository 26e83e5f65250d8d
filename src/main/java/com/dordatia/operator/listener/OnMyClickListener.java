/*
 * Callback that reports a clicked view along with a position.
 */
package com.dordatia.operator.listener;

import android.view.View;

public interface OnMyClickListener {
    void onMyClick(View v, int position);
}
