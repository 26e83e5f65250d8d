/*
 * One alarm record built in the order time, faultFrom, state, content. Every field is a string
 * kept exactly as given, without parsing or checks, and each setter replaces one field.
 */
package com.dordatia.operator.bean;

/**
 * 告警历史记录: time, fault code, occur or recover, and the alarm text.
 */
public class AlarmHistoryBean {
    private String time;
    /**
     * 故障主码
     */
    private String faultFrom;
    /**
     * Whether the fault occurred or recovered, held as text; it is not checked against any fixed
     * set of values.
     */
    private String state;
    private String content;

    public AlarmHistoryBean(String time, String faultFrom, String state, String content) {
        this.time = time;
        this.faultFrom = faultFrom;
        this.state = state;
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFaultFrom() {
        return faultFrom;
    }

    public void setFaultFrom(String faultFrom) {
        this.faultFrom = faultFrom;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
