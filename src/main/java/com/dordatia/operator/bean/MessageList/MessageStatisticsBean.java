/*
 * Carries four integer counters inside one nested holder object. The counts are stored exactly as
 * given, and nothing makes all equal the sum of alarm, info and unknown.
 */
package com.dordatia.operator.bean.MessageList;

// 告警信息统计 统计类
public class MessageStatisticsBean {

    /**
     * Stays null until setCountInfo runs, so readers must check it before calling any counter
     * getter.
     */
    private CountInfoBean countInfo;

    public CountInfoBean getCountInfo() {
        return countInfo;
    }

    public void setCountInfo(CountInfoBean countInfo) {
        this.countInfo = countInfo;
    }

    /**
     * Static nested, so it can be created without an outer instance; each counter reads 0 until it
     * is set.
     */
    public static class CountInfoBean {
        private int all;
        private int alarm;
        private int info;
        private int unknown;

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public int getAlarm() {
            return alarm;
        }

        public void setAlarm(int alarm) {
            this.alarm = alarm;
        }

        public int getInfo() {
            return info;
        }

        public void setInfo(int info) {
            this.info = info;
        }

        public int getUnknown() {
            return unknown;
        }

        public void setUnknown(int unknown) {
            this.unknown = unknown;
        }
    }
}
