/*
 * Describes one outgoing command as a byte body plus per-command settings: delay, timeOut, retry
 * count, a source identifier and the error text to report. Fields start at a delay of 50 ms, a
 * timeOut of 20000, zero retries, an empty sourceUUID and the text "Time Out". Each constructor
 * overrides only the fields it receives.
 */
package com.dordatia.operator.bean.ble;

public class BleCommand {
    /**
     * No constructor copies the array, so later changes by the caller show through. The no-arg and
     * String constructors leave it null.
     */
    byte[] body;
    long delayMillSeconds = 50;
    long timeOut = 20000;
    int retryTimes = 0;
    String sourceUUID = "";
    String errStr = "Time Out";

    public BleCommand() {
    }

    public BleCommand(String sourceUUID) {
        this.sourceUUID = sourceUUID;
    }

    public BleCommand(byte[] body) {
        this.body = body;
    }

    public BleCommand(byte[] body, String sourceUUID) {
        this.body = body;
        this.sourceUUID = sourceUUID;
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
