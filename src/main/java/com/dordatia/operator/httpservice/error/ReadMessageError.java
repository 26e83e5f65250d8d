/*
 * Plain throwable carrying a message; it is not a RuntimeException.
 */
package com.dordatia.operator.httpservice.error;

public class ReadMessageError extends Throwable {
    public ReadMessageError(String message) {
        super(message);
    }
}
