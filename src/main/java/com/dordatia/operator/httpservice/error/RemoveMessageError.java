/*
 * Checked throwable with a message and no extra state.
 */
package com.dordatia.operator.httpservice.error;

public class RemoveMessageError extends Throwable {
    public RemoveMessageError(String message) {
        super(message);
    }
}
