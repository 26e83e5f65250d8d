/*
 * Maps stored integer codes to refresh directions; getFromInt finds the constant whose code
 * matches.
 */
package com.dordatia.operator.util.refresh;

public enum SwipyRefreshLayoutDirection {
    TOP(0),
    BOTTOM(1),
    BOTH(2);

    private int mValue;


    SwipyRefreshLayoutDirection(int value) {
        mValue = value;
    }

    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection direction: SwipyRefreshLayoutDirection.values()){
            if (direction.mValue == value){
                return direction;
            }
        }
        // Any unmatched code, such as 5, falls back to BOTH.
        return BOTH;
    }
}
