/*
 * Callback interface with a single onBottom notification that takes no arguments.
 */
package com.dordatia.operator.ui.widget.recyclerview;

public interface OnBottomListener {
	void onBottom();
}
