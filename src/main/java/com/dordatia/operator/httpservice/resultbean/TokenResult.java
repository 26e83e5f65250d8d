/*
 * Carries a single token string as a bean with one getter and setter.
 */
package com.dordatia.operator.httpservice.resultbean;

public class TokenResult {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
