/*
 * Holds an int interval and two String ids. The scene accessors are named getSceneId and
 * setSceneId while the field is scene_id, so accessor-based mapping sees sceneId, but ems_times_id
 * keeps its underscores.
 */
package com.dordatia.operator.bean.systemBean;

public class SystemConfigsBean {
    private int interval;
    private String ems_times_id;
    private String scene_id;

    public String getEms_times_id() {
        return ems_times_id;
    }

    public void setEms_times_id(String ems_times_id) {
        this.ems_times_id = ems_times_id;
    }


    public String getSceneId() {
        return scene_id;
    }

    public void setSceneId(String scene_id) {
        this.scene_id = scene_id;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
