/*
 * Wraps one app-permission object and returns a new empty one on each read while it is null,
 * without storing it.
 */
package com.dordatia.g3.bean;

public class MySiteSettingModbusBrandPerBean {

    private MySiteSettingModbusBrandPerAppBean app;

    public MySiteSettingModbusBrandPerAppBean getApp() {
        return app == null ? new MySiteSettingModbusBrandPerAppBean() : app;
    }

    public void setApp(MySiteSettingModbusBrandPerAppBean app) {
        this.app = app;
    }
}
