/*
 * Checked Throwable; getMessage returns exactly what the constructor received.
 */
package com.dordatia.operator.httpservice.error;

public class GetSystemListError extends Throwable{
    public GetSystemListError(String message) {
        super(message);
    }
}
