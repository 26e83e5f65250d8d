/*
 * Carries a released flag and a content string; getters return false for a null flag and an empty
 * string for null or empty content.
 */
package com.dordatia.operator.Event;

public class UpgradeFirmwareSearchEventBus {
    private Boolean isReleased;
    private String content;

    public UpgradeFirmwareSearchEventBus(Boolean isReleased, String content) {
        this.isReleased = isReleased;
        this.content = content;
    }

    public Boolean getReleased() {
        return isReleased==null?false:isReleased;
    }

    public String getContent() {
        return content==null|| content.length()==0?"":content;
    }
}
