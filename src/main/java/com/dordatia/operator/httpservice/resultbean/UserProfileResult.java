/*
 * Plain bean of six string fields (user id, name, email, mobile, role, sub), each read and written
 * through its own getter and setter with no checks. Any field left unset stays null.
 */
package com.dordatia.operator.httpservice.resultbean;

/**
 * 用户资料
 */
public class UserProfileResult {
    private String userId;
    private String name;
    private String email;
    /**
     * UserInfoModel has no mobile field; it holds a phone field instead, so copying between the
     * two beans maps this name by hand.
     */
    private String mobile;
    private String role;
    private String sub;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }
}
