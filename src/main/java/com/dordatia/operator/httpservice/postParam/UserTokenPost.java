/*
 * Holds one account string with a password and a role. UserLoginPost keeps email, mobile and user
 * name apart instead; here all three values are given to the constructor.
 */
package com.dordatia.operator.httpservice.postParam;

/**
 * 用账号密码换取 token
 */
public class UserTokenPost {
    private String account;
    private String password;
    private String role;

    /**
     * The order is account, password, role. All three are Strings, so a swapped argument still
     * compiles.
     */
    public UserTokenPost(String account, String password, String role) {
        this.account = account;
        this.password = password;
        this.role = role;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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
