/*
 * Models a load configuration: an RP/FEC config pair, a DevicesBean list and a list of legends
 * whose keys carry agent, offset, dsn, key and aggregate values. Unlike the grid bean it adds a
 * configs object. Like the grid bean, every accessor stores or returns the reference as given,
 * with no copies, checks or computed values.
 */
package com.dordatia.operator.bean.systemBean;

import java.util.List;

public class LoadConfigBean {

    private ConfigsBeanXX configs;
    private List<DevicesBean> devices;
    private List<LegendsBeanX> legends;

    public ConfigsBeanXX getConfigs() {
        return configs;
    }

    public void setConfigs(ConfigsBeanXX configs) {
        this.configs = configs;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public List<LegendsBeanX> getLegends() {
        return legends;
    }

    public void setLegends(List<LegendsBeanX> legends) {
        this.legends = legends;
    }

    /**
     * RP and FEC are ints with no range check and read as 0 until set. Because each getter name
     * starts with two capitals, standard JavaBeans introspection keeps the property names RP and
     * FEC uppercase, matching the fields.
     */
    public static class ConfigsBeanXX {
        private int RP;
        private int FEC;

        public int getRP() {
            return RP;
        }

        public void setRP(int RP) {
            this.RP = RP;
        }

        public int getFEC() {
            return FEC;
        }

        public void setFEC(int FEC) {
            this.FEC = FEC;
        }
    }

    /**
     * Structurally identical to the other legend classes but a separate type, so converting
     * between config beans means copying field by field.
     */
    public static class LegendsBeanX {
        private String label;
        private List<KeysBeanX> keys;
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

        public List<KeysBeanX> getKeys() {
            return keys;
        }

        public void setKeys(List<KeysBeanX> keys) {
            this.keys = keys;
        }

        public static class KeysBeanX {
            private String agent;
            private int offset;
            /**
             * dsn and key are free Strings; nothing here requires them to be non-null or unique
             * within a legend.
             */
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
