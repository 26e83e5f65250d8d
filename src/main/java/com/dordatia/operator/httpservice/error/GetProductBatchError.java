/*
 * Checked throwable built from a message; it offers no cause-taking constructor.
 */
package com.dordatia.operator.httpservice.error;

public class GetProductBatchError extends Throwable {
    public GetProductBatchError(String message) {
        super(message);
    }
}
