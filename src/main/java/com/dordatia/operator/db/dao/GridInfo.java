/*
 * Holds a single string, gridJson, which GridInfoDao maps to the only column of GRID_INFO.
 */
package com.dordatia.operator.db.dao;

/**
 * 网格
 */
public class GridInfo {

    private String gridJson;

    public GridInfo(String gridJson) {
        this.gridJson = gridJson;
    }

    public GridInfo() {
    }

    public String getGridJson() {
        return gridJson;
    }

    public void setGridJson(String gridJson) {
        this.gridJson = gridJson;
    }
}
