/*
 * Holds the inverter details in the nested InverterInfo holder; the outer class itself has no
 * fields or methods. InverterInfo is a plain value object. Its fields are filled through the
 * setters and read back through the getters, with no checks or conversions on the way.
 */
package com.dordatia.g3.bean;

/**
 * 网关与逆变器信息 (app/get by serial number)
 */
public class GatewayAndInverterBean {

    public static class InverterInfo {
        private String siteId;
        private String model;
        private String sn;
        /**
         * Primitive ints read 0 when never set, so an absent status or runningDays cannot be told
         * apart from a real 0.
         */
        private int status;
        private int runningDays;
        /**
         * The measured values are boxed Doubles, so they stay null when absent. Unboxing one into
         * a double without a null check throws NullPointerException.
         */
        private Double income;
        private Double incomeUSD;
        private Double maxPower;
        private Double currentPower;
        private Double maxEToday;
        private Double eToday;

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRunningDays() {
            return runningDays;
        }

        public void setRunningDays(int runningDays) {
            this.runningDays = runningDays;
        }

        public Double getIncome() {
            return income;
        }

        public void setIncome(Double income) {
            this.income = income;
        }

        public Double getIncomeUSD() {
            return incomeUSD;
        }

        public void setIncomeUSD(Double incomeUSD) {
            this.incomeUSD = incomeUSD;
        }

        public Double getMaxPower() {
            return maxPower;
        }

        public void setMaxPower(Double maxPower) {
            this.maxPower = maxPower;
        }

        public Double getCurrentPower() {
            return currentPower;
        }

        public void setCurrentPower(Double currentPower) {
            this.currentPower = currentPower;
        }

        public Double getMaxEToday() {
            return maxEToday;
        }

        public void setMaxEToday(Double maxEToday) {
            this.maxEToday = maxEToday;
        }

        /**
         * The accessor keeps the field's lowercase e, geteToday rather than getEToday. Renaming it
         * changes the property name that bean-style tools derive from it.
         */
        public Double geteToday() {
            return eToday;
        }

        public void seteToday(Double eToday) {
            this.eToday = eToday;
        }
    }
}
