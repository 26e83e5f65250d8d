/*
 * Pairs one ConfigTableBean with a list of NewRegisterGroup entries.
 */
package com.dordatia.operator.bean;

import com.dordatia.operator.bean.protocol.NewRegisterGroup;

import java.util.List;

public class NewLcdLessRegisterConfig {
    private ConfigTableBean config;
    private List<NewRegisterGroup> list;

    /**
     * Unlike most beans in this package, these getters do no defaulting and return null when the
     * field was never set.
     */
    public ConfigTableBean getConfig() {
        return config;
    }

    public void setConfig(ConfigTableBean config) {
        this.config = config;
    }

    public List<NewRegisterGroup> getList() {
        return list;
    }

    public void setList(List<NewRegisterGroup> list) {
        this.list = list;
    }
}
