/*
 * Holds one inverter's identity, Modbus id, status text in two languages, site, connection state,
 * running time, income, power and energy figures, and a list of module version entries. Most
 * String getters return "" for a null or empty field, but currentPower and eToday fall back to
 * "0.0". getStateValue picks the Chinese or English status text from CommonUtil.getLanguage().
 * Setters store values unchanged, so all defaults apply only on read.
 */
package com.dordatia.operator.bean;

import com.dordatia.operator.common.CommonUtil;

import java.util.ArrayList;

public class GPRSGatewayInveterBean {

    private String id;
    private String assetType;//设备类型
    private String model; //设备型号
    private String gatewayLocationId; // 设备编号
    private String modbusId;//逆变器id
    private String sn; //sn号
    /**
     * status, statusEn and statusCh are independent; nothing here fills one from another.
     */
    private String status;
    private String statusEn;
    private String statusCh;
    private String statusColor;//状态颜色
    private String createdAt; //创建时间
    private String siteId;
    private String siteName;//所属电站
    /**
     * Boxed so it can be unset; getConnected turns null into false.
     */
    private Boolean connected; //是否连接

    private String runningDays; //运行天数
    /**
     * Running time, income and power figures are all Strings; nothing in this class parses or
     * converts them, including between income and incomeUSD.
     */
    private String runningHours;
    private String income;
    private String incomeUSD;
    private String currentPower;//实时功率
    private String eToday;//日发电量
    /**
     * These two fall back to "" when unset, unlike currentPower and eToday, so numeric parsing of
     * them needs an empty check.
     */
    private String maxPower;
    private String maxEToday;

    /**
     * The getter returns this list itself when set, so edits through it change the bean.
     */
    private ArrayList<MySiteInfoGatewayModuleVersionBean> moduleVersion;

    /**
     * Returns statusCh when the language string contains "zh" (for example "zh_CN") and statusEn
     * otherwise. It reads the raw fields, so an unset status gives null here rather than the ""
     * the getters would return.
     */
    public String getStateValue() {
        if(CommonUtil.getLanguage().contains("zh")){
            return statusCh;
        }else{
            return statusEn;
        }
    }

    public ArrayList<MySiteInfoGatewayModuleVersionBean> getModuleVersion() {
        // While unset, each call returns a new empty list that is not stored, so items added to it
        // are lost.
        return moduleVersion==null ? new ArrayList<>():moduleVersion;
    }

    public void setModuleVersion(ArrayList<MySiteInfoGatewayModuleVersionBean> moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public String getSiteName() {
        return siteName==null || siteName.length()==0 ?"":siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getId() {
        return id==null || id.length()==0 ?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssetType() {
        return assetType==null || assetType.length()==0 ?"":assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getModel() {
        return model==null || model.length()==0 ?"":model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getGatewayLocationId() {
        return gatewayLocationId==null || gatewayLocationId.length()==0 ?"":gatewayLocationId;
    }

    public void setGatewayLocationId(String gatewayLocationId) {
        this.gatewayLocationId = gatewayLocationId;
    }

    public String getModbusId() {
        return modbusId==null || modbusId.length()==0 ?"":modbusId;
    }

    public void setModbusId(String modbusId) {
        this.modbusId = modbusId;
    }

    public String getSn() {
        return sn==null || sn.length()==0 ?"":sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStatus() {
        return status==null || status.length()==0 ?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusEn() {
        return statusEn==null || statusEn.length()==0 ?"":statusEn;
    }

    public void setStatusEn(String statusEn) {
        this.statusEn = statusEn;
    }

    public String getStatusCh() {
        return statusCh==null || statusCh.length()==0 ?"":statusCh;
    }

    public void setStatusCh(String statusCh) {
        this.statusCh = statusCh;
    }

    public String getStatusColor() {
        return statusColor==null || statusColor.length()==0 ?"":statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getCreatedAt() {
        return createdAt==null || createdAt.length()==0 ?"":createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getSiteId() {
        return siteId==null || siteId.length()==0 ?"":siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public Boolean getConnected() {
        // Null is mapped to false before unboxing, which would otherwise throw.
        return connected==null ? false:connected;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public String getRunningDays() {
        return runningDays==null || runningDays.length()==0 ?"":runningDays;
    }

    public void setRunningDays(String runningDays) {
        this.runningDays = runningDays;
    }

    public String getRunningHours() {
        return runningHours==null || runningHours.length()==0 ?"":runningHours;
    }

    public void setRunningHours(String runningHours) {
        this.runningHours = runningHours;
    }

    public String getIncome() {
        return income==null || income.length()==0 ?"":income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getIncomeUSD() {
        return incomeUSD==null || incomeUSD.length()==0 ?"":incomeUSD;
    }

    public void setIncomeUSD(String incomeUSD) {
        this.incomeUSD = incomeUSD;
    }

    public String getCurrentPower() {
        // Falls back to "0.0" rather than "", so a caller passing the result to Double.parseDouble
        // gets 0.0 instead of a NumberFormatException when the value is missing.
        return currentPower==null || currentPower.length()==0 ?"0.0":currentPower;
    }

    public void setCurrentPower(String currentPower) {
        this.currentPower = currentPower;
    }

    public String geteToday() {
        // Same "0.0" fallback as getCurrentPower, so a missing value reads as zero energy.
        return eToday==null || eToday.length()==0 ?"0.0":eToday;
    }

    public void seteToday(String eToday) {
        this.eToday = eToday;
    }

    public String getMaxPower() {
        // Falls back to "" rather than "0.0", so this cannot be parsed as a number directly when
        // unset.
        return maxPower==null || maxPower.length()==0 ?"":maxPower;
    }

    public void setMaxPower(String maxPower) {
        this.maxPower = maxPower;
    }

    public String getMaxEToday() {
        return maxEToday==null || maxEToday.length()==0 ?"":maxEToday;
    }

    public void setMaxEToday(String maxEToday) {
        this.maxEToday = maxEToday;
    }
}
