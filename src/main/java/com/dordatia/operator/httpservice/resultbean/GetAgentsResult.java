/*
 * Wraps a list of SystemAgentBean objects in a single field, which stays null until setList is
 * called.
 */
package com.dordatia.operator.httpservice.resultbean;

import com.dordatia.operator.bean.SystemAgentBean;

import java.util.List;

public class GetAgentsResult {
    private List<SystemAgentBean> list;

    public List<SystemAgentBean> getList() {
        return list;
    }

    public void setList(List<SystemAgentBean> list) {
        this.list = list;
    }
}
