package com.dordatia.operator.multitype;

/**
 * Row model for InstallerWatchItemViewBinder: one message between agent and device, in either direction.
 */
public class InstallerWatch {
    private boolean agentToDevice;
    private String time;
    private String message;

    public InstallerWatch(boolean agentToDevice, String time, String message) {
        this.agentToDevice = agentToDevice;
        this.time = time;
        this.message = message;
    }

    public boolean isAgentToDevice() {
        return agentToDevice;
    }

    public String getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }
}
