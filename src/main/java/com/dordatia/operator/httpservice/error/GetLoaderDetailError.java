/*
 * Checked throwable whose single constructor forwards its message to Throwable.
 */
package com.dordatia.operator.httpservice.error;

public class GetLoaderDetailError extends Throwable {
    public GetLoaderDetailError(String message) {
        super(message);
    }
}
