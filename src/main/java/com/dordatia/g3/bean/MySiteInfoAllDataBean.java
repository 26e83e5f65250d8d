/*
 * Serializable top level of a site data tree, holding a list of MySiteInfoAllDataParamsBean and a
 * list of MySiteInfoAllDataGatewaysBean.
 */
package com.dordatia.g3.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MySiteInfoAllDataBean implements Serializable {

    private ArrayList<MySiteInfoAllDataParamsBean> params;
    private ArrayList<MySiteInfoAllDataGatewaysBean> gateways;

    /**
     * Both list getters return a new empty ArrayList for a null field without storing it, so
     * additions to that result are lost until a list is attached with the setter.
     */
    public ArrayList<MySiteInfoAllDataParamsBean> getParams() {
        return params == null ? new ArrayList<>() : params;
    }

    public void setParams(ArrayList<MySiteInfoAllDataParamsBean> params) {
        this.params = params;
    }

    public ArrayList<MySiteInfoAllDataGatewaysBean> getGateways() {
        return gateways == null ? new ArrayList<>() : gateways;
    }

    public void setGateways(ArrayList<MySiteInfoAllDataGatewaysBean> gateways) {
        this.gateways = gateways;
    }
}
