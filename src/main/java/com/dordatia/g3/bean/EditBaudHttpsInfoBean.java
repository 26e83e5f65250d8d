/*
 * Carries an interval, password, URL, user name and enable flag, all set by the constructor, whose
 * string getters give an empty string for null or empty fields.
 */
package com.dordatia.g3.bean;

public class EditBaudHttpsInfoBean {
    private String interval;
    private String password;
    private String url;
    private String user;
    private Boolean enable;

    public EditBaudHttpsInfoBean(String interval, String password, String url, String user, Boolean enable) {
        this.interval = interval;
        this.password = password;
        this.url = url;
        this.user = user;
        this.enable = enable;
    }

    public String getInterval() {
        return interval != null && interval.length() != 0 ? interval : "";
    }

    public String getPassword() {
        return password != null && password.length() != 0 ? password : "";
    }

    public String getUrl() {
        return url != null && url.length() != 0 ? url : "";
    }

    public String getUser() {
        return user != null && user.length() != 0 ? user : "";
    }

    /**
     * Returns false when the field is null, so callers that unbox the result never hit a
     * NullPointerException.
     */
    public Boolean getEnable() {
        return enable == null ? false : enable;
    }
}
