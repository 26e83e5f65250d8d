/*
 * Checked Throwable subclass whose constructor passes its message straight to Throwable.
 */
package com.dordatia.operator.httpclient.reslutbean;

public class LoginError extends Throwable{
    public LoginError(String message) {
        super(message);
    }
}
