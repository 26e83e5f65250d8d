/*
 * Serializable holder for an on/off flag plus four strings. A null flag reads as false, and null
 * or empty strings read as "".
 */
package com.dordatia.g3.bean;

import java.io.Serializable;

public class MySiteSettingDetailHttpsBean implements Serializable {

    private Boolean enable;
    private String url;
    private String user;
    private String password;
    private String interval;

    public Boolean getEnable() {
        // A null flag reads as false, so an unset config looks disabled. The Boolean returned is
        // never null, so unboxing it cannot throw.
        return enable == null ? false : enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getUrl() {
        return url==null || url.length()==0 ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser() {
        return user==null || user.length()==0 ? "" : user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        // Like the other strings, this is returned exactly as stored, or "" when it is unset.
        return password==null || password.length()==0 ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getInterval() {
        return interval==null || interval.length()==0 ? "" : interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }
}
