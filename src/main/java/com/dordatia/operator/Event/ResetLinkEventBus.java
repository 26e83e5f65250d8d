/*
 * Holds one Boolean flag given at construction and exposes no accessor.
 */
package com.dordatia.operator.Event;

public class ResetLinkEventBus {
    private Boolean isReset;

    public ResetLinkEventBus(Boolean isReset) {
        this.isReset = isReset;
    }
}
