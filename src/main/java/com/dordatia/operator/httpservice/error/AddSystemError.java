/*
 * Checked throwable carrying only the message given to its constructor.
 */
package com.dordatia.operator.httpservice.error;

public class AddSystemError extends Throwable{
    public AddSystemError(String message) {
        super(message);
    }
}
