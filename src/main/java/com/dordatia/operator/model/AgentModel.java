package com.dordatia.operator.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * One gateway agent of a site the user may report on, saved from the site and agent list so the
 * gateway name can be found offline.
 */
@Table("agent_model")
public class AgentModel {
    /**
     * The ORM assigns this on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String agentId;
    /**
     * The agent's alias, shown as the gateway name.
     */
    private String agentName;
    private String siteName;
    private String siteId;
    private String timezone;
    private String gatewayId;
    private int version;

    public AgentModel(String agentId, String agentName, String siteName, String siteId, String timezone) {
        this.agentId = agentId;
        this.agentName = agentName;
        this.siteName = siteName;
        this.siteId = siteId;
        this.timezone = timezone;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
