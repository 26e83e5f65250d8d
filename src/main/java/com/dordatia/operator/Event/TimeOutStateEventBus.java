/*
 * Wraps one Boolean change flag; getChange returns false when it is null.
 */
package com.dordatia.operator.Event;

public class TimeOutStateEventBus {
    private Boolean isChange;

    public TimeOutStateEventBus(Boolean isChange) {
        this.isChange = isChange;
    }

    public Boolean getChange() {
        return isChange==null?false:isChange;
    }

}
