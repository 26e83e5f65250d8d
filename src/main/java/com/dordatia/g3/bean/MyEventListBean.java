/*
 * Wraps a list of MyEventInfoBean records in the dateInfo field; a null list reads back as a new
 * empty ArrayList that is not stored.
 */
package com.dordatia.g3.bean;

import java.util.ArrayList;

public class MyEventListBean {
    private ArrayList<MyEventInfoBean> dateInfo;

    public ArrayList<MyEventInfoBean> getDateInfo() {
        return dateInfo == null ? new ArrayList<>() : dateInfo;
    }

    public void setDateInfo(ArrayList<MyEventInfoBean> dateInfo) {
        this.dateInfo = dateInfo;
    }
}
