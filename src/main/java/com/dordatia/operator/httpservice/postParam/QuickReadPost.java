/*
 * Describes one read for an agent: a module id, a register type, a start address and a count, all
 * set by the constructor.
 */
package com.dordatia.operator.httpservice.postParam;

public class QuickReadPost {
    private String agentId;
    /**
     * The numeric fields are primitive ints, so they cannot be null and default to zero.
     */
    private int modId;
    private int regType;
    private int startAddr;
    private int count;

    /**
     * No range checks are made; a zero or negative start or count is stored as given.
     */
    public QuickReadPost(String agentId, int modId, int regType, int startAddr, int count){
        this.agentId = agentId;
        this.modId = modId;
        this.regType = regType;
        this.startAddr = startAddr;
        this.count = count;
    }
    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public int getModId() {
        return modId;
    }

    public void setModId(int modId) {
        this.modId = modId;
    }

    public int getRegType() {
        return regType;
    }

    public void setRegType(int regType) {
        this.regType = regType;
    }

    public int getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(int startAddr) {
        this.startAddr = startAddr;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
