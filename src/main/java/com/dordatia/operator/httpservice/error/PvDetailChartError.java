/*
 * Message-only Throwable subclass that must be declared or caught.
 */
package com.dordatia.operator.httpservice.error;

public class PvDetailChartError extends Throwable {
    public PvDetailChartError(String message) {
        super(message);
    }
}
