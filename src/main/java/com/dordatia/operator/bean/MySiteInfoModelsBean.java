/*
 * Wraps a list of model name strings; while the field is null, getModels returns a new empty list
 * that is not stored.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

public class MySiteInfoModelsBean {

    private ArrayList<String> models;

    public ArrayList<String> getModels() {
        return models == null ? new ArrayList<>() : models;
    }

    public void setModels(ArrayList<String> models) {
        this.models = models;
    }
}
