/*
 * Describes a register group in the JSON shape shown in its field comment: identifiers, a Chinese
 * and an English name, a group type, creation and update timestamps kept as strings, and a list of
 * RegisterBean templates. getName() picks the Chinese or English name from the string returned by
 * CommonUtil.getLanguage(). The English-name and timestamp getters turn null or empty values into
 * an empty string, so display code needs no null checks. Other values pass through unchanged.
 */
package com.dordatia.operator.bean.protocol;

import com.dordatia.operator.common.CommonUtil;

import java.io.Serializable;
import java.util.List;

public class NewRegisterGroup implements Serializable {


    /**
     * id : 5e2737214a62cb00013b2fd2
     * name : 中文名称
     * enName : xxx
     * typeId : 5e0f4b347d6ea10001db6eb0
     * protocolNumber : 5e0f45019134580001c6625c
     * groupType : 1
     * createdAt : 2020-01-19T02:12:34.020Z
     * updateAt :
     * typeName :
     * protocolName :
     * templateList : [{"name":"","enName":"","description":"","enDescription":"","cnDescription":"","type":"","value":[],"options":"","config":"","fieldTag":0},{"name":"","enName":"","description":"","enDescription":"","cnDescription":"","type":"","value":[],"options":"","config":"","fieldTag":0},{"name":"","enName":"","description":"","enDescription":"","cnDescription":"","type":"","value":[],"options":"","config":"","fieldTag":0}]
     */

    private String id;
    private String name;
    private String enName;
    private String typeId;
    private String protocolNumber;
    /**
     * A primitive int, so the group type reads as 0 when it was never set.
     */
    private int groupType;
    private String createdAt;
    private String updateAt;
    /**
     * Returned and stored as the same reference, and null until it is set.
     */
    private List<RegisterBean> templateList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        // Any language string containing "zh" (for example "zh-CN") selects the Chinese name.
        // Otherwise the raw enName field is returned, which, unlike getEnName(), can be null.
        if (CommonUtil.getLanguage().contains("zh")) {
            return name;
        } else {
            return enName;
        }
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getProtocolNumber() {
        return protocolNumber;
    }

    public void setProtocolNumber(String protocolNumber) {
        this.protocolNumber = protocolNumber;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnName() {
        return (enName == null || enName.length() == 0) ? "" : enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getCreatedAt() {
        // The timestamp is kept as text and passed through untouched. Only null and "" are
        // replaced, both by "".
        return (createdAt == null || createdAt.length() == 0) ? "" : createdAt;

    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdateAt() {
        return (updateAt == null || updateAt.length() == 0) ? "" : updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public List<RegisterBean> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<RegisterBean> templateList) {
        this.templateList = templateList;
    }

}
