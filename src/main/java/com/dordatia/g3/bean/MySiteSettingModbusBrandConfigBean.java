/*
 * Holds three timing strings used as a nested config, each read back as "" when it is null or
 * empty.
 */
package com.dordatia.g3.bean;

public class MySiteSettingModbusBrandConfigBean {

    private String rspT;
    private String sIntv;
    private String dIntv;

    public String getRspT() {
        return rspT==null || rspT.length()==0 ? "" : rspT;
    }

    public void setRspT(String rspT) {
        this.rspT = rspT;
    }

    public String getsIntv() {
        // The lowercase letter after get/set is kept from the field name, so the accessors are
        // getsIntv and getdIntv.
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
}
