/*
 * Groups RegisterBean entries under a group id, display names, a brand id, a protocol number and
 * an int type. It implements Serializable, as do its RegisterBean elements. Getters return fields
 * unchanged, so any unset reference reads as null.
 */
package com.dordatia.g3.bean;

import java.io.Serializable;
import java.util.List;

public class RegisterGroupBean implements Serializable {
    private String enName;
    private String groupId;
    private String groupName;
    /**
     * Primitive int: an unset type is 0, never null.
     */
    private int type;//功能类型
    private List<RegisterBean> keys;
    private String brandId;
    private String protocolNumber;

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Gives the caller the stored list, so edits to it change this group.
     */
    public List<RegisterBean> getKeys() {
        return keys;
    }

    public void setKeys(List<RegisterBean> keys) {
        this.keys = keys;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getProtocolNumber() {
        return protocolNumber;
    }

    public void setProtocolNumber(String protocolNumber) {
        this.protocolNumber = protocolNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
