/*
 * Carries a list of System beans together with a PageInfoResult.
 */
package com.dordatia.operator.httpservice.resultbean;

import java.util.List;

public class SystemListDataResult {
    /**
     * The fully qualified name is needed because this System is the app's bean, which would
     * otherwise clash with java.lang.System.
     */
    List<com.dordatia.operator.bean.System> dataList;
    PageInfoResult pageInfo;

    public List<com.dordatia.operator.bean.System> getDataList() {
        return dataList;
    }

    public void setDataList(List<com.dordatia.operator.bean.System> dataList) {
        this.dataList = dataList;
    }

    public PageInfoResult getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoResult pageInfo) {
        this.pageInfo = pageInfo;
    }
}
