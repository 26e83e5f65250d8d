package com.dordatia.operator.Event;

import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface;

/**
 * Asks the LinKIT screen to add (bind false) or remove (bind true) a listener for the frames it
 * receives.
 */
public class CommandEventBus {
    private TcpReceiveInterface listener;
    private Boolean isBind;

    public CommandEventBus(TcpReceiveInterface listener, Boolean isBind) {
        this.listener = listener;
        this.isBind = isBind;
    }

    public TcpReceiveInterface getListener() {
        return listener;
    }

    public Boolean getBind() {
        return isBind == null ? false : isBind;
    }
}
