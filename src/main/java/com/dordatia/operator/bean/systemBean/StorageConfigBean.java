/*
 * Models a storage configuration whose configs object wraps a single CapacityBean of voltage,
 * power, capacity and two double limits, alongside a DevicesBean list and labelled legends.
 * Reading a capacity value takes two hops, getConfigs().getCapacity(), and either hop returns null
 * until its setter has run. As in the other config beans, setters keep the given references and
 * getters return them, and nothing is validated or derived.
 */
package com.dordatia.operator.bean.systemBean;

import java.util.List;

public class StorageConfigBean {

    private ConfigsBeanXXX configs;
    private List<DevicesBean> devices;
    private List<LegendsBeanXX> legends;

    public ConfigsBeanXXX getConfigs() {
        return configs;
    }

    public void setConfigs(ConfigsBeanXXX configs) {
        this.configs = configs;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public List<LegendsBeanXX> getLegends() {
        return legends;
    }

    public void setLegends(List<LegendsBeanXX> legends) {
        this.legends = legends;
    }

    public static class ConfigsBeanXXX {
        /**
         * Null until setCapacity is called, so callers must check it before reading any capacity
         * field.
         */
        private CapacityBean capacity;

        public CapacityBean getCapacity() {
            return capacity;
        }

        public void setCapacity(CapacityBean capacity) {
            this.capacity = capacity;
        }

        /**
         * The voltage, power and capacity fields are ints, while SOCH and SOCL are doubles, so
         * only the latter keep fractions. Passing 12.5 to an int setter needs an explicit cast,
         * which drops it to 12.
         */
        public static class CapacityBean {
            /**
             * MaxVoltage and MinVoltage start with a capital, but their getters getMaxVoltage and
             * getMinVoltage give the JavaBeans property names maxVoltage and minVoltage. Tools
             * that bind by field name and tools that bind by accessor name therefore see different
             * names.
             */
            private int MaxVoltage;
            private int offPeakChargePower;
            /**
             * Nothing enforces SOCL below SOCH or MinVoltage below MaxVoltage; any pair of values
             * is stored as given.
             */
            private double SOCH;
            private int peakDischargePower;
            private int MinVoltage;
            private int batteryCapacity;
            private double SOCL;

            public int getOffPeakChargePower() {
                return offPeakChargePower;
            }

            public void setOffPeakChargePower(int offPeakChargePower) {
                this.offPeakChargePower = offPeakChargePower;
            }

            public double getSOCL() {
                return SOCL;
            }

            public void setSOCL(double SOCL) {
                this.SOCL = SOCL;
            }

            public int getMaxVoltage() {
                return MaxVoltage;
            }

            public void setMaxVoltage(int MaxVoltage) {
                this.MaxVoltage = MaxVoltage;
            }

            public double getSOCH() {
                return SOCH;
            }

            public void setSOCH(double SOCH) {
                this.SOCH = SOCH;
            }

            public int getPeakDischargePower() {
                return peakDischargePower;
            }

            public void setPeakDischargePower(int peakDischargePower) {
                this.peakDischargePower = peakDischargePower;
            }

            public int getBatteryCapacity() {
                return batteryCapacity;
            }

            public void setBatteryCapacity(int batteryCapacity) {
                this.batteryCapacity = batteryCapacity;
            }

            public int getMinVoltage() {
                return MinVoltage;
            }

            public void setMinVoltage(int MinVoltage) {
                this.MinVoltage = MinVoltage;
            }
        }
    }

    /**
     * A separate copy of the legend shape in the grid, load and PV beans, so a change to its
     * fields must be repeated in each of them to keep them aligned.
     */
    public static class LegendsBeanXX {
        private String label;
        private List<KeysBeanXX> keys;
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

        public List<KeysBeanXX> getKeys() {
            return keys;
        }

        public void setKeys(List<KeysBeanXX> keys) {
            this.keys = keys;
        }

        public static class KeysBeanXX {
            private String agent;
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
