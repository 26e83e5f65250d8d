/*
 * Callback that reports only the position that was clicked.
 */
package com.dordatia.operator.listener;

public abstract interface OnMyPositionClickListener {
    public abstract void onMyPositionClick(int position);
}
