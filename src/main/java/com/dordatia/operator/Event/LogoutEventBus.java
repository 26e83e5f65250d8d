package com.dordatia.operator.Event;

/**
 * Posted when the user is logged out, for example after the token was rejected.
 */
public class LogoutEventBus {
    private Boolean isLogout;

    public LogoutEventBus(Boolean isLogout) {
        this.isLogout = isLogout;
    }
}
