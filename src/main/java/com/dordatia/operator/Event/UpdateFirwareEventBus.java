/*
 * Holds one primitive boolean flag and exposes no accessor.
 */
package com.dordatia.operator.Event;

public class UpdateFirwareEventBus {
    private boolean isTrue;

    public UpdateFirwareEventBus(boolean isTrue) {
        this.isTrue = isTrue;
    }
}
