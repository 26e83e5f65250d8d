/*
 * Mutable pairing of a list of ConfigTableBean.IDL entries with a pId string, both set through
 * setters.
 */
package com.dordatia.g3.bean;

import com.dordatia.operator.bean.ConfigTableBean;

import java.util.ArrayList;
import java.util.List;

public class EditModbusInfoBean {
    private List<ConfigTableBean.IDL> idL;
    private String pId;

    /**
     * Null yields a new empty list that is not stored, so adding to it does not change this bean.
     */
    public List<ConfigTableBean.IDL> getIdL() {
        return idL == null ? new ArrayList<>() : idL;
    }

    public void setIdL(List<ConfigTableBean.IDL> idL) {
        this.idL = idL;
    }

    public String getpId() {
        return pId != null && pId.length() != 0 ? pId : "";
    }

    public void setpId(String pId) {
        this.pId = pId;
    }
}
