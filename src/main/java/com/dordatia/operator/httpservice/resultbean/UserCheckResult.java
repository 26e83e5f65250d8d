/*
 * Holds one boolean, email, read and written through a bean getter and setter.
 */
package com.dordatia.operator.httpservice.resultbean;

/**
 * 邮箱是否已注册
 */
public class UserCheckResult {
    private boolean email;

    public boolean isEmail() {
        return email;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }
}
