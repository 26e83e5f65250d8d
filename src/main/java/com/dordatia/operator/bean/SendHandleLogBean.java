/*
 * Holds one log record to be sent: client and device details, user name, timezone, model, status
 * and serial number, plus a list of SendHandleLogValueBean entries that each carry a title and a
 * detail. Setters store whatever they are given, including null, and the getters normalise on
 * read, so callers get an empty string or an empty list instead of null. Both classes implement
 * Serializable, so a record and its entries can be serialized together.
 */
package com.dordatia.operator.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SendHandleLogBean implements Serializable {
    //客户端类型
    private String appType;
    //客户端版本
    private String appVersion;
    //客户手机的系统版本
    private String osVersion;
    //设备型号
    private String hardware;
    //MAC地址
    private String mac;
    //用户名
    private String userName;
    //数据
    private java.util.ArrayList<SendHandleLogValueBean> testInfoArray;
    //时区
    private String timezone;
    //机组型号
    private String model;
    //危险Alarm
    private String status;
    //sn号
    private String sn;

    /**
     * Null and empty both come back as "", so callers cannot tell an unset value from one set to
     * empty; the other string getters below follow the same rule.
     */
    public String getAppType() {
        if (appType == null || appType.length() == 0) {
            return "";
        }
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppVersion() {
        if (appVersion == null || appVersion.length() == 0) {
            return "";
        }
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsVersion() {
        if (osVersion == null || osVersion.length() == 0) {
            return "";
        }
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getHardware() {
        if (hardware == null || hardware.length() == 0) {
            return "";
        }
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getMac() {
        if (mac == null || mac.length() == 0) {
            return "";
        }
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUserName() {
        if (userName == null || userName.length() == 0) {
            return "";
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * When the field is null this returns a new empty list that is not stored, so elements added
     * to it are lost; call setTestInfoArray to attach a list. A stored list is returned directly,
     * so changes made through it change this record.
     */
    public ArrayList<SendHandleLogValueBean> getTestInfoArray() {
        if (testInfoArray == null) {
            return new ArrayList<>();
        }
        return testInfoArray;
    }

    public void setTestInfoArray(ArrayList<SendHandleLogValueBean> testInfoArray) {
        this.testInfoArray = testInfoArray;
    }

    public String getTimezone() {
        if (timezone == null || timezone.length() == 0) {
            return "";
        }
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getModel() {

        if (model == null || model.length() == 0) {
            return "";
        }
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getStatus() {
        if (status == null || status.length() == 0) {
            return "";
        }
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * sn is normalised like the other strings, so a missing serial number reads as "".
     */
    public String getSn() {
        if (sn == null || sn.length() == 0) {
            return "";
        }
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
