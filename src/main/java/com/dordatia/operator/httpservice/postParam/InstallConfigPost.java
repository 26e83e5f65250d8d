/*
 * Describes a site and the gateways to add to it: siteId, siteName and a list of Agent entries.
 * Each Agent holds gatewayId, gatewayName, gatewaySn and gatewayModel. Both classes are filled
 * through their constructors, with setters to change fields afterwards, and nothing checks for
 * null or empty values.
 */
package com.dordatia.operator.httpservice.postParam;

import java.util.List;

/**
 * 添加站点及其网关
 */
public class InstallConfigPost {
    private String siteId;
    private String siteName;
    /**
     * Holds the caller's list itself, so later changes the caller makes to that list show up here
     * too.
     */
    private List<Agent> agents;

    public InstallConfigPost(String siteId, String siteName, List<Agent> agents) {
        this.siteId = siteId;
        this.siteName = siteName;
        this.agents = agents;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public List<Agent> getAgents() {
        return agents;
    }

    public void setAgents(List<Agent> agents) {
        this.agents = agents;
    }

    /**
     * Static nested, so Agent entries can be built before the InstallConfigPost that takes them.
     */
    public static class Agent {
        private String gatewayId;
        private String gatewayName;
        private String gatewaySn;
        private String gatewayModel;

        /**
         * Takes four String parameters in a row, so the compiler will not catch a swap. Keep the
         * order gatewayId, gatewayName, gatewaySn, gatewayModel.
         */
        public Agent(String gatewayId, String gatewayName, String gatewaySn, String gatewayModel) {
            this.gatewayId = gatewayId;
            this.gatewayName = gatewayName;
            this.gatewaySn = gatewaySn;
            this.gatewayModel = gatewayModel;
        }

        public String getGatewayId() {
            return gatewayId;
        }

        public void setGatewayId(String gatewayId) {
            this.gatewayId = gatewayId;
        }

        public String getGatewayName() {
            return gatewayName;
        }

        public void setGatewayName(String gatewayName) {
            this.gatewayName = gatewayName;
        }

        public String getGatewaySn() {
            return gatewaySn;
        }

        public void setGatewaySn(String gatewaySn) {
            this.gatewaySn = gatewaySn;
        }

        public String getGatewayModel() {
            return gatewayModel;
        }

        public void setGatewayModel(String gatewayModel) {
            this.gatewayModel = gatewayModel;
        }
    }
}
