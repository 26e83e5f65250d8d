/*
 * Carries load figures for one view: current, maximum, rated and forecast power; total, daily and
 * forecast energy; a start date; and three bounds for the history and daily scales. Every field is
 * a primitive, so a value never set reads as 0 rather than null. The getters and setters add no
 * checks or conversions.
 */
package com.dordatia.operator.bean;

public class LoadDetailBean {
    /**
     * Doubles throughout, so 0.0 from an unset field looks the same as a measured zero, and
     * callers cannot use it to detect missing data.
     */
    private double currentPower;
    private double maxPower;
    private double ratedPower;
    private double forecastPower;
    private double totalEnergy;
    private double dailyEnergy;
    private double forecastEnergy;
    /**
     * Stored as a plain long, and this class neither converts nor validates it.
     */
    private long startDate;

    private double loadTimeMin; // 负载历史时最小功率
    private double loadTimeMax; // 负载历史时最大功率
    private double loadDayMax; // 负载配置当天最大功率

    public double getRatedPower() {
        return ratedPower;
    }

    public void setRatedPower(double ratedPower) {
        this.ratedPower = ratedPower;
    }

    public double getLoadTimeMin() {
        return loadTimeMin;
    }

    public void setLoadTimeMin(double loadTimeMin) {
        this.loadTimeMin = loadTimeMin;
    }

    public double getCurrentPower() {
        return currentPower;
    }

    public void setCurrentPower(double currentPower) {
        this.currentPower = currentPower;
    }

    public double getForecastPower() {
        return forecastPower;
    }

    public void setForecastPower(double forecastPower) {
        this.forecastPower = forecastPower;
    }

    public double getTotalEnergy() {
        return totalEnergy;
    }

    public void setTotalEnergy(double totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public double getDailyEnergy() {
        return dailyEnergy;
    }

    public void setDailyEnergy(double dailyEnergy) {
        this.dailyEnergy = dailyEnergy;
    }

    public double getMaxPower() {
        return maxPower;
    }

    public void setMaxPower(double maxPower) {
        this.maxPower = maxPower;
    }

    public double getForecastEnergy() {
        return forecastEnergy;
    }

    public void setForecastEnergy(double forecastEnergy) {
        this.forecastEnergy = forecastEnergy;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public double getLoadTimeMax() {
        return loadTimeMax;
    }

    public void setLoadTimeMax(double loadTimeMax) {
        this.loadTimeMax = loadTimeMax;
    }

    public double getLoadDayMax() {
        return loadDayMax;
    }

    public void setLoadDayMax(double loadDayMax) {
        this.loadDayMax = loadDayMax;
    }
}
