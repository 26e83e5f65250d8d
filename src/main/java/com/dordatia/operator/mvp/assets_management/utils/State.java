/*
 * Three plain constants, LEFTOPEN, RIGHTOPEN and CLOSE, with no behavior attached.
 */
package com.dordatia.operator.mvp.assets_management.utils;

public enum State {
    LEFTOPEN,RIGHTOPEN,CLOSE
}
