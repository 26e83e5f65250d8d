/*
 * Wraps one Boolean refresh flag; getRefresh reports a null flag as false.
 */
package com.dordatia.operator.Event;

public class UpgradeFirmwareRefreshEventBus {
    private Boolean isRefresh;

    public UpgradeFirmwareRefreshEventBus(Boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public Boolean getRefresh() {
        return isRefresh==null?false:isRefresh;
    }

}
