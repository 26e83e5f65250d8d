/*
 * Checked throwable holding only a message, distinct from the httpclient UserProfileError.
 */
package com.dordatia.operator.httpservice.error;

public class UserProfileError extends Throwable {
    public UserProfileError(String message) {
        super(message);
    }
}
