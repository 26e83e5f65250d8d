/*
 * Direct Throwable subclass; its only constructor requires a message.
 */
package com.dordatia.operator.httpservice.error;

public class RemoveAgentError extends Throwable {
    public RemoveAgentError(String message) {
        super(message);
    }
}
