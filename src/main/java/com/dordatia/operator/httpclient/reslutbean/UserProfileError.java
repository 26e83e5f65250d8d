/*
 * Message-only throwable; catch (Exception) does not catch it, since it extends Throwable
 * directly.
 */
package com.dordatia.operator.httpclient.reslutbean;

public class UserProfileError extends Throwable {
    public UserProfileError(String message) {
        super(message);
    }
}
