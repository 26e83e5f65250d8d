/*
 * Holds only a model id, which is null until it is set.
 */
package com.dordatia.operator.bean;

public class ModelBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
