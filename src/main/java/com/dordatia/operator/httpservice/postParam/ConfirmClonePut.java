/*
 * Pairs the current agent id and serial number with their new values, all four set by the
 * constructor.
 */
package com.dordatia.operator.httpservice.postParam;

public class ConfirmClonePut {
    private String agentId;
    private String newAgentId;
    private String sn;
    private String newSn;

    /**
     * All four arguments are Strings, so swapping an old value with its new one still compiles;
     * keep the order agentId, newAgentId, sn, newSn.
     */
    public ConfirmClonePut(String agentId, String newAgentId, String sn, String newSn) {
        this.agentId = agentId;
        this.newAgentId = newAgentId;
        this.sn = sn;
        this.newSn = newSn;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getNewAgentId() {
        return newAgentId;
    }

    public void setNewAgentId(String newAgentId) {
        this.newAgentId = newAgentId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getNewSn() {
        return newSn;
    }

    public void setNewSn(String newSn) {
        this.newSn = newSn;
    }
}
