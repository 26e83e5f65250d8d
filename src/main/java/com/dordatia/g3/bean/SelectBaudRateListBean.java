/*
 * Holds three option lists of SelectBaudRateBean entries, named speed, parity and stop, each with
 * a setter and a getter that never returns null.
 */
package com.dordatia.g3.bean;

import java.util.ArrayList;

public class SelectBaudRateListBean {
    private ArrayList<SelectBaudRateBean> speedList;
    private ArrayList<SelectBaudRateBean> parityList;
    private ArrayList<SelectBaudRateBean> stopList;

    public ArrayList<SelectBaudRateBean> getSpeedList() {

        // A null list yields a new empty ArrayList on every call, and it is not stored, so items
        // added to it are lost unless passed to setSpeedList. The parity and stop getters behave
        // the same way.
        return speedList == null ? new ArrayList<>() : speedList;
    }

    public void setSpeedList(ArrayList<SelectBaudRateBean> speedList) {
        this.speedList = speedList;
    }

    public ArrayList<SelectBaudRateBean> getParityList() {
        return parityList == null ? new ArrayList<>() : parityList;
    }

    public void setParityList(ArrayList<SelectBaudRateBean> parityList) {
        this.parityList = parityList;
    }

    public ArrayList<SelectBaudRateBean> getStopList() {
        return stopList == null ? new ArrayList<>() : stopList;
    }

    public void setStopList(ArrayList<SelectBaudRateBean> stopList) {
        this.stopList = stopList;
    }
}
