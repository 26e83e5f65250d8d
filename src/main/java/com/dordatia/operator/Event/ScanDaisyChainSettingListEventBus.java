/*
 * Bundles a setting flag, an integer type, a group id and a list of RegisterBean entries. Getters
 * turn a null flag into false and a null or empty group id into an empty string, but the list
 * comes back as stored and may be null.
 */
package com.dordatia.operator.Event;

import com.dordatia.operator.bean.protocol.RegisterBean;

import java.util.List;

public class ScanDaisyChainSettingListEventBus {
    private Boolean isSetting;
    private String groupId;
    private int type;

    private List<RegisterBean> list;

    public ScanDaisyChainSettingListEventBus(Boolean isSetting,int type, String groupId,List<RegisterBean> list) {
        this.isSetting = isSetting;
        this.groupId = groupId;
        this.list =list;
        this.type=type;
    }

    public int getType() {
        return type;
    }

    public String getGroupId() {
        return groupId==null || groupId.length()==0?"":groupId;
    }

    public Boolean getSetting() {
        return isSetting==null?false:isSetting;
    }

    public List<RegisterBean> getList() {
        return list;
    }
}
