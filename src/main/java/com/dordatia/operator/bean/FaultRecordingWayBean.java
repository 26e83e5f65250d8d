/*
 * Holds thirty-three string fields, each read and written through plain accessors with no
 * conversion, defaults or validation. Unset fields read as null, unlike the Edit beans in this
 * package, which map null to an empty string. Every value is text, including fields named for
 * lengths, delays and checksums, so any parsing is left to the code that uses them.
 */
package com.dordatia.operator.bean;

public class FaultRecordingWayBean {
    private String addr;
    private String funCode;
    private String frameLength;
    private String nWayMessage;
    private String getMessageFunc;
    private String postMessageMode;
    private String messageMode;
    private String laohaoAddr;
    private String takeLoop;
    private String dataType;
    private String dataScaleFlag;
    private String dataScaleNulti;
    private String delayMsRead;
    private String triggerVariableMode;
    private String triggerRelation;
    private String triggerDataType;
    private String triggerDataScale;
    private String triggerVariableAddr;
    private String triggerVariableRange;
    private String triggerScaleMulti;
    private String timeStamp;
    /**
     * The fields fault0 through fault4 are five separate fields rather than an array, so code that
     * handles all of them must call each accessor by name.
     */
    private String fault0;
    private String fault1;
    private String fault2;
    private String fault3;
    private String fault4;
    private String pFault;
    private String warn;
    private String dspVer;
    private String cpldVer;
    private String sn;
    private String availableData;
    private String crc;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getFunCode() {
        return funCode;
    }

    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }

    public String getFrameLength() {
        return frameLength;
    }

    public void setFrameLength(String frameLength) {
        this.frameLength = frameLength;
    }

    /**
     * Accessor names keep the field's lowercase first letter after get and set, as in
     * getnWayMessage and getpFault. Capitalising them would change the method names that callers
     * use.
     */
    public String getnWayMessage() {
        return nWayMessage;
    }

    public void setnWayMessage(String nWayMessage) {
        this.nWayMessage = nWayMessage;
    }

    /**
     * Reads the field getMessageFunc; the doubled prefix comes from the field name itself starting
     * with get.
     */
    public String getGetMessageFunc() {
        return getMessageFunc;
    }

    public void setGetMessageFunc(String getMessageFunc) {
        this.getMessageFunc = getMessageFunc;
    }

    public String getPostMessageMode() {
        return postMessageMode;
    }

    public void setPostMessageMode(String postMessageMode) {
        this.postMessageMode = postMessageMode;
    }

    public String getMessageMode() {
        return messageMode;
    }

    public void setMessageMode(String messageMode) {
        this.messageMode = messageMode;
    }

    public String getLaohaoAddr() {
        return laohaoAddr;
    }

    public void setLaohaoAddr(String laohaoAddr) {
        this.laohaoAddr = laohaoAddr;
    }

    public String getTakeLoop() {
        return takeLoop;
    }

    public void setTakeLoop(String takeLoop) {
        this.takeLoop = takeLoop;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataScaleFlag() {
        return dataScaleFlag;
    }

    public void setDataScaleFlag(String dataScaleFlag) {
        this.dataScaleFlag = dataScaleFlag;
    }

    /**
     * The getter uses the field spelling dataScaleNulti, while the setter below is named
     * setDataScaleMulti, so search for both spellings when tracing or renaming this value.
     */
    public String getDataScaleNulti() {
        return dataScaleNulti;
    }

    public void setDataScaleMulti(String dataScaleNulti) {
        this.dataScaleNulti = dataScaleNulti;
    }

    public String getDelayMsRead() {
        return delayMsRead;
    }

    public void setDelayMsRead(String delayMsRead) {
        this.delayMsRead = delayMsRead;
    }

    public String getTriggerVariableMode() {
        return triggerVariableMode;
    }

    public void setTriggerVariableMode(String triggerVariableMode) {
        this.triggerVariableMode = triggerVariableMode;
    }

    public String getTriggerRelation() {
        return triggerRelation;
    }

    public void setTriggerRelation(String triggerRelation) {
        this.triggerRelation = triggerRelation;
    }

    public String getTriggerDataType() {
        return triggerDataType;
    }

    public void setTriggerDataType(String triggerDataType) {
        this.triggerDataType = triggerDataType;
    }

    public String getTriggerDataScale() {
        return triggerDataScale;
    }

    public void setTriggerDataScale(String triggerDataScale) {
        this.triggerDataScale = triggerDataScale;
    }

    public String getTriggerVariableAddr() {
        return triggerVariableAddr;
    }

    public void setTriggerVariableAddr(String triggerVariableAddr) {
        this.triggerVariableAddr = triggerVariableAddr;
    }

    public String getTriggerVariableRange() {
        return triggerVariableRange;
    }

    public void setTriggerVariableRange(String triggerVariableRange) {
        this.triggerVariableRange = triggerVariableRange;
    }

    public String getTriggerScaleMulti() {
        return triggerScaleMulti;
    }

    public void setTriggerScaleMulti(String triggerScaleMulti) {
        this.triggerScaleMulti = triggerScaleMulti;
    }

    /**
     * Stored as a String like the rest, so no date parsing or time zone handling happens in this
     * bean.
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getFault0() {
        return fault0;
    }

    public void setFault0(String fault0) {
        this.fault0 = fault0;
    }

    public String getFault1() {
        return fault1;
    }

    public void setFault1(String fault1) {
        this.fault1 = fault1;
    }

    public String getFault2() {
        return fault2;
    }

    public void setFault2(String fault2) {
        this.fault2 = fault2;
    }

    public String getFault3() {
        return fault3;
    }

    public void setFault3(String fault3) {
        this.fault3 = fault3;
    }

    public String getFault4() {
        return fault4;
    }

    public void setFault4(String fault4) {
        this.fault4 = fault4;
    }

    public String getpFault() {
        return pFault;
    }

    public void setpFault(String pFault) {
        this.pFault = pFault;
    }

    public String getWarn() {
        return warn;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    public String getDspVer() {
        return dspVer;
    }

    public void setDspVer(String dspVer) {
        this.dspVer = dspVer;
    }

    public String getCpldVer() {
        return cpldVer;
    }

    public void setCpldVer(String cpldVer) {
        this.cpldVer = cpldVer;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAvailableData() {
        return availableData;
    }

    public void setAvailableData(String availableData) {
        this.availableData = availableData;
    }

    /**
     * Returned exactly as stored; nothing in this class computes or checks it against the other
     * fields.
     */
    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }
}
