package com.dordatia.operator.Event;

/**
 * Posted after the site's GPS location was saved.
 */
public class MySiteGPSChangeEventBus {
    private Boolean isChanged;

    public MySiteGPSChangeEventBus(Boolean isChanged) {
        this.isChanged = isChanged;
    }
}
