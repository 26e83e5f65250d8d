/*
 * Wraps a list of PeakAndOffPeakTemplateBean objects in one field, which is null until setList
 * assigns it.
 */
package com.dordatia.operator.httpservice.resultbean;

import com.dordatia.operator.bean.peakAndOffPeak.PeakAndOffPeakTemplateBean;

import java.util.List;

public class GetTimesResult {
    private List<PeakAndOffPeakTemplateBean> list;

    public List<PeakAndOffPeakTemplateBean> getList() {
        return list;
    }

    public void setList(List<PeakAndOffPeakTemplateBean> list) {
        this.list = list;
    }
}
