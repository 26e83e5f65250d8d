/*
 * Throwable with a required message; catch (Exception) will not catch it.
 */
package com.dordatia.operator.httpservice.error;

public class GetGridDetailError extends Throwable{
    public GetGridDetailError(String message) {
        super(message);
    }
}
