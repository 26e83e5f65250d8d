/*
 * Pairs a gateway location ID with an EditBaudHttpsInfoBean of HTTPS settings; both are set once
 * in the constructor and there are no setters.
 */
package com.dordatia.g3.bean;

public class EditBaudHttpsBean {
    private EditBaudHttpsInfoBean httpsConfig;
    private String gatewayLocationId;

    public EditBaudHttpsBean(String gatewayLocationId, EditBaudHttpsInfoBean httpsConfig) {
        this.httpsConfig = httpsConfig;
        this.gatewayLocationId = gatewayLocationId;
    }

    /**
     * Returned as given, so this may be null, unlike the ID getter below.
     */
    public EditBaudHttpsInfoBean getHttpsConfig() {
        return httpsConfig;
    }

    public String getGatewayLocationId() {
        return gatewayLocationId != null && gatewayLocationId.length() != 0 ? gatewayLocationId : "";
    }
}
