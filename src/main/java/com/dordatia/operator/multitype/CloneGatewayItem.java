/*
 * Holds the eight string fields that describe one gateway agent offered for cloning. The
 * constructor sets all of them together, and each field can be read or replaced through its own
 * getter and setter. The row binder shown here reads only siteName, agentName and sn to build its
 * text. No field is checked, so any of them may be null, and a null one is printed as the word
 * null in that row.
 */
package com.dordatia.operator.multitype;

/**
 * 要克隆的agent
 */
public class CloneGatewayItem {

    private String agentId; //agent id

    private String agentConfig; //agent config

    private String agentToken; //agent token

    private String agentModel;

    /**
     * Printed after "Site : " on the first line of the clone row.
     */
    private String siteName;

    /**
     * Printed before " : " on the row's second line, with sn after it.
     */
    private String agentName;

    private String gatewayId;


    private String sn;

    /**
     * All eight parameters are strings, so the argument order matters. A swapped pair still
     * compiles and puts the values into the wrong fields without any error.
     */
    public CloneGatewayItem(String agentId, String agentConfig,
                            String agentToken, String agentModel,
                            String siteName, String agentName, String gatewayId, String sn) {
        this.agentId = agentId;
        this.agentConfig = agentConfig;
        this.agentToken = agentToken;
        this.agentModel = agentModel;
        this.siteName = siteName;
        this.agentName = agentName;
        this.gatewayId = gatewayId;
        this.sn = sn;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentModel() {
        return agentModel;
    }

    public void setAgentModel(String agentModel) {
        this.agentModel = agentModel;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentToken() {
        return agentToken;
    }

    public void setAgentToken(String agentToken) {
        this.agentToken = agentToken;
    }

    public String getAgentConfig() {
        return agentConfig;
    }

    public void setAgentConfig(String agentConfig) {
        this.agentConfig = agentConfig;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
