/*
 * Holds the installed gateway's agent id, its token and the MQTT server and port to connect to.
 * The strings are null and the port is 0 until they are set.
 */
package com.dordatia.operator.bean;

/**
 * The gateway agent the user installs: its agent id, token and MQTT server.
 */
public class UserGatewayBean {
    private String agentId;
    private String token;
    /**
     * An int with no range check; a value of 0 means it was never set.
     */
    private int mqttPort;
    private String mqttServer;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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
}
