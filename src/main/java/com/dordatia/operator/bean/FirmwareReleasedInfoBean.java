/*
 * Wraps a list of UserFirmwareInfo entries, and its getter returns a new, unstored empty list
 * while the field is null, so callers never see null.
 */
package com.dordatia.operator.bean;

import com.dordatia.operator.mvp.data.model.UserFirmwareInfo;

import java.util.ArrayList;

/**
 * 获取固件类型列表
 */
public class FirmwareReleasedInfoBean{

    private ArrayList<UserFirmwareInfo> firmwareInfo;

    public ArrayList<UserFirmwareInfo> getFirmwareInfo() {
        return firmwareInfo==null ? new ArrayList<>():firmwareInfo;
    }

    public void setFirmwareInfo(ArrayList<UserFirmwareInfo> firmwareInfo) {
        this.firmwareInfo = firmwareInfo;
    }
}
