/*
 * Wraps a list of TaskListBean.InstalledListEntity items in one Serializable object.
 */
package com.dordatia.operator.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TotalInstallListBean implements Serializable {

    //已安装列表
    private java.util.List<TaskListBean.InstalledListEntity> totalInstalledList = new ArrayList<>();

    /**
     * The only constructor replaces the field's initial empty list with the argument, so passing
     * null leaves the list null; the list reference is stored, not copied.
     */
    public TotalInstallListBean(java.util.List<TaskListBean.InstalledListEntity> totalInstalledList) {
        this.totalInstalledList = totalInstalledList;
    }

    public java.util.List<TaskListBean.InstalledListEntity> getTotalInstalledList() {
        return totalInstalledList;
    }

    public void setTotalInstalledList(java.util.List<TaskListBean.InstalledListEntity> totalInstalledList) {
        this.totalInstalledList = totalInstalledList;
    }


}
