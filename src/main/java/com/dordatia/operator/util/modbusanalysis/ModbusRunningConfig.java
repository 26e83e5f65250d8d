/*
 * Holds Modbus connection settings (mode, password, address, serial rate, device time and
 * neutral-line characters), plus lists of current alarms, alarm history and running history. The
 * two history setters copy the given items into lists owned by this object. The current-alarm
 * setter and the neutral-line setter store the caller's reference instead.
 */
package com.dordatia.operator.util.modbusanalysis;

import com.dordatia.operator.bean.AlarmHistoryBean;
import com.dordatia.operator.bean.RunningHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class ModbusRunningConfig {

    private String MODE; //用户权限
    private String MODBUS_PASSWORD; //用户权限密码
    /**
     * The numeric settings start at 0 and the sync time at an empty string, so reading them before
     * any set never returns null. MODE and MODBUS_PASSWORD start as null.
     */
    private int MODBUS_ADDR = 0; //客户端地址
    private int MODBUS_RS485 = 0; //串口波特率
    private String MODBUS_SYNC_TIME = ""; //下位机时间

    public List<AlarmHistoryBean> getAlarmCurrentBeanList() {
        return alarmCurrentBeanList;
    }

    public void setAlarmCurrentBeanList(List<AlarmHistoryBean> alarmCurrentBeanList) {
        this.alarmCurrentBeanList = alarmCurrentBeanList;
    }

    private List<AlarmHistoryBean> alarmCurrentBeanList = new ArrayList<>();
    private List<AlarmHistoryBean> alarmHistoryBeanList = new ArrayList<>();

    public List<AlarmHistoryBean> getAlarmHistoryBeanList() {
        return alarmHistoryBeanList;
    }

    /**
     * The clear runs before addAll, so passing the list returned by getAlarmHistoryBeanList
     * empties it. A null argument throws NullPointerException after the old items have already
     * been cleared.
     */
    public void setAlarmHistoryBeanList(List<AlarmHistoryBean> alarmHistoryBeanList) {
        this.alarmHistoryBeanList.clear();
        this.alarmHistoryBeanList.addAll(alarmHistoryBeanList);
    }

    public List<RunningHistoryBean> getRunningHistoryBeanList() {
        return runningHistoryBeanList;
    }

    /**
     * Same copy behaviour as setAlarmHistoryBeanList, including the self-argument and null cases.
     */
    public void setRunningHistoryBeanList(List<RunningHistoryBean> runningHistoryBeanList) {
        this.runningHistoryBeanList.clear();
        this.runningHistoryBeanList.addAll(runningHistoryBeanList);
    }

    private List<RunningHistoryBean> runningHistoryBeanList = new ArrayList<>();

    public String getMODE() {
        return MODE;
    }

    public void setMODE(String MODE) {
        this.MODE = MODE;
    }

    public String getMODBUS_PASSWORD() {
        return MODBUS_PASSWORD;
    }

    public void setMODBUS_PASSWORD(String MODBUS_PASSWORD) {
        this.MODBUS_PASSWORD = MODBUS_PASSWORD;
    }

    public int getMODBUS_ADDR() {
        return MODBUS_ADDR;
    }

    public void setMODBUS_ADDR(int MODBUS_ADDR) {
        this.MODBUS_ADDR = MODBUS_ADDR;
    }

    public int getMODBUS_RS485() {
        return MODBUS_RS485;
    }

    public void setMODBUS_RS485(int MODBUS_RS485) {
        this.MODBUS_RS485 = MODBUS_RS485;
    }

    public String getMODBUS_SYNC_TIME() {
        return MODBUS_SYNC_TIME;
    }

    public void setMODBUS_SYNC_TIME(String MODBUS_SYNC_TIME) {
        this.MODBUS_SYNC_TIME = MODBUS_SYNC_TIME;
    }

    /**
     * The array is kept by reference, so later writes to the caller's array show up here.
     */
    private char[] MODBUS_NEUTRAL_LINE;
    public void setModBUS_NEUTRAL_LINE(char[] neutralLine){
        this.MODBUS_NEUTRAL_LINE = neutralLine;
    }

    public char[] getMODBUS_NEUTRAL_LINE(){
        return this.MODBUS_NEUTRAL_LINE;
    }
}
