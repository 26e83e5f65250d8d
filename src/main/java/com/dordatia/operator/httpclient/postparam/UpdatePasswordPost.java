/*
 * Pairs the new password with the token. Both are given to the sole constructor and can be changed
 * later through the setters.
 */
package com.dordatia.operator.httpclient.postparam;

/**
 * 修改密码 (the new password's MD5).
 */
public class UpdatePasswordPost {
    private String password;
    private String token;

    public UpdatePasswordPost(String password, String token) {
        this.password = password;
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
