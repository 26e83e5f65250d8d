/*
 * Holds seven text parts of an identifier record: timestamp, machine and process identifiers, a
 * counter, and date, time and seconds strings. Each getter returns "" when its field is null or
 * empty, and each setter stores the value unchanged, so normalising happens only on read.
 */
package com.dordatia.operator.bean;

public class FirmwareReleasedTypeIDBean {


    /**
     * Every part is a String, including timestamp and counter, so no numeric conversion or range
     * check happens in this class.
     */
    private String timestamp;
    private String machineIdentifier;
    private String processIdentifier;
    private String counter;
    private String date;
    private String time;
    private String timeSecond;

    public String getTimestamp() {
        // Null and empty both read back as "", so a missing part is indistinguishable from an
        // empty one.
        return timestamp==null || timestamp.length()==0 ?"":timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMachineIdentifier() {
        return machineIdentifier==null || machineIdentifier.length()==0 ?"":machineIdentifier;
    }

    public void setMachineIdentifier(String machineIdentifier) {
        this.machineIdentifier = machineIdentifier;
    }

    public String getProcessIdentifier() {
        return processIdentifier==null || processIdentifier.length()==0 ?"":processIdentifier;
    }

    public void setProcessIdentifier(String processIdentifier) {
        this.processIdentifier = processIdentifier;
    }

    public String getCounter() {
        return counter==null || counter.length()==0 ?"":counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getTime() {
        return time==null || time.length()==0 ?"":time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date==null || date.length()==0 ?"":date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimeSecond() {
        return timeSecond==null || timeSecond.length()==0 ?"":timeSecond;
    }

    public void setTimeSecond(String timeSecond) {
        this.timeSecond = timeSecond;
    }
}
