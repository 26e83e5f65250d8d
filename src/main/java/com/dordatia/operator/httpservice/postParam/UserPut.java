/*
 * Carries only a password, set by its single constructor; no token or user id travels in this
 * object.
 */
package com.dordatia.operator.httpservice.postParam;

/**
 * 修改用户: the password to set.
 */
public class UserPut {
    private String password;

    public UserPut(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
