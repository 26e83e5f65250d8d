/*
 * Message-only checked throwable that extends Throwable, not Exception.
 */
package com.dordatia.operator.httpservice.error;

public class RenameSystemError extends Throwable{
    public RenameSystemError(String message) {
        super(message);
    }
}
