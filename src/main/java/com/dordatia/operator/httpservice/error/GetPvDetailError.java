/*
 * Extends Throwable, so only catch (Throwable) or this type handles it.
 */
package com.dordatia.operator.httpservice.error;

public class GetPvDetailError extends Throwable {
    public GetPvDetailError(String message) {
        super(message);
    }
}
