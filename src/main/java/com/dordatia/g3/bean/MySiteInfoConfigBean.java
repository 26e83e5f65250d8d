/*
 * Holds a description text and a picture reference, each returned as "" when null or empty. Like
 * MySiteInfoBean, it does not implement Serializable.
 */
package com.dordatia.g3.bean;

public class MySiteInfoConfigBean {
    /**
     * description : 已连接
     * picture :
     */

    private String description;
    private String picture;

    public String getDescription() {
        if (description != null && description.length() != 0) {
            return description;
        } else {
            return "";
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * picture is an opaque string, and nothing here loads or checks it.
     */
    public String getPicture() {
        if (picture != null && picture.length() != 0) {
            return picture;
        } else {
            return "";
        }
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
