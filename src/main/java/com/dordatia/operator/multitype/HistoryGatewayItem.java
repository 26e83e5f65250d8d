/*
 * Immutable row of four strings set once in the constructor and read through getters. updatedAt is
 * held as text, not parsed.
 */
package com.dordatia.operator.multitype;

/**
 * Row model for HistoryGatewayItemViewBinder: a gateway installed before, with its site.
 */
public class HistoryGatewayItem {
    private String siteName;
    /**
     * Despite its name this is a String, not an AgentModel object.
     */
    private String agentModel;
    private String agentId;
    private String updatedAt;

    public HistoryGatewayItem(String siteName, String agentModel, String agentId, String updatedAt) {
        this.siteName = siteName;
        this.agentModel = agentModel;
        this.agentId = agentId;
        this.updatedAt = updatedAt;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getAgentModel() {
        return agentModel;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
