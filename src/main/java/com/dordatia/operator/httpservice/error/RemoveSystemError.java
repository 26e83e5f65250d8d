/*
 * Throwable carrying only its message; catch (Exception) does not catch it.
 */
package com.dordatia.operator.httpservice.error;

public class RemoveSystemError extends Throwable {
    public RemoveSystemError(String message) {
        super(message);
    }
}
