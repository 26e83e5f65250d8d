package com.dordatia.operator.util.view;

/**
 * Click on a list row, by its adapter position and the kind of action the row offers
 * (for example "setting", "add" or "delete").
 */
public interface OnRecyclerTypeListener {
    void onItemClickListener(int position, String type);
}
