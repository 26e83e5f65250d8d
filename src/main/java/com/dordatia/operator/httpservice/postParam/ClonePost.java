/*
 * Carries an agent id and an installer id as strings; there is no constructor, so both stay null
 * until their setters are called.
 */
package com.dordatia.operator.httpservice.postParam;

public class ClonePost {
    private String agentId;
    private String installerId;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getInstallerId() {
        return installerId;
    }

    public void setInstallerId(String installerId) {
        this.installerId = installerId;
    }
}
