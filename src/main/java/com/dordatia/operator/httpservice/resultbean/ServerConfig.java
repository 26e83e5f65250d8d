/*
 * Holds a host string and a group of suns settings: an enable flag, an integer interval, a URL, a
 * user name and a password string. Each field has a plain getter and setter, and no value is
 * checked.
 */
package com.dordatia.operator.httpservice.resultbean;

public class ServerConfig {
    private String host;
    /**
     * Being primitives, sunsEn defaults to false and sunsIntv to zero when they are never set.
     */
    private boolean sunsEn;
    private int sunsIntv;
    private String sunsPwd;
    private String sunsURL;
    private String sunsUser;

    public String getSunsUser() {
        return sunsUser;
    }

    public String getSunsPwd() {
        return sunsPwd;
    }

    public boolean isSunsEn() {
        return sunsEn;
    }


    public void setSunsUser(String sunsUser) {
        this.sunsUser = sunsUser;
    }

    public void setSunsPwd(String sunsPwd) {
        this.sunsPwd = sunsPwd;
    }

    public void setSunsEn(boolean sunsEn) {
        this.sunsEn = sunsEn;
    }

    public void setSunsIntv(int sunsIntv) {
        this.sunsIntv = sunsIntv;
    }

    public void setSunsURL(String sunsURL) {
        this.sunsURL = sunsURL;
    }

    public int getSunsIntv() {
        return sunsIntv;
    }

    public String getSunsURL() {
        return sunsURL;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
