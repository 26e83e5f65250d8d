/*
 * Holds a list of sites. Each site has an id, name, time zone, integer version and a list of
 * gateway agents, and each agent has an agent id, alias, serial number and gateway id. All of it
 * is plain getters and setters with no checks. No field has a default: lists and strings stay null
 * until they are set, and version stays 0.
 */
package com.dordatia.operator.bean;

import java.util.List;

/**
 * 站点及其网关 agent 列表
 */
public class AgentListBean {
    /**
     * Null until set; a reader must check it before iterating.
     */
    private List<SitesEntity> sites;

    public List<SitesEntity> getSites() {
        return sites;
    }

    public void setSites(List<SitesEntity> sites) {
        this.sites = sites;
    }

    /**
     * One site and the agents under it.
     */
    public static class SitesEntity {
        private String id;
        private String name;
        private String timezone;
        private int version;
        /**
         * Null until set; a site with no agents may hold null rather than an empty list.
         */
        private List<AgentListEntity> agentList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public List<AgentListEntity> getAgentList() {
            return agentList;
        }

        public void setAgentList(List<AgentListEntity> agentList) {
            this.agentList = agentList;
        }

        /**
         * One gateway agent of a site, identified by agentId, with sn as its serial number and
         * gatewayId as a separate id.
         */
        public static class AgentListEntity {
            private String agentId;
            private String alias;
            private String sn;
            private String gatewayId;

            public String getAgentId() {
                return agentId;
            }

            public void setAgentId(String agentId) {
                this.agentId = agentId;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getGatewayId() {
                return gatewayId;
            }

            public void setGatewayId(String gatewayId) {
                this.gatewayId = gatewayId;
            }
        }
    }
}
