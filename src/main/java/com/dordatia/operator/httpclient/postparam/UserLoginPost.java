/*
 * Holds login credentials for one request: user name, email, mobile, password and role. Two
 * constructors fill them, and the class does not check that any of the identifiers is given.
 */
package com.dordatia.operator.httpclient.postparam;

/**
 * 登录: an email or a mobile number (or a user name) and the password's MD5.
 */
public class UserLoginPost {
    private String userName;
    private String email;
    private String mobile;
    private String password;
    private String role;

    /**
     * Leaves userName null, for a login that names only email or mobile.
     */
    public UserLoginPost(String email, String mobile, String password, String role) {
        this.email = email;
        this.mobile = mobile;
        this.password = password;
        this.role = role;
    }

    /**
     * Like the four-argument form, with userName added first. All five parameters are Strings, so
     * a swapped argument still compiles.
     */
    public UserLoginPost(String userName, String email, String mobile, String password, String role) {
        this.userName = userName;
        this.email = email;
        this.mobile = mobile;
        this.password = password;
        this.role = role;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
