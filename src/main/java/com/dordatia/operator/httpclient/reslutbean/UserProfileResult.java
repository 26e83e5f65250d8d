/*
 * Holds a user's profile: id, name, email, mobile, role, token, company name and privileges. Every
 * field is a plain getter and setter pair with no checks, so any of them may be null.
 */
package com.dordatia.operator.httpclient.reslutbean;

/**
 * 用户资料
 */
public class UserProfileResult {
    private String userId;
    private String userName;
    private String email;
    private String mobile;
    private String role;
    /**
     * The token also appears in TokenResult.User; this class does nothing to keep the two in step.
     */
    private String token;
    private String companyName;
    /**
     * Typed as UserPrivileges from this package, not as the StaticCache.UserPermissions that
     * TokenResult.User uses, so the two results do not share this field's type.
     */
    private UserPrivileges userPrivileges;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public UserPrivileges getUserPrivileges() {
        return userPrivileges;
    }

    public void setUserPrivileges(UserPrivileges userPrivileges) {
        this.userPrivileges = userPrivileges;
    }
}
