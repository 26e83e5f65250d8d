/*
 * Holds a three-level tree: a wrapper with one DataResultBean, which holds a list of agents, each
 * with an id, a name and a list of devices, and each device has a type, a name and a numeric
 * modId. Every level is a static nested class with plain getter and setter pairs and no checks.
 * Any level can therefore be null until it is set, and each list is kept as the very object passed
 * in.
 */
package com.dordatia.operator.bean.site;

import java.util.List;

/**
 * 站点拓扑: the site's agents and the devices behind each.
 */
public class DiagramInfo {
    /**
     * Null until setDataResult is called, so code that walks dataResult, then agentList, then each
     * deviceList must check every step for null.
     */
    private DataResultBean dataResult;

    public DataResultBean getDataResult() {
        return dataResult;
    }

    public void setDataResult(DataResultBean dataResult) {
        this.dataResult = dataResult;
    }

    public static class DataResultBean {
        private List<AgentListBean> agentList;

        public List<AgentListBean> getAgentList() {
            return agentList;
        }

        public void setAgentList(List<AgentListBean> agentList) {
            this.agentList = agentList;
        }

        public static class AgentListBean {
            private String id;
            private String name;
            private List<DeviceListBean> deviceList;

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

            public List<DeviceListBean> getDeviceList() {
                return deviceList;
            }

            public void setDeviceList(List<DeviceListBean> deviceList) {
                this.deviceList = deviceList;
            }

            public static class DeviceListBean {
                private String deviceType;
                private String name;
                /**
                 * A primitive int, so a device whose modId was never set reads as 0, not null.
                 */
                private int modId;

                public String getDeviceType() {
                    return deviceType;
                }

                public void setDeviceType(String deviceType) {
                    this.deviceType = deviceType;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getModId() {
                    return modId;
                }

                public void setModId(int modId) {
                    this.modId = modId;
                }
            }
        }
    }
}
