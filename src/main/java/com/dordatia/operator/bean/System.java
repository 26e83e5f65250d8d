/*
 * Describes one system record: id, name, creation time, type, imported, activated and online
 * flags, device count, a default recipe id, a configs bean, agent ids, a last date, brief node
 * data, separate pv, load, storage and grid configuration beans, and an alarm message list. Apart
 * from the alarm list, which starts as a new MessageListBean, every field begins as null and is
 * filled only through setters. Inside this package the simple name System refers to this class
 * rather than java.lang.System, so code here needs the full name java.lang.System to reach the
 * standard class.
 */
package com.dordatia.operator.bean;

import com.dordatia.operator.bean.MessageList.MessageListBean;
import com.dordatia.operator.bean.systemBean.GridConfigBean;
import com.dordatia.operator.bean.systemBean.LoadConfigBean;
import com.dordatia.operator.bean.systemBean.PvConfigBean;
import com.dordatia.operator.bean.systemBean.StorageConfigBean;
import com.dordatia.operator.bean.systemBean.SystemConfigsBean;
import com.dordatia.operator.bean.systemBean.SystemNodesBrief;

import java.util.List;

public class System {

    //在线状态
    private Integer onlined;
    //设备数量
    private Integer deviceCount;

    /**
     * id
     */
    private String id;
    /**
     * 名字
     */
    private String name;
    /**
     * 创建时间
     */
    private String createAt;
    /**
     * 类型
     */
    private Integer type;
    /**
     * 是否导入
     */
    private Integer imported;
    /**
     * 是否激活
     */
    private Integer activated;
    /**
     * 默认的配方id
     */
    private String defaultRecipeId;
    /**
     * 配置
     */
    private SystemConfigsBean configs;
    /**
     * 对应的设备
     */
    private List<String> agents;
    /**
     * 最近一天
     */
    private String lastDate;
    /**
     * 简要数据
     */
    private SystemNodesBrief briefData;
    /**
     * 光伏配置
     */
    private PvConfigBean pv;
    /**
     * 负载配置
     */
    private LoadConfigBean load;
    /**
     * 储能配置
     */
    private StorageConfigBean storage;
    /**
     * 并网配置
     */
    private GridConfigBean grid;

    /**
     * 系统告警
     */
    private MessageListBean messageListBean = new MessageListBean();

    /**
     * Not null unless a caller passes null to the setter, because the field is created along with
     * the object.
     */
    public MessageListBean getMessageListBean() {
        return messageListBean;
    }

    public void setMessageListBean(MessageListBean messageListBean) {
        this.messageListBean = messageListBean;
    }

    /**
     * Each of type, imported, activated and onlined has an Integer setter and an int setter that
     * write the same field; a null argument resolves to the Integer overload and stores null.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public void setImported(Integer imported) {
        this.imported = imported;
    }

    public void setActivated(Integer activated) {
        this.activated = activated;
    }

    public void setOnlined(Integer onlined) {
        this.onlined = onlined;
    }

    /**
     * Returns the Integer as stored, so an unset count reads as null, unlike the int getters of
     * the flag fields.
     */
    public Integer getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(Integer deviceCount) {
        this.deviceCount = deviceCount;
    }

    /**
     * Unboxes the Integer field, so it throws NullPointerException while onlined is still null;
     * getType, getImported and getActivated behave the same way.
     */
    public int getOnlined() {
        return onlined;
    }

    public void setOnlined(int onlined) {
        this.onlined = onlined;
    }

    public SystemNodesBrief getBriefData() {
        return briefData;
    }

    public void setBriefData(SystemNodesBrief briefData) {
        this.briefData = briefData;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImported() {
        return imported;
    }

    public void setImported(int imported) {
        this.imported = imported;
    }

    public int getActivated() {
        return activated;
    }

    public void setActivated(int activated) {
        this.activated = activated;
    }

    public String getDefaultRecipeId() {
        return defaultRecipeId;
    }

    public void setDefaultRecipeId(String defaultRecipeId) {
        this.defaultRecipeId = defaultRecipeId;
    }

    /**
     * configs, pv, load, storage, grid and briefData are returned as stored, null when unset; no
     * defaults are created for them.
     */
    public SystemConfigsBean getConfigs() {
        return configs;
    }

    public void setConfigs(SystemConfigsBean configs) {
        this.configs = configs;
    }


    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public PvConfigBean getPv() {
        return pv;
    }

    public void setPv(PvConfigBean pv) {
        this.pv = pv;
    }

    public LoadConfigBean getLoad() {
        return load;
    }

    public void setLoad(LoadConfigBean load) {
        this.load = load;
    }

    public StorageConfigBean getStorage() {
        return storage;
    }

    public void setStorage(StorageConfigBean storage) {
        this.storage = storage;
    }

    public GridConfigBean getGrid() {
        return grid;
    }

    public void setGrid(GridConfigBean grid) {
        this.grid = grid;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<String> getAgents() {
        return agents;
    }

    public void setAgents(List<String> agents) {
        this.agents = agents;
    }
}
