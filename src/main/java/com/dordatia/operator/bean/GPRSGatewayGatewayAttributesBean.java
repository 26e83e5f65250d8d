/*
 * Holds two time/value entries, applicationVersion and interval, of the same type. Neither getter
 * returns null, so callers can go straight to getTime or getValue.
 */
package com.dordatia.operator.bean;

public class GPRSGatewayGatewayAttributesBean {

    private GPRSGatewayGatewayAttributesApplicationVersionBean applicationVersion;
    private GPRSGatewayGatewayAttributesApplicationVersionBean interval;

    public GPRSGatewayGatewayAttributesApplicationVersionBean getApplicationVersion() {
        // While unset, a new empty entry is built on every call, so its getTime and getValue give
        // "" and writes to it are lost unless passed to the setter.
        return applicationVersion==null ?new GPRSGatewayGatewayAttributesApplicationVersionBean():applicationVersion;
    }

    public void setApplicationVersion(GPRSGatewayGatewayAttributesApplicationVersionBean applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public GPRSGatewayGatewayAttributesApplicationVersionBean getInterval() {
        return interval==null ?new GPRSGatewayGatewayAttributesApplicationVersionBean():interval;
    }

    public void setInterval(GPRSGatewayGatewayAttributesApplicationVersionBean interval) {
        this.interval = interval;
    }
}
