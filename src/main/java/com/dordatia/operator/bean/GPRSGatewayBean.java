/*
 * Groups a type string, one gateway bean and a list of inverter beans. Getters substitute "", a
 * fresh gateway bean or a fresh empty list for null, so callers can chain calls without null
 * checks.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

/**
 * GPRS网关信息
 */
public class GPRSGatewayBean{


    private String type;
    private GPRSGatewayGatewayBean gateway;
    private ArrayList<GPRSGatewayInveterBean> inveter;

    public String getType() {
        return type==null || type.length()==0 ?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<GPRSGatewayInveterBean> getInveter() {
        return inveter==null ? new ArrayList<>():inveter;
    }

    public void setInveter(ArrayList<GPRSGatewayInveterBean> inveter) {
        this.inveter = inveter;
    }

    public GPRSGatewayGatewayBean getGateway() {
        // A new blank gateway bean is made on each call while the field is null; changes to it are
        // not stored here.
        return gateway==null ? new GPRSGatewayGatewayBean():gateway;
    }

    public void setGateway(GPRSGatewayGatewayBean gateway) {
        this.gateway = gateway;
    }
}
