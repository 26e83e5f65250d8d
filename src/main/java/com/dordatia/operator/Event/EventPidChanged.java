package com.dordatia.operator.Event;

/**
 * Posted when the selected site (its pid) changes.
 */
public class EventPidChanged {
    private String pid;

    public EventPidChanged(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }
}
