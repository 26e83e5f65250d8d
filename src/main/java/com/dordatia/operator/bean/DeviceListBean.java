/*
 * Wraps a list of DeviceBean entries; the list is null until setDevices is called.
 */
package com.dordatia.operator.bean;

import java.util.List;

public class DeviceListBean {
    private List<DeviceBean> devices;

    public List<DeviceBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceBean> devices) {
        this.devices = devices;
    }
}
