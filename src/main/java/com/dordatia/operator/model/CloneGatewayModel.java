/*
 * Holds one gateway clone record that LiteOrm stores in the clone_gateway_model table, pairing the
 * source agent's connection details with the identifiers the clone receives. The constructor fills
 * only the agent, MQTT, site and install fields. gatewayId, sn, newSn and newAgentId start null
 * and are filled only through their setters. The id is assigned by the database when the row is
 * inserted.
 */
package com.dordatia.operator.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("clone_gateway_model")
public class CloneGatewayModel {
    /**
     * Stays 0 on a freshly built object, because AUTO_INCREMENT lets the database pick the value
     * when LiteOrm inserts the row.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String gatewayId;

    private String sn;
    /**
     * The constructor sets neither newSn nor newAgentId, so both stay null until setNewSn or
     * setNewAgentId is called.
     */
    private String newSn;

    private String newAgentId;

    private String agentId;
    private String agentName;
    private int mqttPort;
    private String mqttServer;
    private String agentConfig;
    private String agentToken;
    private String siteName;
    private String agentModel;
    private int installType;

    /**
     * The argument order differs from the field order: agentName and installType come last, after
     * agentModel. Callers passing positional strings must follow this signature, not the field
     * list, or values land in the wrong fields silently.
     */
    public CloneGatewayModel(String agentId, int mqttPort, String mqttServer, String agentConfig, String agentToken,
                             String siteName, String agentModel, String agentName, int installType) {
        this.agentId = agentId;
        this.agentName = agentName;
        this.mqttPort = mqttPort;
        this.mqttServer = mqttServer;
        this.agentConfig = agentConfig;
        this.agentToken = agentToken;
        this.siteName = siteName;
        this.agentModel = agentModel;
        this.installType = installType;
    }

    public String getNewAgentId() {
        return newAgentId;
    }

    public void setNewAgentId(String newAgentId) {
        this.newAgentId = newAgentId;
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

    public String getAgentModel() {
        return agentModel;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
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

    public int getInstallType() {
        return installType;
    }

    public void setInstallType(int installType) {
        this.installType = installType;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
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

    public String getNewSn() {
        return newSn;
    }

    public void setNewSn(String newSn) {
        this.newSn = newSn;
    }

    /**
     * These are the same three values as the constants in ToInstallModel, and no constant here
     * takes the value 2.
     */
    public static final int TOINSTALL = 0;
    public static final int INSTALLED = 1;
    public static final int SYNCED = 3;
}
