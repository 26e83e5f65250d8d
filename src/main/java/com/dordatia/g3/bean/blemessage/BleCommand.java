/*
 * Carries one Bluetooth LE command: the payload bytes, an optional source UUID, and per-command
 * delay, timeout, retry count and error text, each with a default that the setters can change.
 */
package com.dordatia.g3.bean.blemessage;

public class BleCommand {

    long delayMillSeconds=50;
    /**
     * 20*1000 evaluates to 20000, held as a long like the delay field.
     */
    long timeOut=20*1000;
    int retryTimes=0;
    byte[] body;
    /**
     * Starts as an empty string, not null, though the constructors and setter can still store
     * null.
     */
    String sourceUUID="";
    String errStr="Time Out";

    public BleCommand(){}



    public BleCommand(String sourceUUID){
        this.sourceUUID=sourceUUID;
    }



    public BleCommand(byte[] body){
        // The array is kept by reference, not copied.
        this.body=body;
    }

    public BleCommand(byte[] body,String sourceUUID){
        this.body=body;
        this.sourceUUID=sourceUUID;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public long getDelayMillSeconds() {
        return delayMillSeconds;
    }

    public void setDelayMillSeconds(long delayMillSeconds) {
        this.delayMillSeconds = delayMillSeconds;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getSourceUUID() {
        return sourceUUID;
    }

    public void setSourceUUID(String sourceUUID) {
        this.sourceUUID = sourceUUID;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public String getErrStr() {
        return errStr;
    }

    public void setErrStr(String errStr) {
        this.errStr = errStr;
    }
}
