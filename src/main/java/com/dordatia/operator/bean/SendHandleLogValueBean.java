/*
 * Holds one titled entry of a log record, a title and a detail text, and reads both back as an
 * empty string when they are null or empty.
 */
package com.dordatia.operator.bean;

import java.io.Serializable;

public class SendHandleLogValueBean implements Serializable {
    //标题
    private String titleString;
    //描述
    private String detailString;

    /**
     * The two checks together give the same result as a single null-or-empty test.
     */
    public String getTitleString() {
        if (titleString == null) {
            return "";
        }
        if (titleString.length() == 0) {
            return "";
        }
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public String getDetailString() {
        if (detailString == null) {
            return "";
        }
        if (detailString.length() == 0) {
            return "";
        }
        return detailString;
    }

    public void setDetailString(String detailString) {
        this.detailString = detailString;
    }
}
