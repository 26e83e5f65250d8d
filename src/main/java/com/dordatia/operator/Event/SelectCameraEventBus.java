/*
 * Bundles a flag, an Intent, a site id, an integer result and an ImageCaptureManager; getters give
 * false for a null flag and an empty string for a null or empty site id.
 */
package com.dordatia.operator.Event;

import android.content.Intent;

import me.iwf.photopicker.utils.ImageCaptureManager;

public class SelectCameraEventBus {

    private Boolean isType;
    private String siteId;
    private Intent intent;
    private ImageCaptureManager captureManager;
    private int result;

    public SelectCameraEventBus(Boolean isType, Intent intent,String siteId,int result,ImageCaptureManager captureManager) {
        this.isType = isType;
        this.siteId = siteId;
        this.intent = intent;
        this.result=result;
        this.captureManager=captureManager;
    }


    public ImageCaptureManager getCaptureManager() {
        return captureManager;
    }

    public String getSiteId() {
        return siteId==null|| siteId.length()==0?"":siteId;
    }

    public Boolean getType() {
        return isType==null?false:isType;
    }

    /**
     * A null intent yields a new empty Intent on every call, so edits to the returned object are
     * not kept.
     */
    public Intent getIntent() {
        return intent==null?new Intent():intent;
    }

    public int getResult() {
        return result;
    }
}
