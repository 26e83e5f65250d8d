/*
 * Wraps the list of parameter entries from the real-time data together with a product brand type,
 * behind getters that never return null.
 */
package com.dordatia.g3.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 拿到实时信息里的params参数
 */
public class MySiteInfoAllDataParamsBean implements Serializable {
    private ArrayList<MySiteInfoAllDataParamsValueBean> paramValue;

    private String productBrandType;

    public String getProductBrandType() {
        if (productBrandType != null && productBrandType.length() != 0) {
            return productBrandType;
        } else {
            return "";
        }
    }

    public void setProductBrandType(String productBrandType) {
        this.productBrandType = productBrandType;
    }

    /**
     * A missing list yields a new empty ArrayList that is not stored, so items added to it are
     * dropped. Use setParamValue to keep a list.
     */
    public ArrayList<MySiteInfoAllDataParamsValueBean> getParamValue() {
        if (paramValue == null) {
            return new ArrayList<>();
        } else {
            return paramValue;
        }
    }

    public void setParamValue(ArrayList<MySiteInfoAllDataParamsValueBean> paramValue) {
        this.paramValue = paramValue;
    }

}
