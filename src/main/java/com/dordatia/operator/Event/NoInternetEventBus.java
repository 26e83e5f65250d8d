/*
 * Carries one Boolean value; getType returns false when it was null.
 */
package com.dordatia.operator.Event;

public class NoInternetEventBus {
    private Boolean type;

    public NoInternetEventBus(Boolean type) {
         this.type = type;
    }

    public Boolean getType() {
        return type==null?false:type;
    }
}
