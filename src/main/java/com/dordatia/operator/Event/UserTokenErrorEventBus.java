/*
 * Wraps one Boolean error flag; getError returns false when the flag is null.
 */
package com.dordatia.operator.Event;

public class UserTokenErrorEventBus {
    private Boolean isError;

    public UserTokenErrorEventBus(Boolean isError) {
        this.isError = isError;
    }

    public Boolean getError() {
        return isError==null?false:isError;
    }

}
