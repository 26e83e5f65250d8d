package com.dordatia.operator.httpclient.postparam;

import java.util.List;

/**
 * 写暂存器: the control key, the value and the devices to write it to.
 */
public class WriteRegisterPost {
    private String keyId;
    private String value;
    private List<String> devices;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getDevices() {
        return devices;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }
}
