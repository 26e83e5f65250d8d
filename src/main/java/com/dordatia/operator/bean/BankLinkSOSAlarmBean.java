/*
 * Holds one alarm's name and description in English and Chinese, plus an isShow flag.
 * getAlarmValue and getAlarmDesValue return the Chinese text when CommonUtil.getLanguage()
 * contains "zh" and the English text otherwise.
 */
package com.dordatia.operator.bean;

import com.dordatia.operator.common.CommonUtil;

/**
 * description: BankLinkSOSBean 的 alarm 列表 bean
 */

public class BankLinkSOSAlarmBean {
    private String alarmEN;
    private String alarmCN;
    private String alarmDesEN;
    private String alarmDesCN;
    /**
     * Left null until setShow is called; getShow reads null as false.
     */
    private Boolean isShow; // 是否显示(内部逻辑设置)

    public String getAlarmDesValue() {
        // Reads the raw fields rather than the getters, so an unset description comes back as null
        // here, while getAlarmDesCN/getAlarmDesEN would give "".
        return CommonUtil.getLanguage().contains("zh") ? alarmDesCN : alarmDesEN;
    }

    public String getAlarmValue() {
        return CommonUtil.getLanguage().contains("zh") ? alarmCN : alarmEN;
    }

    public Boolean getShow() {
        return null == isShow ? false : isShow;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }

    public String getAlarmEN() {
        return null == alarmEN || 0 == alarmEN.length() ? "" : alarmEN;
    }

    public void setAlarmEN(String alarmEN) {
        this.alarmEN = alarmEN;
    }

    public String getAlarmCN() {
        return null == alarmCN || 0 == alarmCN.length() ? "" : alarmCN;
    }

    public void setAlarmCN(String alarmCN) {
        this.alarmCN = alarmCN;
    }

    public String getAlarmDesCN() {
        return null == alarmDesCN || 0 == alarmDesCN.length() ? "" : alarmDesCN;
    }

    public void setAlarmDesCN(String alarmDesCN) {
        this.alarmDesCN = alarmDesCN;
    }

    public String getAlarmDesEN() {
        return null == alarmDesEN || 0 == alarmDesEN.length() ? "" : alarmDesEN;
    }

    public void setAlarmDesEN(String alarmDesEN) {
        this.alarmDesEN = alarmDesEN;
    }
}
