/*
 * Holds one pending agent installation that LiteOrm stores in the toinstall_model table, and it is
 * Serializable, so it can be written to a Java object stream. Three constructors each fill a
 * different subset of fields and leave the rest null or 0, so which getters return data depends on
 * how the object was built. linkitSN and modbusRange are set only through their setters. The class
 * also defines the same TOINSTALL, INSTALLED and SYNCED values as CloneGatewayModel.
 */
package com.dordatia.operator.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("toinstall_model")
public class ToInstallModel implements Serializable {
    /**
     * Every constructor leaves this at 0, and AUTO_INCREMENT replaces it when the row is inserted;
     * otherwise only setId changes it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    private String agentId;

    // agent 名字和agent sn
    private String agentName;
    private String agentSn;

    // token
    private String token;
    // mqtt端口
    private int mqttPort;
    // mqtt连接地址
    private String mqttServer;
    private String siteName;
    private int installType;
    private String configString;

    // 创建时间
    private String createdAt;
    // link設備的序列號
    private String linkitSN;
    // modbus device的範圍
    private String modbusRange;
    // timeZone
    private String timeZone;

    /**
     * Every field stays null or 0 until a setter runs.
     */
    public ToInstallModel() {

    }

    /**
     * Sets only the connection fields and installType, so siteName, configString, timeZone,
     * agentName, agentSn and createdAt stay null.
     */
    public ToInstallModel(String agentId, String token,
                          int mqttPort, String mqttServer, int installType) {
        this.agentId = agentId;
        this.token = token;
        this.mqttPort = mqttPort;
        this.mqttServer = mqttServer;
        this.installType = installType;
    }


    /**
     * Fills every field except id, createdAt, linkitSN and modbusRange. installType sits between
     * siteName and configString, and agentName and agentSn come last.
     */
    public ToInstallModel(String agentId, String token,
                          int mqttPort, String mqttServer,
                          String siteName, int installType, String configString,
                          String timeZone, String agentName, String agentSn) {
        this.agentId = agentId;
        this.token = token;
        this.mqttPort = mqttPort;
        this.mqttServer = mqttServer;
        this.siteName = siteName;
        this.installType = installType;
        this.configString = configString;
        this.timeZone = timeZone;
        this.agentName = agentName;
        this.agentSn = agentSn;
    }


    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentSn() {
        return agentSn;
    }

    public void setAgentSn(String agentSn) {
        this.agentSn = agentSn;
    }

    /**
     * Takes createdAt but no MQTT settings, so mqttPort stays 0 and mqttServer stays null. The
     * argument order also differs from the ten-argument constructor, with token placed after
     * configString.
     */
    public ToInstallModel(String agentId, String createdAt, String siteName, String configString,
                          String token, int installType) {
        this.agentId = agentId;
        this.createdAt = createdAt;
        this.siteName = siteName;
        this.configString = configString;
        this.token = token;
        this.installType = installType;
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

    public int getInstallType() {
        return installType;
    }

    public void setInstallType(int installType) {
        this.installType = installType;
    }

    public String getConfigString() {
        return configString;
    }

    public void setConfigString(String configString) {
        this.configString = configString;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLinkitSN() {
        return linkitSN;
    }

    public void setLinkitSN(String linkitSN) {
        this.linkitSN = linkitSN;
    }

    public String getModbusRange() {
        return modbusRange;
    }

    public void setModbusRange(String modbusRange) {
        this.modbusRange = modbusRange;
    }

    /**
     * No constant takes the value 2, and these match CloneGatewayModel's constants one for one.
     */
    public static final int TOINSTALL = 0;
    public static final int INSTALLED = 1;
    public static final int SYNCED = 3;
}
