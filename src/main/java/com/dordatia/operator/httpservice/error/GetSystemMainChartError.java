/*
 * Single-constructor Throwable that forwards its message to super and nothing more.
 */
package com.dordatia.operator.httpservice.error;

public class GetSystemMainChartError extends Throwable{
    public GetSystemMainChartError(String message) {
        super(message);
    }
}
