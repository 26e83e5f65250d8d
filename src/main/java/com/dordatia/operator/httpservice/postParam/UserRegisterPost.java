/*
 * Collects sign-up data: email, password, vcode and role. With only the default constructor, each
 * is set through its setter, and nothing checks that any of them is filled.
 */
package com.dordatia.operator.httpservice.postParam;

/**
 * 用户注册
 */
public class UserRegisterPost {
    private String email;
    /**
     * The password's MD5.
     */
    private String password;
    private String vcode;
    private String role;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
