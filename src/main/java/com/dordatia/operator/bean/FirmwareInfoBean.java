/*
 * Wraps a list of FirmwareInfoDetailBean whose getter never returns null.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

public class FirmwareInfoBean {

    private ArrayList<FirmwareInfoDetailBean> firmwareInfo;

    public ArrayList<FirmwareInfoDetailBean> getFirmwareInfo() {
        // The empty list made for a null field is not stored, so items added to it are lost.
        return firmwareInfo == null ? new ArrayList<>() : firmwareInfo;
    }

    public void setFirmwareInfo(ArrayList<FirmwareInfoDetailBean> firmwareInfo) {
        this.firmwareInfo = firmwareInfo;
    }
}
