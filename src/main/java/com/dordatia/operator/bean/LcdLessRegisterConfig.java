/*
 * Target of Gson deserialization for a register configuration: alarm history entries, PCS and BMS
 * alarm lists, status texts, a config table and register groups. Gson fills the fields directly by
 * reflection. The getters and setters only pass the lists through, so any list absent from the
 * JSON stays null.
 */
package com.dordatia.operator.bean;

import com.dordatia.operator.bean.protocol.RegisterGroup;
import com.dordatia.operator.mvp.data.model.AlarmHistory;
import com.dordatia.operator.mvp.data.model.AlarmStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LcdLessRegisterConfig {

    /**
     * Gson reads this list from the JSON key "alarmHistory", not from the field name.
     */
    @SerializedName(value = "alarmHistory")
    private List<AlarmHistory> alarmHistoryList;

    /**
     * The PCS and BMS keys are upper case in the JSON, and both hold AlarmHistory items.
     */
    @SerializedName(value = "PCS")
    private List<AlarmHistory> pcs;

    @SerializedName(value = "BMS")
    private List<AlarmHistory> bms;

    /**
     * These fields have no SerializedName, so Gson matches statusLanguageSet, config and list by
     * their exact field names.
     */
    private List<AlarmStatus> statusLanguageSet;

    private ConfigTableBean config;

    private List<RegisterGroup> list;

    public List<AlarmHistory> getAlarmHistoryList() {
        return alarmHistoryList;
    }

    public void setAlarmHistoryList(List<AlarmHistory> alarmHistoryList) {
        this.alarmHistoryList = alarmHistoryList;
    }

    public List<AlarmHistory> getPcs() {
        return pcs;
    }

    public void setPcs(List<AlarmHistory> pcs) {
        this.pcs = pcs;
    }

    public List<AlarmHistory> getBms() {
        return bms;
    }

    public void setBms(List<AlarmHistory> bms) {
        this.bms = bms;
    }

    public List<AlarmStatus> getStatusLanguageSet() {
        return statusLanguageSet;
    }

    public void setStatusLanguageSet(List<AlarmStatus> statusLanguageSet) {
        this.statusLanguageSet = statusLanguageSet;
    }

    public ConfigTableBean getConfig() {
        return config;
    }

    public void setConfig(ConfigTableBean config) {
        this.config = config;
    }

    public List<RegisterGroup> getList() {
        return list;
    }

    public void setList(List<RegisterGroup> list) {
        this.list = list;
    }

}
