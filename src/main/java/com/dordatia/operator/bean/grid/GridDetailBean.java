/*
 * Stores one grid reading: a timestamp, the energy sent to and taken from the grid on both the
 * inverter side and the grid side (as the field comments describe), a W value and a tariff
 * template. Values are only held and handed back through getters and setters. Nothing is checked,
 * converted or derived.
 */
package com.dordatia.operator.bean.grid;

import com.dordatia.operator.bean.peakAndOffPeak.PeakAndOffPeakTemplateBean;

public class GridDetailBean {

    private long currentTime;
    /**
     * 电网吸收的能量[将电网侧的转换为逆变器侧的]
     */
    private double toGridAmount;

    /**
     * 表示逆变器为0，电网侧(负载侧)是吸收的能量
     * kwh
     */
    private double DWhImp;

    private PeakAndOffPeakTemplateBean TIMES;//电费

    private double W;

    /**
     * 电网给与逆变器的能量
     */
    private double fromGridAmount;
    /***
     * 逆变器为0，电网侧(负载侧)是给与逆变器的能量
     * kwh
     */
    private double DWhExp;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public double getToGridAmount() {
        return toGridAmount;
    }

    public void setToGridAmount(double toGridAmount) {
        this.toGridAmount = toGridAmount;
    }

    public double getDWhImp() {
        return DWhImp;
    }

    /**
     * The parameter differs from the field only in letter case, so this bare assignment writes the
     * field DWhImp.
     */
    public void setDWhImp(double dWhImp) {
        DWhImp = dWhImp;
    }

    public PeakAndOffPeakTemplateBean getTIMES() {
        return TIMES;
    }

    /**
     * Stores the template reference that was passed in. Changes made later through that same
     * object are visible here.
     */
    public void setTIMES(PeakAndOffPeakTemplateBean TIMES) {
        this.TIMES = TIMES;
    }

    public double getW() {
        return W;
    }

    public void setW(double w) {
        W = w;
    }

    public double getFromGridAmount() {
        return fromGridAmount;
    }

    public void setFromGridAmount(double fromGridAmount) {
        this.fromGridAmount = fromGridAmount;
    }

    public double getDWhExp() {
        return DWhExp;
    }

    /**
     * Here the parameter has the same name as the field, so the this. prefix is required; without
     * it the value would be assigned to itself and the field would stay unchanged.
     */
    public void setDWhExp(double DWhExp) {
        this.DWhExp = DWhExp;
    }
}
