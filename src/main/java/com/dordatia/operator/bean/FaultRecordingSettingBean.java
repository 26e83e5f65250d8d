/*
 * Groups three lists of RegisterConfigBean under separate names. The getters return whatever was
 * set, including null, with no empty-list default.
 */
package com.dordatia.operator.bean;

import java.util.List;

public class FaultRecordingSettingBean {
    private List<RegisterConfigBean> comprehensiveModel;
    private List<RegisterConfigBean> faultTrigger;
    private List<RegisterConfigBean> electricalLevelTrigger;

    /**
     * No copy is made: the getter returns the same list object the setter received, so changes
     * made through either reference are shared.
     */
    public List<RegisterConfigBean> getComprehensiveModel() {
        return comprehensiveModel;
    }

    public void setComprehensiveModel(List<RegisterConfigBean> comprehensiveModel) {
        this.comprehensiveModel = comprehensiveModel;
    }

    public List<RegisterConfigBean> getFaultTrigger() {
        return faultTrigger;
    }

    public void setFaultTrigger(List<RegisterConfigBean> faultTrigger) {
        this.faultTrigger = faultTrigger;
    }

    public List<RegisterConfigBean> getElectricalLevelTrigger() {
        return electricalLevelTrigger;
    }

    public void setElectricalLevelTrigger(List<RegisterConfigBean> electricalLevelTrigger) {
        this.electricalLevelTrigger = electricalLevelTrigger;
    }
}
