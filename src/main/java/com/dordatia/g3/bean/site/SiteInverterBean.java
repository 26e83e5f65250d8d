/*
 * Holds one inverter record attached to a site as a plain mutable object with no logic of its own.
 * The outer class keeps identity, link and status fields, while three static nested classes carry
 * the detail. Attributes groups named readings, each a ValueEntry pairing a timestamp with a
 * double value, and BasicInformations keeps model, sn and controller software version strings.
 * Every method only reads or writes one field, so nothing is validated, copied or kept consistent
 * between fields, and callers may fill the object through the setters in any order.
 */
package com.dordatia.g3.bean.site;

import java.util.Date;

/**
 * Each field keeps its Java default until its setter runs: null for String, Date and the nested
 * objects, 0 for int and false for boolean. An unset modbusId, assetType or status therefore reads
 * as 0 and cannot be told apart from a real 0.
 */
public class SiteInverterBean {
    private String id;
    /**
     * The outer model and sn are separate from the model and sn inside BasicInformations; setting
     * one pair never fills the other.
     */
    private String model;
    private int modbusId;
    private String assetAlias;
    private int assetType;
    private String gatewayLocationId;
    private String sn;
    private int status;
    /**
     * createdAt and updatedAt are kept by reference, and the getters hand back the same Date
     * instance, so changing a returned Date changes this bean too. Nothing here orders the two
     * timestamps or sets either automatically.
     */
    private Date createdAt;
    private Date updatedAt;
    /**
     * siteId and gatewayLocationId are plain strings, and nothing in this class checks that they
     * refer to an existing site or location.
     */
    private String siteId;
    /**
     * connected stays false until set, so a bean built without calling setConnected reports the
     * inverter as not connected.
     */
    private boolean connected;
    /**
     * Both nested objects stay null until assigned, so a chain such as
     * getAttributes().getTemperature().getValue() throws NullPointerException unless every link
     * was set first.
     */
    private Attributes attributes;
    private BasicInformations basicInformations;
    /**
     * signalStrengthLevel and signalStrength are independent ints, and no code derives one from
     * the other. A caller updating one must update the other itself if they are meant to agree.
     */
    private int signalStrengthLevel;
    private int signalStrength;
    /**
     * versionNumber is stored apart from the two software version strings in BasicInformations and
     * is never filled from them.
     */
    private String versionNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getModbusId() {
        return modbusId;
    }

    public void setModbusId(int modbusId) {
        this.modbusId = modbusId;
    }

    public String getAssetAlias() {
        return assetAlias;
    }

    public void setAssetAlias(String assetAlias) {
        this.assetAlias = assetAlias;
    }

    public int getAssetType() {
        return assetType;
    }

    public void setAssetType(int assetType) {
        this.assetType = assetType;
    }

    public String getGatewayLocationId() {
        return gatewayLocationId;
    }

    public void setGatewayLocationId(String gatewayLocationId) {
        this.gatewayLocationId = gatewayLocationId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Returns the outer int status, which is a different field from the ValueEntry status inside
     * Attributes; setting one leaves the other unchanged.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public BasicInformations getBasicInformations() {
        return basicInformations;
    }

    public void setBasicInformations(BasicInformations basicInformations) {
        this.basicInformations = basicInformations;
    }


    public int getSignalStrengthLevel() {
        return signalStrengthLevel;
    }

    public void setSignalStrengthLevel(int signalStrengthLevel) {
        this.signalStrengthLevel = signalStrengthLevel;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }


    /**
     * Each field holds one reading, or null when it was never assigned, which lets a caller tell
     * an absent reading from a ValueEntry whose value is 0.0. The getters and setters map one to
     * one onto the fields, and pairs with similar spellings are still separate storage.
     */
    public static class Attributes {
        /**
         * These fields have no access modifier. Any class in com.dordatia.g3.bean.site can read or
         * assign them directly, skipping the setters.
         */
        ValueEntry temperature;
        ValueEntry voltageA;
        ValueEntry acCurrentB;
        ValueEntry acCurrentA;
        ValueEntry acCurrentC;
        ValueEntry voltageB;
        ValueEntry activePower;
        ValueEntry voltageC;
        ValueEntry currentC;
        ValueEntry currentB;
        ValueEntry currentA;
        ValueEntry reactivePower;
        ValueEntry powerC;
        ValueEntry powerA;
        ValueEntry powerB;
        ValueEntry currentsPV3;
        ValueEntry powerMTTP3;
        ValueEntry currentsPV2;
        ValueEntry eToday;
        ValueEntry currentsPV1;
        ValueEntry eTotal;
        ValueEntry voltagePV1;
        ValueEntry voltagePV2;
        ValueEntry voltagePV3;
        ValueEntry frequencyA;
        ValueEntry acVoltageC;
        ValueEntry acVoltageB;
        ValueEntry frequencyC;
        ValueEntry acVoltageA;
        ValueEntry frequencyB;
        ValueEntry powerMPPT1;
        ValueEntry powerFactor;
        ValueEntry powerMPPT2;
        ValueEntry status;
        ValueEntry alarm;

        /**
         * eToday, eToday_kwh and eToday_Kwh are three separate fields. geteToday_kwh and
         * geteToday_Kwh differ only in the case of one letter, so writing through one accessor
         * leaves the other two fields as they were.
         */
        ValueEntry eToday_kwh;
        ValueEntry eToday_Kwh;
        /**
         * runtime_total and runtimeTotal likewise keep separate values, each reachable only
         * through its own getter and setter.
         */
        ValueEntry runtime_total;
        ValueEntry runtimeTotal;
        ValueEntry maxPac;

        public ValueEntry getMaxPac() {
            return maxPac;
        }

        public void setMaxPac(ValueEntry maxPac) {
            this.maxPac = maxPac;
        }

        /**
         * None of the energy getters falls back to a similarly named field, so a reader must know
         * which one its data source filled; the others stay null.
         */
        public ValueEntry geteToday_kwh() {
            return eToday_kwh;
        }

        public void seteToday_kwh(ValueEntry eToday_kwh) {
            this.eToday_kwh = eToday_kwh;
        }

        public ValueEntry getRuntimeTotal() {
            return runtimeTotal;
        }

        public void setRuntimeTotal(ValueEntry runtimeTotal) {
            this.runtimeTotal = runtimeTotal;
        }

        public ValueEntry getRuntime_total() {
            return runtime_total;
        }

        public void setRuntime_total(ValueEntry runtime_total) {
            this.runtime_total = runtime_total;
        }

        public ValueEntry getAlarm() {
            return alarm;
        }

        public void setAlarm(ValueEntry alarm) {
            this.alarm = alarm;
        }

        public ValueEntry getTemperature() {
            return temperature;
        }

        public void setTemperature(ValueEntry temperature) {
            this.temperature = temperature;
        }

        public ValueEntry getVoltageA() {
            return voltageA;
        }

        public void setVoltageA(ValueEntry voltageA) {
            this.voltageA = voltageA;
        }

        public ValueEntry getAcCurrentB() {
            return acCurrentB;
        }

        public void setAcCurrentB(ValueEntry acCurrentB) {
            this.acCurrentB = acCurrentB;
        }

        public ValueEntry getAcCurrentA() {
            return acCurrentA;
        }

        public void setAcCurrentA(ValueEntry acCurrentA) {
            this.acCurrentA = acCurrentA;
        }

        public ValueEntry getAcCurrentC() {
            return acCurrentC;
        }

        public void setAcCurrentC(ValueEntry acCurrentC) {
            this.acCurrentC = acCurrentC;
        }

        public ValueEntry getVoltageB() {
            return voltageB;
        }

        public void setVoltageB(ValueEntry voltageB) {
            this.voltageB = voltageB;
        }

        public ValueEntry getActivePower() {
            return activePower;
        }

        public void setActivePower(ValueEntry activePower) {
            this.activePower = activePower;
        }

        public ValueEntry getVoltageC() {
            return voltageC;
        }

        public void setVoltageC(ValueEntry voltageC) {
            this.voltageC = voltageC;
        }

        public ValueEntry getCurrentC() {
            return currentC;
        }

        public void setCurrentC(ValueEntry currentC) {
            this.currentC = currentC;
        }

        public ValueEntry getCurrentB() {
            return currentB;
        }

        public void setCurrentB(ValueEntry currentB) {
            this.currentB = currentB;
        }

        public ValueEntry geteToday_Kwh() {
            return eToday_Kwh;
        }

        public void seteToday_Kwh(ValueEntry eToday_Kwh) {
            this.eToday_Kwh = eToday_Kwh;
        }

        public ValueEntry getCurrentA() {
            return currentA;
        }

        public void setCurrentA(ValueEntry currentA) {
            this.currentA = currentA;
        }

        public ValueEntry getReactivePower() {
            return reactivePower;
        }

        public void setReactivePower(ValueEntry reactivePower) {
            this.reactivePower = reactivePower;
        }

        public ValueEntry getPowerC() {
            return powerC;
        }

        public void setPowerC(ValueEntry powerC) {
            this.powerC = powerC;
        }

        public ValueEntry getPowerA() {
            return powerA;
        }

        public void setPowerA(ValueEntry powerA) {
            this.powerA = powerA;
        }

        public ValueEntry getPowerB() {
            return powerB;
        }

        public void setPowerB(ValueEntry powerB) {
            this.powerB = powerB;
        }

        public ValueEntry getCurrentsPV3() {
            return currentsPV3;
        }

        public void setCurrentsPV3(ValueEntry currentsPV3) {
            this.currentsPV3 = currentsPV3;
        }

        /**
         * The third power field is named powerMTTP3, while the first two are powerMPPT1 and
         * powerMPPT2. Code that matches these accessors by name must use each exact spelling, and
         * nothing links the three values.
         */
        public ValueEntry getPowerMTTP3() {
            return powerMTTP3;
        }

        public void setPowerMTTP3(ValueEntry powerMTTP3) {
            this.powerMTTP3 = powerMTTP3;
        }

        public ValueEntry getCurrentsPV2() {
            return currentsPV2;
        }

        public void setCurrentsPV2(ValueEntry currentsPV2) {
            this.currentsPV2 = currentsPV2;
        }

        public ValueEntry geteToday() {
            return eToday;
        }

        public void seteToday(ValueEntry eToday) {
            this.eToday = eToday;
        }

        public ValueEntry getCurrentsPV1() {
            return currentsPV1;
        }

        public void setCurrentsPV1(ValueEntry currentsPV1) {
            this.currentsPV1 = currentsPV1;
        }

        public ValueEntry geteTotal() {
            return eTotal;
        }

        public void seteTotal(ValueEntry eTotal) {
            this.eTotal = eTotal;
        }

        public ValueEntry getVoltagePV1() {
            return voltagePV1;
        }

        public void setVoltagePV1(ValueEntry voltagePV1) {
            this.voltagePV1 = voltagePV1;
        }

        public ValueEntry getVoltagePV2() {
            return voltagePV2;
        }

        public void setVoltagePV2(ValueEntry voltagePV2) {
            this.voltagePV2 = voltagePV2;
        }

        public ValueEntry getVoltagePV3() {
            return voltagePV3;
        }

        public void setVoltagePV3(ValueEntry voltagePV3) {
            this.voltagePV3 = voltagePV3;
        }

        public ValueEntry getFrequencyA() {
            return frequencyA;
        }

        public void setFrequencyA(ValueEntry frequencyA) {
            this.frequencyA = frequencyA;
        }

        public ValueEntry getAcVoltageC() {
            return acVoltageC;
        }

        public void setAcVoltageC(ValueEntry acVoltageC) {
            this.acVoltageC = acVoltageC;
        }

        public ValueEntry getAcVoltageB() {
            return acVoltageB;
        }

        public void setAcVoltageB(ValueEntry acVoltageB) {
            this.acVoltageB = acVoltageB;
        }

        public ValueEntry getFrequencyC() {
            return frequencyC;
        }

        public void setFrequencyC(ValueEntry frequencyC) {
            this.frequencyC = frequencyC;
        }

        public ValueEntry getAcVoltageA() {
            return acVoltageA;
        }

        public void setAcVoltageA(ValueEntry acVoltageA) {
            this.acVoltageA = acVoltageA;
        }

        public ValueEntry getFrequencyB() {
            return frequencyB;
        }

        public void setFrequencyB(ValueEntry frequencyB) {
            this.frequencyB = frequencyB;
        }

        public ValueEntry getPowerMPPT1() {
            return powerMPPT1;
        }

        public void setPowerMPPT1(ValueEntry powerMPPT1) {
            this.powerMPPT1 = powerMPPT1;
        }

        public ValueEntry getPowerFactor() {
            return powerFactor;
        }

        public void setPowerFactor(ValueEntry powerFactor) {
            this.powerFactor = powerFactor;
        }

        public ValueEntry getPowerMPPT2() {
            return powerMPPT2;
        }

        public void setPowerMPPT2(ValueEntry powerMPPT2) {
            this.powerMPPT2 = powerMPPT2;
        }

        /**
         * Returns the ValueEntry status reading, which is separate from the outer bean's int
         * status.
         */
        public ValueEntry getStatus() {
            return status;
        }

        public void setStatus(ValueEntry status) {
            this.status = status;
        }
    }

    /**
     * A single reading. time is null and value is 0.0 until set, so an entry that was created but
     * never filled reports 0.0 with no timestamp.
     */
    public static class ValueEntry {
        /**
         * The Date is stored and returned by reference, so mutating the object obtained from
         * getTime alters this entry.
         */
        private Date time;
        private double value;

        public Date getTime() {
            return time;
        }

        public void setTime(Date time) {
            this.time = time;
        }

        /**
         * Returns a primitive double, so it is never null. An absent reading has to be detected by
         * a null ValueEntry in Attributes, not by this value.
         */
        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    /**
     * The fields are package-private like those of Attributes. model and sn here are separate from
     * the outer bean's fields of the same names, and the outer getModel and getSn never read this
     * object.
     */
    public static class BasicInformations{
        /**
         * Each version string stays null until set, and no format is checked on either the slave
         * or master version.
         */
        String slave_ctrl_software_version;
        String model;
        String sn;
        String master_ctrl_software_version;

        public String getSlave_ctrl_software_version() {
            return slave_ctrl_software_version;
        }

        public void setSlave_ctrl_software_version(String slave_ctrl_software_version) {
            this.slave_ctrl_software_version = slave_ctrl_software_version;
        }


        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getMaster_ctrl_software_version() {
            return master_ctrl_software_version;
        }

        public void setMaster_ctrl_software_version(String master_ctrl_software_version) {
            this.master_ctrl_software_version = master_ctrl_software_version;
        }
    }

}
