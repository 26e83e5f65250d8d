/*
 * Groups time-price entries into three lists for off-peak, regular and peak periods. Each list is
 * stored and returned as given, so a list that was never set reads back as null.
 */
package com.dordatia.operator.bean.peakAndOffPeak;

import java.util.List;

public class TimesBean {

    /**
     * Holds the list reference itself, so callers that edit the returned list change this bean's
     * contents.
     */
    private List<TimePriceBean> offPeakTimes;
    private List<TimePriceBean> regularTimes;
    private List<TimePriceBean> peakTimes;

    public List<TimePriceBean> getOffPeakTimes() {
        return offPeakTimes;
    }

    public void setOffPeakTimes(List<TimePriceBean> offPeakTimes) {
        this.offPeakTimes = offPeakTimes;
    }

    public List<TimePriceBean> getRegularTimes() {
        return regularTimes;
    }

    public void setRegularTimes(List<TimePriceBean> regularTimes) {
        this.regularTimes = regularTimes;
    }

    public List<TimePriceBean> getPeakTimes() {
        return peakTimes;
    }

    public void setPeakTimes(List<TimePriceBean> peakTimes) {
        this.peakTimes = peakTimes;
    }
}
