/*
 * Checked throwable with a required message and no other fields.
 */
package com.dordatia.operator.httpservice.error;

public class SetSystemIntervalError extends Throwable {
    public SetSystemIntervalError(String message) {
        super(message);
    }
}
