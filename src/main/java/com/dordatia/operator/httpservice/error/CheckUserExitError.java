/*
 * Message-carrying Throwable subclass; it has no cause or extra fields.
 */
package com.dordatia.operator.httpservice.error;

public class CheckUserExitError extends Throwable {
    public CheckUserExitError(String message) {
        super(message);
    }
}
