/*
 * Extends Throwable directly, so callers must declare or catch it.
 */
package com.dordatia.operator.httpservice.error;

public class BindAgentToSystemError extends Throwable {
    public BindAgentToSystemError(String message) {
        super(message);
    }
}
