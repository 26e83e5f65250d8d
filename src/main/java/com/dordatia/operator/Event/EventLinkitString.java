package com.dordatia.operator.Event;

/**
 * A named event from the LinKIT connection, such as the dongle's hello message.
 */
public class EventLinkitString {
    public static final String RECEIVE_HELLO_MESSAGE = "RECEIVE_HELLO_MESSAGE";

    private String event;

    public EventLinkitString(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
