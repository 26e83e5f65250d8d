/*
 * Holds the four series of a system's main chart: pv, grid, discharge and charge. Each is a
 * ChartDataBean passed to the constructor and replaceable through a setter. The setters store the
 * given reference as is, so the caller and this bean share the same ChartDataBean objects.
 */
package com.dordatia.operator.bean.systemMainChart;

public class SystemMainChartBean {
    private ChartDataBean pv;
    private ChartDataBean grid;
    private ChartDataBean discharge;
    private ChartDataBean charge;

    /**
     * Any argument may be null, because nothing here checks it.
     */
    public SystemMainChartBean(ChartDataBean pv, ChartDataBean grid, ChartDataBean discharge, ChartDataBean charge) {
        this.pv = pv;
        this.grid = grid;
        this.discharge = discharge;
        this.charge = charge;
    }

    public ChartDataBean getPv() {
        return pv;
    }

    public void setPv(ChartDataBean pv) {
        this.pv = pv;
    }

    public ChartDataBean getGrid() {
        return grid;
    }

    public void setGrid(ChartDataBean grid) {
        this.grid = grid;
    }

    public ChartDataBean getDischarge() {
        return discharge;
    }

    public void setDischarge(ChartDataBean discharge) {
        this.discharge = discharge;
    }

    public ChartDataBean getCharge() {
        return charge;
    }

    public void setCharge(ChartDataBean charge) {
        this.charge = charge;
    }
}
