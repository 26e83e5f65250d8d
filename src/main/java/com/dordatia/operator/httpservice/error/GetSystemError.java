/*
 * Direct Throwable subclass; it carries only its message, with no cause.
 */
package com.dordatia.operator.httpservice.error;

public class GetSystemError extends Throwable{
    public GetSystemError(String message) {
        super(message);
    }
}
