package com.dordatia.operator.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A B4E configuration changed on site and not yet synced to the cloud; syncB4eConfigs sends one
 * config per row.
 */
@Table("b4e_config_model")
public class B4eConfigModel {
    /**
     * The gateway's agent id, one row per gateway.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String agentId;
    private String config;

    public B4eConfigModel() {
    }

    public B4eConfigModel(String agentId, String config) {
        this.agentId = agentId;
        this.config = config;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
