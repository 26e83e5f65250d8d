/*
 * Holds the list of installed tasks. Each entry carries a gateway agent id and a plant name, and
 * the entries are Serializable so that one can be passed on whole. The list and its strings are
 * null until they are set.
 */
package com.dordatia.operator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 安装任务列表
 */
public class TaskListBean {
    private List<InstalledListEntity> installedList;

    public List<InstalledListEntity> getInstalledList() {
        return installedList;
    }

    public void setInstalledList(List<InstalledListEntity> installedList) {
        this.installedList = installedList;
    }

    /**
     * Serializable, unlike the outer list holder, so single entries can travel on their own.
     */
    public static class InstalledListEntity implements Serializable {
        private String agentId;
        private String plantName;

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }
    }
}
