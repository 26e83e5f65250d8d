/*
 * Holds a setting option with a Chinese label, an English label and a status, and picks the label
 * that matches the current language.
 */
package com.dordatia.operator.bean;

import com.dordatia.g3.common.CommonUtil;

public class MySiteSettingTypeBean {

    private String valueCN;
    private String valueEN;
    private String status;

    /**
     * Returns valueCN when CommonUtil.getLanguage() contains "zh", and valueEN otherwise. It reads
     * the fields directly, so an unset label is null here rather than "".
     */
    public String getValue() {
        return CommonUtil.getLanguage().contains("zh") ? valueCN : valueEN;// 中文环境下使用中文名称
    }

    public String getValueCN() {
        return valueCN == null || valueCN.length() == 0 ? "" : valueCN;
    }

    public void setValueCN(String valueCN) {
        this.valueCN = valueCN;
    }

    public String getValueEN() {
        return valueEN == null || valueEN.length() == 0 ? "" : valueEN;
    }

    public void setValueEN(String valueEN) {
        this.valueEN = valueEN;
    }

    public String getStatus() {
        return status == null || status.length() == 0 ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
