/*
 * Serializable holder for a list of MySiteSettingDetailModbusIdBean entries and six string
 * settings. The list getter gives a fresh empty list while the field is null, and string getters
 * give "" for null or empty.
 */
package com.dordatia.g3.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MySiteSettingDetailModbusBean implements Serializable {

    private ArrayList<MySiteSettingDetailModbusIdBean> idL;
    private String type;
    private String rspT;
    private String sIntv;
    private String dIntv;
    private String pId;
    private String jsonUp;

    public ArrayList<MySiteSettingDetailModbusIdBean> getIdL() {
        // A new list is built on each call while idL is null and is never saved, so items added to
        // it vanish until setIdL stores a list.
        return idL == null ? new ArrayList<>() : idL;
    }

    public void setIdL(ArrayList<MySiteSettingDetailModbusIdBean> idL) {
        this.idL = idL;
    }

    public String getType() {
        return type==null || type.length()==0 ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRspT() {
        return rspT==null || rspT.length()==0 ? "" : rspT;
    }

    public void setRspT(String rspT) {
        this.rspT = rspT;
    }

    /**
     * Accessor names keep the field's lowercase first letter, so callers use getsIntv/setsIntv,
     * getdIntv/setdIntv and getpId/setpId, not getSIntv, getDIntv or getPId.
     */
    public String getsIntv() {
        return sIntv==null || sIntv.length()==0 ? "" : sIntv;
    }

    public void setsIntv(String sIntv) {
        this.sIntv = sIntv;
    }

    public String getdIntv() {
        return dIntv==null || dIntv.length()==0 ? "" : dIntv;
    }

    public void setdIntv(String dIntv) {
        this.dIntv = dIntv;
    }

    public String getpId() {
        return pId==null || pId.length()==0 ? "" : pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getJsonUp() {
        return jsonUp==null || jsonUp.length()==0 ? "" : jsonUp;
    }

    public void setJsonUp(String jsonUp) {
        this.jsonUp = jsonUp;
    }
}
