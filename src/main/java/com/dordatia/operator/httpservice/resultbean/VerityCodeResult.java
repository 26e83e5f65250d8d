/*
 * Bean pairing a boolean result with a token string. The two fields are set separately, and
 * nothing ties a token to a true result.
 */
package com.dordatia.operator.httpservice.resultbean;

/**
 * 验证码校验结果和 token
 */
public class VerityCodeResult {
    private boolean result;
    private String token;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
