/*
 * Models a PV configuration: a configs object holding a list of Integer values named fcgcs, a
 * DevicesBean list, and labelled legends with per-key settings. All data passes through accessors
 * that hold and hand back the caller's references unchanged. The bean therefore has no invariants
 * of its own, and any list may be null or empty.
 */
package com.dordatia.operator.bean.systemBean;

import java.util.List;

public class PvConfigBean {

    private ConfigsBeanX configs;
    private List<DevicesBean> devices;
    private List<LegendsBean> legends;

    public ConfigsBeanX getConfigs() {
        return configs;
    }

    public void setConfigs(ConfigsBeanX configs) {
        this.configs = configs;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public List<LegendsBean> getLegends() {
        return legends;
    }

    public void setLegends(List<LegendsBean> legends) {
        this.legends = legends;
    }

    public static class ConfigsBeanX {
        /**
         * Elements are boxed Integers, so a null element throws NullPointerException when a caller
         * unboxes it to int; the list itself is null until set.
         */
        private List<Integer> fcgcs;

        public List<Integer> getFcgcs() {
            return fcgcs;
        }

        public void setFcgcs(List<Integer> fcgcs) {
            this.fcgcs = fcgcs;
        }
    }

    /**
     * Nothing here stops the same KeysBean instance from being placed in two legends' lists; a
     * change to that instance then shows in both.
     */
    public static class LegendsBean {
        private String label;
        private List<KeysBean> keys;
        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<KeysBean> getKeys() {
            return keys;
        }

        public void setKeys(List<KeysBean> keys) {
            this.keys = keys;
        }

        public static class KeysBean {
            private String agent;
            /**
             * offset has no sign or range check, so negative values are kept as given.
             */
            private int offset;
            private String dsn;
            private String key;
            private int aggregate;

            public String getAgent() {
                return agent;
            }

            public void setAgent(String agent) {
                this.agent = agent;
            }

            public int getOffset() {
                return offset;
            }

            public void setOffset(int offset) {
                this.offset = offset;
            }

            public String getDsn() {
                return dsn;
            }

            public void setDsn(String dsn) {
                this.dsn = dsn;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public int getAggregate() {
                return aggregate;
            }

            public void setAggregate(int aggregate) {
                this.aggregate = aggregate;
            }
        }
    }
}
