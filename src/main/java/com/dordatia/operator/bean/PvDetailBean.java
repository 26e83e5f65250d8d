/*
 * Holds photovoltaic station figures as primitive numbers: a long start date, power and energy
 * values, and two time values, each with a plain getter and setter.
 */
package com.dordatia.operator.bean;

public class PvDetailBean {

    /**
     * Every field is primitive, so an unset value reads as 0 and cannot be told apart from a
     * measured zero. Setters do no range or sign checks.
     */
    private long startDate;                                                              //光伏电站创建日期
    private double forecastPower;                                                        //预测功率
    private double currentPower;                                                         //实时功率
    /**
     * The explicit = 0 matches the default a double field already has.
     */
    private double pvDayMax = 0;                                                              //日功率峰值
    private double forecastEnergy;                                                       //预测发电量
    private double dailyEnergy;                                                          //日发电量
    private double totalEnergy;                                                          //总发电量
    private double ratedPower;                                                           //额定功率
    /**
     * pvTimeMax and pvTimeMin both hold times as doubles; this class fixes no unit or encoding for
     * them.
     */
    private double pvTimeMax;                                                            //日功率峰值的时刻
    private double pvTimeMin;


    public double getRatedPower() {
        return ratedPower;
    }

    public void setRatedPower(double ratedPower) {
        this.ratedPower = ratedPower;
    }

    public double getPvTimeMax() {
        return pvTimeMax;
    }

    public void setPvTimeMax(double pvTimeMax) {
        this.pvTimeMax = pvTimeMax;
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

    public double getPvDayMax() {
        return pvDayMax;
    }

    public void setPvDayMax(double pvDayMax) {
        this.pvDayMax = pvDayMax;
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

    public double getForecastEnergy() {
        return forecastEnergy;
    }

    public void setForecastEnergy(double forecastEnergy) {
        this.forecastEnergy = forecastEnergy;
    }

    public double getPvTimeMin() {
        return pvTimeMin;
    }

    public void setPvTimeMin(double pvTimeMin) {
        this.pvTimeMin = pvTimeMin;
    }


    /**
     * startDate is a long that is stored and returned unchanged; the class does no date
     * conversion.
     */
    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
}
