/*
 * Bundles a power chart series and a forecast chart series with two scalar values,
 * pvForecastDailyEnergy and pvTimeMax. The constructor fills only the two series, so both doubles
 * stay 0.0 until their setters run, and an unset value cannot be told apart from a real zero.
 * PvChartBean has the same layout.
 */
package com.dordatia.operator.bean.LoadDetailChart;

import com.dordatia.operator.bean.systemMainChart.ChartDataBean;

public class LoadChartBean {
    private double pvForecastDailyEnergy;
    private double pvTimeMax;

    private ChartDataBean power;
    private ChartDataBean forecast;

    /**
     * Either series may be passed as null; nothing here checks it.
     */
    public LoadChartBean(ChartDataBean power, ChartDataBean forecast) {
        this.power = power;
        this.forecast = forecast;
    }

    public double getPvTimeMax() {
        return pvTimeMax;
    }

    public void setPvTimeMax(double pvTimeMax) {
        this.pvTimeMax = pvTimeMax;
    }

    public double getPvForecastDailyEnergy() {
        return pvForecastDailyEnergy;
    }

    public void setPvForecastDailyEnergy(double pvForecastDailyEnergy) {
        this.pvForecastDailyEnergy = pvForecastDailyEnergy;
    }

    public ChartDataBean getPower() {
        return power;
    }

    public void setPower(ChartDataBean power) {
        this.power = power;
    }

    public ChartDataBean getForecast() {
        return forecast;
    }

    public void setForecast(ChartDataBean forecast) {
        this.forecast = forecast;
    }

}
