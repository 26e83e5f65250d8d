/*
 * Serializable entry in a module version list, holding a time, a module name and a value, each
 * returned as text with a default on read. Time and module default to "".
 */
package com.dordatia.operator.bean;

import java.io.Serializable;

public class MySiteInfoGatewayModuleVersionBean implements Serializable {

    private String time;
    private String module;
    private String value;

    public String getTime() {
        return time == null || time.length() == 0 ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getModule() {
        return module == null || module.length() == 0 ? "" : module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * An unset or empty value reads as "0.0" rather than "", unlike time and module.
     */
    public String getValue() {
        return value == null || value.length() == 0 ? "0.0" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
