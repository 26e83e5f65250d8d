/*
 * Wraps one list of BankLinkSOSBean entries under the name alarmList.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

public class SBBankLinkSOSBean {
    private ArrayList<BankLinkSOSBean> alarmList;

    /**
     * Returns a new empty list, not stored, when unset.
     */
    public ArrayList<BankLinkSOSBean> getAlarmList() {
        if(alarmList ==  null){
            return new ArrayList<>();
        }
        return alarmList;
    }

    public void setAlarmList(ArrayList<BankLinkSOSBean> alarmList) {
        this.alarmList = alarmList;
    }
}
