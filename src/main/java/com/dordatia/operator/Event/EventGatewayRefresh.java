package com.dordatia.operator.Event;

/**
 * Asks the gateway screens to refresh; type 1 reloads the gateway information, 3 follows a
 * firmware upgrade.
 */
public class EventGatewayRefresh {
    private int type;

    public EventGatewayRefresh(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
