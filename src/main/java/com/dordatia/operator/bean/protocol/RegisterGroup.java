/*
 * Describes a register group in the list shape shown by its example JSON. It holds an id, Chinese
 * and English names, compatible model names, type and protocol ids, a group type, creation and
 * update dates, and two template lists: plain RegisterBean entries and GroupRegisterBean entries.
 * getName picks the Chinese or English field through CommonUtil.languageIsChinese(), and
 * getModels() turns a missing list into an empty one. Every other value is stored and returned
 * exactly as set. Unlike NewRegisterGroup, its timestamps are Date objects rather than strings.
 */
package com.dordatia.operator.bean.protocol;

import android.content.Context;

import com.dordatia.operator.common.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RegisterGroup implements Serializable {


    /**
     * status : success
     * examples : [{"id":"1","name":"中文名称","enName":"xxx","models":["IS5008"],"typeId":"5e0f4b347d6ea10001db6eb0","protocolNumber":"5e0f45019134580001c6625c","groupType":1,"templateList":[{"name":"","enName":"","description":"","enDescription":"","cnDescription":"","type":"","value":[],"options":"","config":"","fieldTag":0},{"name":"","enName":"","description":"","enDescription":"","cnDescription":"","type":"","value":[],"options":"","config":"","fieldTag":0},{"name":"","enName":"","description":"","enDescription":"","cnDescription":"","type":"","value":[],"options":"","config":"","fieldTag":0}],"createdAt":"2011-09-01T12:00:00.000Z","updateAt":"","typeName":"","protocolName":""},{"id":"2","name":"中文名称","enName":"xxx","models":["IS5008"],"typeId":"5e0f4b347d6ea10001db6eb0","protocolNumber":"5e0f45019134580001c6625c","groupType":1,"templateList":[{"name":"","enName":"","description":"","enDescription":"","cnDescription":"","type":"","value":[],"options":"","config":"","fieldTag":0},{"name":"","enName":"","description":"","enDescription":"","cnDescription":"","type":"","value":[],"options":"","config":"","fieldTag":0},{"name":"","enName":"","description":"","enDescription":"","cnDescription":"","type":"","value":[],"options":"","config":"","fieldTag":0}],"createdAt":"2011-09-01T12:00:00.000Z","updateAt":"","typeName":"","protocolName":""}]
     */

    private String id;
    private String name;
    private String enName;
    /**
     * Model names such as "IS5008" in the example JSON.
     */
    private ArrayList<String> models;
    private String typeId;
    private String protocolNumber;
    /**
     * A primitive int, so it reads as 0 if never set.
     */
    private int groupType;
    private Date createdAt;//创建时间
    private Date updateAt;
    private List<RegisterBean> templateList;
    private List<GroupRegisterBean> groupTemplateList;

    public ArrayList<String> getModels() {
        // A null models list yields a fresh empty list that is not stored, so anything added to it
        // is lost. Call setModels() to attach a list.
        return models == null ? new ArrayList<>() : models;
    }

    public void setModels(ArrayList<String> models) {
        this.models = models;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw name or enName field with no empty-string default, so a missing translation
     * comes back as null.
     */
    public String getName(Context context) {
        if (CommonUtil.languageIsChinese()) {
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

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Returned by reference and null until set. Edits to the returned list change the group.
     */
    public List<RegisterBean> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<RegisterBean> templateList) {
        this.templateList = templateList;
    }

    public List<GroupRegisterBean> getGroupTemplateList() {
        return groupTemplateList;
    }

    public void setGroupTemplateList(List<GroupRegisterBean> groupTemplateList) {
        this.groupTemplateList = groupTemplateList;
    }


}
