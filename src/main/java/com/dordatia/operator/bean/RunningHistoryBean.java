/*
 * One change of running state: the time and the running mode, both as text given at construction.
 * Each can be replaced by its setter.
 */
package com.dordatia.operator.bean;

/**
 * 运行状态变化历史记录
 */
public class RunningHistoryBean {
    private String time;
    private String runningMode;

    public RunningHistoryBean(String time, String runningMode) {
        this.time = time;
        this.runningMode = runningMode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRunningMode() {
        return runningMode;
    }

    public void setRunningMode(String runningMode) {
        this.runningMode = runningMode;
    }
}
