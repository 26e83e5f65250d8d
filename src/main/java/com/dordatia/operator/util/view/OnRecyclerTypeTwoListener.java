package com.dordatia.operator.util.view;

/**
 * Click in a two-level list: the outer row's position, the position inside its child list and the
 * kind of action.
 */
public interface OnRecyclerTypeTwoListener {
    void onItemClickListener(int position, int childPosition, String type);
}
