/*
 * Models a grid configuration as nested mutable beans: a list of DevicesBean plus a list of
 * legends, each holding a label, a unit and a list of keys. Setters keep the list references they
 * are given and getters return those same lists, so changes made through either end show up in the
 * bean. No field is checked or defaulted, so lists that were never set read as null.
 */
package com.dordatia.operator.bean.systemBean;

import java.util.List;

public class GridConfigBean {

    private List<DevicesBean> devices;
    private List<LegendsBeanXXX> legends;

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public List<LegendsBeanXXX> getLegends() {
        return legends;
    }

    public void setLegends(List<LegendsBeanXXX> legends) {
        this.legends = legends;
    }


    /**
     * Same shape as the legend classes in the load, PV and storage config beans, but a distinct
     * type, so their lists cannot be assigned to one another.
     */
    public static class LegendsBeanXXX {
        private String label;
        private List<KeysBeanXXX> keys;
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

        public List<KeysBeanXXX> getKeys() {
            return keys;
        }

        public void setKeys(List<KeysBeanXXX> keys) {
            this.keys = keys;
        }

        public static class KeysBeanXXX {
            private String agent;
            /**
             * offset and aggregate default to 0 when never set, which cannot be told apart from an
             * explicit 0.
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
