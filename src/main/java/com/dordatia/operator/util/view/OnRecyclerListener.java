package com.dordatia.operator.util.view;

/**
 * Click on a list row, by its adapter position.
 */
public interface OnRecyclerListener {
    void onItemClickListener(int position);
}
