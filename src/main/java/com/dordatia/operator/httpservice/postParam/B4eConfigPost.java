/*
 * Wraps a list of per-agent configs. Each Config pairs an agent id with its config held as a
 * single String, so any structure inside that string is left to the code that builds it.
 */
package com.dordatia.operator.httpservice.postParam;

import java.util.List;

/**
 * 同步 B4E 配置
 */
public class B4eConfigPost {
    /**
     * Has no initializer, so getConfigs() returns null until setConfigs is called, unlike the mail
     * lists of EmailCheckPost.
     */
    private List<Config> configs;

    public List<Config> getConfigs() {
        return configs;
    }

    public void setConfigs(List<Config> configs) {
        this.configs = configs;
    }

    public static class Config {
        private String agentId;
        private String config;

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
}
