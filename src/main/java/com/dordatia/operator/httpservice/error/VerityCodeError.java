/*
 * Direct Throwable subclass; its constructor simply passes the message to super.
 */
package com.dordatia.operator.httpservice.error;

public class VerityCodeError extends Throwable {
    public VerityCodeError(String message) {
        super(message);
    }
}
