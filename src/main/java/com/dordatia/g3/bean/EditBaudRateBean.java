/*
 * Bundles a reboot value, a gateway location ID and an EditBaudRateInfoBean, all fixed in the
 * constructor, whose argument order differs from the field order.
 */
package com.dordatia.g3.bean;

public class EditBaudRateBean {
    private EditBaudRateInfoBean baudRate;
    private String reboot;
    private String gatewayLocationId;

    public EditBaudRateBean(String reboot, String gatewayLocationId, EditBaudRateInfoBean baudRate) {
        this.baudRate = baudRate;
        this.reboot = reboot;
        this.gatewayLocationId = gatewayLocationId;
    }

    /**
     * Not null-guarded: returns whatever the constructor got, including null.
     */
    public EditBaudRateInfoBean getBaudRate() {
        return baudRate;
    }

    public String getReboot() {
        return reboot != null && reboot.length() != 0 ? reboot : "";
    }

    public String getGatewayLocationId() {
        return gatewayLocationId != null && gatewayLocationId.length() != 0 ? gatewayLocationId : "";
    }
}
