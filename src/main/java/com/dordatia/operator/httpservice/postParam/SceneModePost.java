/*
 * Carries one mode id string, given to the constructor; the class does not check it against any
 * list of modes.
 */
package com.dordatia.operator.httpservice.postParam;

/**
 * 设置系统场景模式
 */
public class SceneModePost {
    private String modeId;

    public SceneModePost(String modeId) {
        this.modeId = modeId;
    }

    public String getModeId() {
        return modeId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }
}
