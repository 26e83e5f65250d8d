/*
 * Groups a list of EditModbusInfoBean entries with a gateway location ID and a reboot value, all
 * set once in the constructor.
 */
package com.dordatia.g3.bean;

import java.util.ArrayList;
import java.util.List;

public class EditModbusBean {
    private List<EditModbusInfoBean> configList;
    private String gatewayLocationId;
    private String reboot;

    public EditModbusBean(String gatewayLocationId, String reboot, List<EditModbusInfoBean> configList) {
        this.configList = configList;
        this.gatewayLocationId = gatewayLocationId;
        this.reboot = reboot;
    }

    public String getReboot() {
        return reboot != null && reboot.length() != 0 ? reboot : "";
    }

    /**
     * A null list comes back as a fresh empty ArrayList on each call, so items added to that
     * result are not kept in this bean; a non-null list is returned itself.
     */
    public List<EditModbusInfoBean> getConfigList() {
        return configList == null ? new ArrayList<>() : configList;
    }

    public String getGatewayLocationId() {
        return gatewayLocationId != null && gatewayLocationId.length() != 0 ? gatewayLocationId : "";
    }
}
