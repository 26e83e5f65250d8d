/*
 * Pairs a system id, sid, with the new name. Both are passed to the constructor, and neither is
 * checked for null or empty.
 */
package com.dordatia.operator.httpservice.postParam;

/**
 * 系统重命名
 */
public class SystemRenamePost {
    private String sid;
    private String name;

    public SystemRenamePost(String sid, String name) {
        this.sid = sid;
        this.name = name;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
