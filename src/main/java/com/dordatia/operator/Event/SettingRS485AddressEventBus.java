/*
 * Holds one primitive boolean flag given at construction and exposes no accessor.
 */
package com.dordatia.operator.Event;

public class SettingRS485AddressEventBus {
    private boolean isTrue;

    public SettingRS485AddressEventBus(boolean isTrue) {
        this.isTrue = isTrue;
    }
}
