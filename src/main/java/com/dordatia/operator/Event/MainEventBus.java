package com.dordatia.operator.Event;

/**
 * Event for the main screen. The type alone marks the event.
 */
public class MainEventBus {
}
