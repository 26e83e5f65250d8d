/*
 * Holds one gateway's agent identity and MQTT connection settings as a mutable record. The
 * constructor fills the agent and broker fields in one call. It leaves gatewayId and sn null, so
 * those must be set afterwards through their setters. Getters hand fields back unchanged: unset
 * strings come back as null and an unset port as 0.
 */
package com.dordatia.operator.bean;

public class GatewayBean {
    private String gatewayId;
    private String sn;
    private String agentId;
    /**
     * Plain int, so 0 stands for a port that was never given.
     */
    private int mqttPort;
    private String mqttServer;
    private String agentConfig;
    private String agentToken;
    private String siteName;
    private String agentModel;
    private String agentName;

    /**
     * The argument order differs from the field order: agentId, port, server, config, token, site
     * name, model, and agentName last. Most parameters share the String type, so swapping two
     * adjacent arguments still compiles and goes unnoticed.
     */
    public GatewayBean(String agentId, int mqttPort, String mqttServer, String agentConfig, String agentToken, String siteName, String agentModel, String agentName) {
        this.agentId = agentId;
        this.mqttPort = mqttPort;
        this.mqttServer = mqttServer;
        this.agentConfig = agentConfig;
        this.agentToken = agentToken;
        this.siteName = siteName;
        this.agentModel = agentModel;
        this.agentName = agentName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public int getMqttPort() {
        return mqttPort;
    }

    public void setMqttPort(int mqttPort) {
        this.mqttPort = mqttPort;
    }

    public String getMqttServer() {
        return mqttServer;
    }

    public void setMqttServer(String mqttServer) {
        this.mqttServer = mqttServer;
    }

    public String getAgentConfig() {
        return agentConfig;
    }

    public void setAgentConfig(String agentConfig) {
        this.agentConfig = agentConfig;
    }

    public String getAgentToken() {
        return agentToken;
    }

    public void setAgentToken(String agentToken) {
        this.agentToken = agentToken;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getAgentModel() {
        return agentModel;
    }

    public void setAgentModel(String agentModel) {
        this.agentModel = agentModel;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }
}
