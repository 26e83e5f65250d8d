/*
 * Holds a list of action-log entries so several can be sent in one request body; the list is
 * stored as given, not copied.
 */
package com.dordatia.operator.httpservice.postParam;

import java.util.List;

public class AddActionLogListPost {
    private List<AddActionLogPost> actionLogs;

    public AddActionLogListPost(List<AddActionLogPost> actionLogs) {
        this.actionLogs = actionLogs;
    }

    public List<AddActionLogPost> getActionLogs() {
        return actionLogs;
    }

    public void setActionLogs(List<AddActionLogPost> actionLogs) {
        this.actionLogs = actionLogs;
    }
}
