/*
 * Holds one Boolean flag given at construction and exposes no accessor.
 */
package com.dordatia.operator.Event;

public class RebootLinkEventBus {
    private Boolean isReboot;

    public RebootLinkEventBus(Boolean isReboot) {
        this.isReboot = isReboot;
    }
}
