/*
 * Serializable set of basic inverter facts, each stored as a string: BuildTime, MPPT, FreqN, PowN,
 * VolN, GridPhases, model, sn and the master and slave ctrl software versions. Every getter turns
 * null or empty into an empty string, and every setter stores its argument unchanged.
 */
package com.dordatia.g3.bean;

import java.io.Serializable;

public class MySiteInfoAllDataGatewaysInvertersBasicInformationsBean implements Serializable {
    /**
     * Because the class is Serializable, its default serialized form is keyed on these exact field
     * names, so renaming one, even just to fix its capitalisation, breaks reading data stored
     * under the old name.
     */
    private String BuildTime;
    private String MPPT;
    private String FreqN;
    private String PowN;
    private String model;
    private String sn;
    private String master_ctrl_software_version;
    private String VolN;
    private String GridPhases;
    private String slave_ctrl_software_version;

    public String getSlave_ctrl_software_version() {
        return slave_ctrl_software_version != null && slave_ctrl_software_version.length() != 0 ?
                slave_ctrl_software_version : "";
    }

    public void setSlave_ctrl_software_version(String slave_ctrl_software_version) {
        this.slave_ctrl_software_version = slave_ctrl_software_version;
    }

    public String getPowN() {
        return PowN != null && PowN.length() != 0 ? PowN : "";
    }

    /**
     * Assigns the capitalised field directly, which works because the lower-case parameter name
     * does not shadow it. Renaming the parameter to PowN would make this line assign the parameter
     * to itself.
     */
    public void setPowN(String powN) {
        PowN = powN;
    }

    public String getMPPT() {
        return MPPT != null && MPPT.length() != 0 ? MPPT : "";
    }

    /**
     * The parameter shadows the field, so the this. qualifier is required; without it the value
     * would be assigned to itself and the field left unchanged.
     */
    public void setMPPT(String MPPT) {
        this.MPPT = MPPT;
    }

    public String getVolN() {
        return VolN != null && VolN.length() != 0 ? VolN : "";
    }

    public void setVolN(String volN) {
        VolN = volN;
    }

    public String getGridPhases() {
        return GridPhases != null && GridPhases.length() != 0 ? GridPhases : "";
    }

    public void setGridPhases(String gridPhases) {
        GridPhases = gridPhases;
    }

    public String getFreqN() {
        return FreqN != null && FreqN.length() != 0 ? FreqN : "";
    }

    public void setFreqN(String freqN) {
        FreqN = freqN;
    }

    public String getModel() {
        return model != null && model.length() != 0 ? model : "";
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSn() {
        return sn != null && sn.length() != 0 ? sn : "";
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * BuildTime is handled as an opaque string with no parsing or format check, so any text, even
     * a malformed time, comes back unchanged.
     */
    public String getBuildTime() {
        return BuildTime != null && BuildTime.length() != 0 ? BuildTime : "";
    }

    public void setBuildTime(String buildTime) {
        BuildTime = buildTime;
    }

    public String getMaster_ctrl_software_version() {
        return master_ctrl_software_version != null && master_ctrl_software_version.length() != 0 ?
                master_ctrl_software_version : "";
    }

    public void setMaster_ctrl_software_version(String master_ctrl_software_version) {
        this.master_ctrl_software_version = master_ctrl_software_version;
    }
}
