package com.dordatia.operator.bean.LinkitMessage;

/**
 * One command to the LinKIT: the frame to send and how long to wait for its reply, how often to
 * resend it, how long to pause before it, and the error text given to listeners when it fails. A
 * new command waits 20000 ms, is not resent, pauses 50 ms and has an empty error text (a plain
 * timeout).
 */
public class LinkitCommand {
    private byte[] body;
    private long delayMillSeconds = 50;
    private long timeOut = 20000;
    private int retryTimes = 0;
    private String errStr = "";

    public LinkitCommand() {
    }

    public LinkitCommand(byte[] body) {
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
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

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public String getErrStr() {
        return errStr;
    }

    public void setErrStr(String errStr) {
        this.errStr = errStr;
    }
}
